/*
 * Game kinds; the trailing comma after TRUCO is legal and adds no constant.
 */
package com.velvotix.games.enums;

public enum GameType {
	
	VELVOTIX_DICE, POKER, TRUCO, 
	
	
}
