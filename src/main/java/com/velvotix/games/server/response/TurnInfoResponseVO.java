package com.velvotix.games.server.response;

import com.velvotix.games.enums.ResponseStatus;
import com.velvotix.games.server.VelvotixDiceTurnVO;

/**
 * Response returned by server to contain player bet information
 */
public class TurnInfoResponseVO {
	
	/**
	 * This is a response status
	 * @see ResponseStatus
	 */
	private ResponseStatus responseStatus;
	
	/**
 	 * This value describes whole turn commited by the player,
	 * including the side of die used, number of eyes, type of bet made,
	 * and information about bet results (winner, loser)
	 * More info inside VelvotixDiceTurnVO.
	 */
	private VelvotixDiceTurnVO turnVO;

	/**
	 * Null until set; compare with equals or a switch only after checking for null.
	 */
	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Returns the stored turn itself, shared with whoever set it.
	 */
	public VelvotixDiceTurnVO getTurnVO() {
		return turnVO;
	}

	public void setTurnVO(VelvotixDiceTurnVO turnVO) {
		this.turnVO = turnVO;
	}

}
