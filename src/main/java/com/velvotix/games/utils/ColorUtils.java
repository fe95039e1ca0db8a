package com.velvotix.games.utils;

import com.badlogic.gdx.graphics.Color;

public class ColorUtils {

    /**
     * The colour as the RGBA8888 int that Pixmap.getPixel returns and Pixmap.drawPixel takes.
     */
    public static Integer colorToRgba8888Int(Color color) {
        return Color.rgba8888(color);
    }
}
