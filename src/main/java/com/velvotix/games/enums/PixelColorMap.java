/*
 * Maps an RGBA8888 int back to one of two color constants.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.velvotix.games.utils.ColorUtils;

public enum PixelColorMap {
	PRIMARY (new Color(0xFF0000FF)),
	SECONDARY (new Color(0x0000FFFF));

	private static final Array<PixelColorMap> COLORS = new Array<>(values());
	private final Color color;

	public static PixelColorMap getColorMapFromIntColor(Integer colorRgba8888Int){
		// PRIMARY is tested first; an int equal to neither constant's
		// ColorUtils.colorToRgba8888Int value yields null.
		return (ColorUtils.colorToRgba8888Int(PRIMARY.color).equals(colorRgba8888Int)) ? PRIMARY : (ColorUtils.colorToRgba8888Int(SECONDARY.color).equals(colorRgba8888Int))?SECONDARY:null ;
	}

	private PixelColorMap(Color color){
		this.color = color;
	}
}
