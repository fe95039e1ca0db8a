package com.velvotix.games.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VelvotixDiceUtilsTest {

    @Test
    public void aBidMustBeatTheStandingOne() {
        // no standing bid: anything goes
        assertTrue(VelvotixDiceUtils.isValidBet(1, 1, null, null));
        // more dice beat, whatever the face
        assertTrue(VelvotixDiceUtils.isValidBet(4, 1, 3, 6));
        // the same quantity needs a higher face
        assertTrue(VelvotixDiceUtils.isValidBet(3, 5, 3, 4));
        assertFalse(VelvotixDiceUtils.isValidBet(3, 4, 3, 4));
        assertFalse(VelvotixDiceUtils.isValidBet(3, 2, 3, 4));
        // fewer dice never beat
        assertFalse(VelvotixDiceUtils.isValidBet(2, 6, 3, 1));
    }
}
