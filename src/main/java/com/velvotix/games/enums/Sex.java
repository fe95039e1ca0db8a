/*
 * Two constants, MALE and FEMALE; getRandomSex picks one through MathUtils.random(1), which
 * returns 0 or 1.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

public enum Sex {
    
    MALE,FEMALE;
    private static final Array<Sex> SEXES = new Array<>(values());

    public static Sex getRandomSex(){
        return SEXES.get(MathUtils.random(Sex.values().length-1));
    }
    
}
