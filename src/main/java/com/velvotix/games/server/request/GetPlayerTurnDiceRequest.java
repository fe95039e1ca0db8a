package com.velvotix.games.server.request;

/**
 * This request contains the authToken validating permission
 * to request a player's dice for the requested turn number.
 */
public class GetPlayerTurnDiceRequest {
	
	/**
	 * Token authenticating the request
	 */
	private String authToken;
	
	/**
	 * Id of the player whose dice are requested
	 */
	private Integer playerId;
	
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

	public Integer getPlayerId() {
		return playerId;
	}

	public void setPlayerId(Integer playerId) {
		this.playerId = playerId;
	}

	public Integer getTurn() {
		return turn;
	}

	public void setTurn(Integer turn) {
		this.turn = turn;
	}

}
