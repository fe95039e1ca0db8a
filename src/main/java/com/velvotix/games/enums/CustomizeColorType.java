/*
 * The color slot being edited while customizing a player.
 */
package com.velvotix.games.enums;

public enum CustomizeColorType {
	HAT_HAIR, PRIMARY, SECONDARY, SKIN
}
