package com.velvotix.games.enums;

/**
 * Steps of the request cycle held in VelvotixDiceClient.status.
 */
public enum ClientStatus {
	
	IS_INITIALIZING,
	FINISHED_INIT,
	REQUEST_TURN_INFO,
	REQUEST_DICE_INFO,
	WAITING_NEXT_REQUEST,
	WAIT;
	
}
