package com.velvotix.games.callback;

import com.velvotix.games.enums.ClientStatus;
import com.velvotix.games.enums.TimedEventEnum;
import com.velvotix.games.interfaces.Callback;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;

/**
 * Callback to start the real game
 * 
 *
 */
public class StartGameCallback implements Callback {

	private  VelvotixDiceGameLogicImpl logic;
	
	/**
	 * Constructor
	 * @param instance - instance of the logic impl
	 */
	public StartGameCallback(VelvotixDiceGameLogicImpl instance) {
		logic = instance;
	}
		
	@Override
	public void execute() {
		// Moves the client on to requesting dice info, then removes the START_GAME event so it
		// does not fire again.
		logic.getClient().setStatus(ClientStatus.REQUEST_DICE_INFO);
		logic.killEvent(TimedEventEnum.START_GAME);
	}

}
