/*
 * Five timed event kinds as plain constants, with no fields or methods.
 */
package com.velvotix.games.enums;

public enum TimedEventEnum {
	NEXT_TURN, PRESENT_DICE, START_GAME, END_GAME, DELAYED_SOUND
}
