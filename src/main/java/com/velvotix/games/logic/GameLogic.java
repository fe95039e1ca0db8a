/*
 * Game rules contract: MainGame calls init once, then process every frame, and resize on window
 * changes.
 */
package com.velvotix.games.logic;

import com.velvotix.games.game.MainGame;

public interface GameLogic {

	public void init(MainGame game, Integer nqtPlayers, String mapPath);

	public void process(MainGame game);

	public void resize(int width, int height);
}
