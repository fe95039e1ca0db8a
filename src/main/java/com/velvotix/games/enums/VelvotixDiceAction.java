/*
 * Actions within a dice turn: start, think, bet, spot on or liar.
 */
package com.velvotix.games.enums;

public enum VelvotixDiceAction {
	
	INIT_TURN, THINKING, BET, SPOT_ON, LIAR;
	
}
