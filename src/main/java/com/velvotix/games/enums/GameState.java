/*
 * Top-level screens the game can be in.
 */
package com.velvotix.games.enums;

public enum GameState {
	MAIN_SCREEN, PLAY_VELVOTIX_DICE, CUSTOMIZE_PLAYER
}
