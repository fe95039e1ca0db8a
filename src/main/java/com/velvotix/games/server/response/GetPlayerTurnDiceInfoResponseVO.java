package com.velvotix.games.server.response;

import com.badlogic.gdx.utils.Array;
import com.velvotix.games.enums.ResponseStatus;
import com.velvotix.games.object.interfaces.Dice;

/**
 * Response object composed of list of dice and response status
 */
public class GetPlayerTurnDiceInfoResponseVO {
	
	/**
	 * List of dice, undefined number of dice is possible
	 */
	private Array<Dice> lstDice;
	
	/**
	 * Information about response status
	 */
	private ResponseStatus responseStatus;

	/**
	 * Returns the stored Array itself, or null if never set. Callers share its contents with this
	 * response.
	 */
	public Array<Dice> getLstDice() {
		return lstDice;
	}

	public void setLstDice(Array<Dice> lstDice) {
		this.lstDice = lstDice;
	}

	public ResponseStatus getResponseStatus() {
		return responseStatus;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
		this.responseStatus = responseStatus;
	}

}
