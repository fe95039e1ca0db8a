/*
 * Lists five skin tones, each a Color built from an RGBA8888 int, and getRandomColor returns one
 * of them at random.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public enum SkinColor {

    CAUCASIAN1 (new Color(0xffcd94ff)),
    CAUCASIAN2 (new Color(0xffe39fff)),
    CAUCASIAN3 (new Color(0xffdbacff)),
    BROWN1 (new Color(0x7c501aff)),
    BROWN2 (new Color(0x6f4f1dff));

    private static final Array<SkinColor> SKIN_COLORS = new Array<>(values());

    private final Color skinColor;

    public static Color getRandomColor(){
        // random(4) gives an index from 0 to 4, one per constant.
        return SKIN_COLORS.get(MathUtils.random(SkinColor.values().length-1)).skinColor;
    }

    private SkinColor(Color color){
        skinColor = color;
    }
    
}
