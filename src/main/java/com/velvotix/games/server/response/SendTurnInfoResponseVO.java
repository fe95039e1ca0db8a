package com.velvotix.games.server.response;

import com.velvotix.games.enums.ResponseStatus;
import com.velvotix.games.server.VelvotixDiceTurnVO;

/**
 * Response object for sending turn information commited by player
 *
 */
public class SendTurnInfoResponseVO {

	/**
	 * This is a response status
	 * @see ResponseStatus
	 */
	private ResponseStatus responseStatus;
	
	/**
	 * This field contains next player id
	 */
	private Integer nextPlayerId;
	
	/**
	 * This value describes whole turn commited by the player,
	 * including the side of die used, number of die,called action etc...
	 * More info inside VelvotixDiceTurnVO.
	 */
	private VelvotixDiceTurnVO turnVO;

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

	/**
	 * Null until the server sets it; unboxing it before then throws.
	 */
	public Integer getNextPlayerId() {
		return nextPlayerId;
	}

	public void setNextPlayerId(Integer nextPlayerId) {
		this.nextPlayerId = nextPlayerId;
	}

	/**
	 * Returns the stored turn itself, so the caller and this response share one object.
	 */
	public VelvotixDiceTurnVO getTurnVO() {
		return turnVO;
	}

	public void setTurnVO(VelvotixDiceTurnVO turnVO) {
		this.turnVO = turnVO;
	}

}
