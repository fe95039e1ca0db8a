/*
 * Camera modes: free, locked, looking at the dice, or looking at a target.
 */
package com.velvotix.games.enums;

public enum CameraMode {
	
	FREE, LOOK_AT_DICE, LOCKED,LOOK_AT
	
}
