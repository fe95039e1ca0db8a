package com.velvotix.games.server.request;

import com.velvotix.games.server.VelvotixDiceTurnVO;

/**
 * This request VO is sending turn information commited by player
 * It contains VelvotixDiceTurnVO with all informations describing one turn,
 * such as bet, called die etc...
 * It also contains the id of the player who commited the turn.
 * More info inside VelvotixDiceTurnVO.
 * 
 */
public class SendTurnInfoRequest {
	
	/**
	 * Token authenticating the request
	 */
	private String authToken;
	
	/**
	 * Id of the player commiting the turn
	 */
	private Integer playerId;
	
	/**
	 * This value describes whole turn commited by the player,
	 * including the side of die used, number of die,called action etc...
	 * More info inside VelvotixDiceTurnVO.
	 */
	private VelvotixDiceTurnVO turnVO;

	/**
	 * The token is stored and returned as given; this class does not check it.
	 */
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

	/**
	 * Returns the stored turn itself, so changes made through the returned object are seen by this
	 * request.
	 */
	public VelvotixDiceTurnVO getTurnVO() {
		return turnVO;
	}

	/**
	 * Keeps the caller's object rather than a copy.
	 */
	public void setTurnVO(VelvotixDiceTurnVO turnVO) {
		this.turnVO = turnVO;
	}
	
}
