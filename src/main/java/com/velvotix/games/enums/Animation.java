/*
 * Animation states a player model can be set to, from sitting to winning.
 */
package com.velvotix.games.enums;

public enum Animation {
	SITTED,
	SCRAMBLE_DICE,
	BET,
	SPOT_ON,
	LIAR,
	SHOW_DICE,
	LOSE_DIE,
	LOSE,LOOK_DICE,
	LOOK_DICE_REVERSE,
	WIN
}
