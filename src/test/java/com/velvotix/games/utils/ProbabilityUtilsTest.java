/*
 * Checks computeProbabilityDice(k, n) as the chance that at least k of n dice show a given face,
 * at 1/6 a die. It also checks the ends: k of zero or below gives 1, and k above n gives 0.
 */
package com.velvotix.games.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProbabilityUtilsTest {

    @Test
    public void tailOfBinomialWithOneSixth() {
        assertEquals(1.0 / 6, ProbabilityUtils.computeProbabilityDice(1, 1), 1e-12);
        // Both of two dice: (1/6)^2 = 1/36.
        assertEquals(1.0 / 36, ProbabilityUtils.computeProbabilityDice(2, 2), 1e-12);
        // at least one of two: 1 - (5/6)^2
        assertEquals(11.0 / 36, ProbabilityUtils.computeProbabilityDice(1, 2), 1e-12);
        assertEquals(1.0, ProbabilityUtils.computeProbabilityDice(0, 10), 0);
        assertEquals(1.0, ProbabilityUtils.computeProbabilityDice(-3, 10), 0);
        assertEquals(0.0, ProbabilityUtils.computeProbabilityDice(11, 10), 0);
    }
}
