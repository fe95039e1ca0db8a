package com.velvotix.games.input;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.velvotix.games.game.MainGame;
import com.velvotix.games.logic.VelvotixDiceGameLogicImpl;
import com.velvotix.games.ui.VelvotixDiceUi;

/**
 * "Tap to start": the first tap starts the game and is consumed; later touches pass on to the
 * other processors of the game. The back key opens the pause screen.
 */
public class InitGameInputProcessor extends InputAdapter {

	private VelvotixDiceUi ui;
	private VelvotixDiceGameLogicImpl logic;

	public InitGameInputProcessor(VelvotixDiceUi ui, InputMultiplexer inputMultiplexer, MainGame game) {
		this.ui = ui;
		this.logic = (VelvotixDiceGameLogicImpl) game.gameLogic;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (logic.getGameStarted()) {
			return false;
		}
		// VelvotixDiceRequestTimedEvent waits on this flag to start the game.
		logic.setGameStarted(true);
		ui.hideUI();
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode != Input.Keys.BACK) {
			return false;
		}
		if (!logic.isPaused()) {
			ui.showPauseScreen();
		}
		return true;
	}
}
