package com.velvotix.games.input;

import com.badlogic.gdx.InputAdapter;
import com.velvotix.games.VelvotixGames;

/**
 * Set when the game is over ("tap to go back"): a tap ends the game and returns to the main menu.
 */
public class FinishGameInputProcessor extends InputAdapter {

	private VelvotixGames velvotixGames;

	public FinishGameInputProcessor(VelvotixGames velvotixGames) {
		this.velvotixGames = velvotixGames;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		velvotixGames.endVelvotixDiceGame();
		return true;
	}
}
