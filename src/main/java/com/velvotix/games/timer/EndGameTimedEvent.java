/*
 * Single-shot timer that finishes the game in the main UI once timeToEvent has passed, then asks
 * the game logic to remove it under TimedEventEnum.END_GAME.
 */
package com.velvotix.games.timer;

import com.velvotix.games.enums.TimedEventEnum;
import com.velvotix.games.interfaces.TimedEvent;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;

/**
 * Finishes the game in the UI once the event time has passed.
 */
public class EndGameTimedEvent extends Timer implements TimedEvent {
	
	private VelvotixDiceGameLogicImpl logic;
	
	public EndGameTimedEvent(VelvotixDiceGameLogicImpl logic, Float timeToEvent) {
		init(this, timeToEvent, false);
		this.timesFired = 0L;
		this.logic = logic;
	}
	
	@Override
	public void execute() {
		logic.getMainUI().finishGame();
		// Removed by its enum key right after the UI is finished.
		logic.killEvent(TimedEventEnum.END_GAME);
	}

	@Override
	public void reset() {
		
	}

}
