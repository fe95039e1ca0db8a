/*
 * Palette of twenty-four hair colors, running from black through grays, blondes, reds and auburns
 * to browns. Each channel is written as a 0–255 value over 255 to fit Color's 0–1 range.
 * getRandomColor draws one entry uniformly from a cached array of all the constants. It returns
 * that constant's own Color object, so changing the returned color alters the palette for every
 * later caller.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public enum HairColor {
	BLACK(new Color(9f / 255f, 8f / 255f, 6f / 255f, 1)),
	OFF_BLACK(new Color(44f / 255f, 34f / 255f, 43f / 255f, 1)),
	DARK_GRAY(new Color(113f / 255f, 99f / 255f, 90f / 255f, 1)),
	MEDIUM_GRAY(new Color(183f / 255f, 166f / 255f, 158f / 255f, 1)),
	LIGHT_GRAY(new Color(214f / 255f, 196f / 255f, 194f / 255f, 1)),
	PLATINUM_BLONDE(new Color(202f / 255f, 191f / 255f, 177f / 255f, 1)),
	BLEACHED_BLONDE(new Color(220f / 255f, 208f / 255f, 186f / 255f, 1)),
	WHITE_BLONDE(new Color(255f / 255f, 245f / 255f, 225f / 255f, 1)),
	LIGHT_BLONDE(new Color(230f / 255f, 206f / 255f, 168f / 255f, 1)),
	GOLDEN_BLONDE(new Color(229f / 255f, 200f / 255f, 168f / 255f, 1)),
	ASH_BLONDE(new Color(222f / 255f, 188f / 255f, 153f / 255f, 1)),
	HONEY_BLONDE(new Color(184f / 255f, 151f / 255f, 120f / 255f, 1)),
	STRAWBERRY_BLONDE(new Color(165f / 255f, 107f / 255f, 70f / 255f, 1)),
	LIGHT_RED(new Color(181f / 255f, 82f / 255f, 57f / 255f, 1)),
	DARK_RED(new Color(141f / 255f, 74f / 255f, 67f / 255f, 1)),
	LIGHT_AUBURN(new Color(145f / 255f, 85f / 255f, 61f / 255f, 1)),
	DARK_ALBURN(new Color(83f / 255f, 61f / 255f, 50f / 255f, 1)),
	DARK_BROWN(new Color(59f / 255f, 48f / 255f, 36f / 255f, 1)),
	GOLDEN_BROWN(new Color(85f / 255f, 72f / 255f, 56f / 255f, 1)),
	MEDIUM_BROWN(new Color(78f / 255f, 67f / 255f, 63f / 255f, 1)),
	CHESTNUT_BOWN(new Color(80f / 255f, 68f / 255f, 68f / 255f, 1)),
	BROWN(new Color(106f / 255f, 78f / 255f, 66f / 255f, 1)),
	LIGHT_BROWN(new Color(167f / 255f, 133f / 255f, 106f / 255f, 1)),
	ASH_BROWN(new Color(151f / 255f, 121f / 255f, 97f / 255f, 1));

	private static final Array<HairColor>	HAIR_COLORS	= new Array<HairColor>(HairColor.values());
	private final Color						hairColor;

	public static Color getRandomColor() {
		// The inclusive bound random(23) yields an index from 0 to 23, one for each constant.
		return HAIR_COLORS.get(MathUtils.random(values().length - 1)).hairColor;
	}

	private HairColor(Color hairColor) {
		this.hairColor = hairColor;
	}
}
