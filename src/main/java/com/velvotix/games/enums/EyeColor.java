/*
 * Fixed palette of eleven eye colors in brown, green and blue groups. Each channel is written as a
 * 0–255 value over 255 to fit Color's 0–1 range. getRandomColor picks one entry uniformly from a
 * cached array of all the constants.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public enum EyeColor {

	// brown
	BROWN1(new Color(94f / 255f, 72f / 255f, 30f / 255f, 1)), BROWN2(new Color(84f / 255f, 42f / 255f, 14f / 255f, 1)), BROWN3(new Color(99f / 255f, 57f / 255f,
		15f / 255f, 1)), BROWN4(new Color(96f / 255f, 49f / 255f, 1f / 255f, 1)), BROWN5(new Color(69f / 255f, 24f / 255f, 0, 1)),

	// green
	GREEN1(new Color(75f / 255f, 114f / 255f, 72f / 255f, 1)), GREEN2(new Color(51f / 255f, 122f / 255f, 44f / 255f, 1)), GREEN3(new Color(25f / 255f,
		163 / 255f, 55f / 255f, 1)), GREEN4(new Color(155f / 255f, 240f / 255f, 157f / 255f, 1)),

	// blue
	BLUE1(new Color(67f / 255f, 101f / 255f, 128f / 255f, 1)), BLUE2(new Color(44f / 255f, 76f / 255f, 99f / 255f, 1));

	private static final Array<EyeColor>	EYE_COLORS	= new Array<EyeColor>(EyeColor.values());
	private final Color						eyeColor;

	public static Color getRandomColor() {

		// MathUtils.random(n) includes n, so random(10) covers every index from 0 to 10. The
		// constant's own Color object is returned, not a copy.
		return EYE_COLORS.get(MathUtils.random(values().length - 1)).eyeColor;

	}

	private EyeColor(Color eyeColor) {

		this.eyeColor = eyeColor;

	}

}
