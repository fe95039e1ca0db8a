package com.velvotix.games.timer;

import com.velvotix.games.client.VelvotixDiceClient;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.interfaces.TimedEvent;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;

/**
 * Timed event which, depending on the client status, requests the initial
 * game info, player dice info or turn info, or starts the game once
 * initialization has finished.
 * 
 */
public class VelvotixDiceRequestTimedEvent extends Timer implements TimedEvent {

	private MainGame game;
	private VelvotixDiceGameLogicImpl gameLogic;
	private VelvotixDiceClient client;

	public VelvotixDiceRequestTimedEvent(MainGame game, Float eventTime, Boolean isRepeatable) {
		super();
		init(this, eventTime, isRepeatable);

		this.game = game;
		// Requires game.gameLogic to be a VelvotixDiceGameLogicImpl, or the cast throws. The client
		// is captured once here.
		this.gameLogic = (VelvotixDiceGameLogicImpl) game.gameLogic;
		this.client = gameLogic.getClient();
	

	}

	@Override
	public void execute() {

		// Polls on each fire, and the client status decides which request is sent.
		switch (client.getStatus()) {
		case IS_INITIALIZING:
			client.requestInitGameInfo(game);
			break;
		case FINISHED_INIT:
			// Starts only after loading is done and the game-started flag is set. Until then the
			// event keeps polling.
			if (!gameLogic.isLoading() && gameLogic.getGameStarted()) {
				gameLogic.startGame();
			}
			break;
		case REQUEST_DICE_INFO:
			client.requestPlayerDiceInfo(game);
			break;
		case REQUEST_TURN_INFO:
			client.requestTurnInfo(game);
			break;
		default:
			break;
		}
	}

	@Override
	public void reset() {
		timesFired = 0L;
	}

}
