/*
 * Judges a bet against the current one: with no current bet any bet passes; otherwise the quantity
 * must rise, or at equal quantity the side must.
 */
package com.velvotix.games.utils;

public class VelvotixDiceUtils {

    public static Boolean isValidBet(Integer betQuantity, Integer betSide, Integer actualQuantity, Integer actualSide) {
        if (actualQuantity == null || actualSide == null) {
            return true;
        }

        if (betQuantity < actualQuantity) {
            return false;
        } else if (betQuantity > actualQuantity) {
            return true;
        }

        return betSide > actualSide;
    }

}
