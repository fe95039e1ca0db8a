package com.velvotix.games.server.request;

/**
 * This request contains the authToken validating permission
 * to join the game and receive its initial information.
 */
public class InitGameInfoRequest {
	
	/**
	 * Token authenticating the request
	 */
	private String authToken;

	public String getAuthToken() {
		return authToken;
	}

	public void setAuthToken(String authToken) {
		this.authToken = authToken;
	}

}
