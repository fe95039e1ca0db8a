package com.velvotix.games.timer;

import com.velvotix.games.client.VelvotixDiceClient;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.interfaces.TimedEvent;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;

/**
 * 
 * Timed event which, 4 seconds after it is started, makes the game logic
 * listen to the next turn.
 */

public class NextTurnTimedEvent extends Timer implements TimedEvent {

	private VelvotixDiceClient client;
	private VelvotixDiceGameLogicImpl gameLogic;
	
	public NextTurnTimedEvent(MainGame game) {
		super();
		init(this, 4f, false);
		// Starts with timesFired at 1, which PlayAnimationTimedEvent treats as already fired.
		// reset() sets it to 0.
		timesFired = 1L;
		this.gameLogic = (VelvotixDiceGameLogicImpl) game.gameLogic;
	}

	@Override
	public void execute() {
		gameLogic.listenToNextTurn();
	}

	@Override
	public void reset() {
		timesFired = 0L;
	}


}
