package com.velvotix.games.server.request;

/**
 * This request contains the authToken validating permission
 * to request server information and the requested turn number.
 */
public class TurnInfoRequest {
	
	/**
	 * Token authenticating the request
	 */
	private String authToken;
	
	/**
	 * This is a global turn number
	 */
	private Integer turn;

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

	/**
	 * Turn is a boxed Integer and stays null until set, so unboxing it before then throws.
	 */
	public Integer getTurn() {
		return turn;
	}

	public void setTurn(Integer turn) {
		this.turn = turn;
	}

}
