/*
 * Lists nine nail colors, each built from an RGBA8888 int, and getRandomColor returns the Color of
 * one picked at random.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public enum NailColor {

    INVERTED (new Color(0x7CC0C4ff)),
    SATURED (new Color(0x8B3732ff)),
    GRAYSCALE (new Color(0x5f5f5fff)),
    LIGHTER (new Color(0xa34e49ff)),
    ORIGINAL (new Color(0x833f3bff)),
    DARKKER (new Color(0x622f2cff)),
    BROWN (new Color(0xa52a2aff)),
    DESATURATED (new Color(0x7a4744ff)),
    MAROON (new Color(0x800000ff));

    private static final Array<NailColor> NAIL_COLORS = new Array<NailColor>(values());

    private final Color nailColor;

    public static Color getRandomColor(){
        // random(8) yields an index from 0 to 8, covering all nine constants.
        return NAIL_COLORS.get(MathUtils.random(NailColor.values().length-1)).nailColor;
    }

    private NailColor(Color color){
        nailColor = color;
    }

}
