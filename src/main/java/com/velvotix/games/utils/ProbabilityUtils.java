package com.velvotix.games.utils;

public class ProbabilityUtils {

    /**
     * Chance that at least needed of totalDice dice show a given face, each die showing it with
     * probability 1/6: the binomial tail. Nothing needed is certain; more than all dice is
     * impossible.
     */
    public static Double computeProbabilityDice(Integer needed, Integer totalDice) {
        if (needed <= 0) {
            return 1.0;
        }
        if (needed > totalDice) {
            return 0.0;
        }
        double probability = 0.0;
        // C(n, k) p^k (1-p)^(n-k), with C(n, k) built up term by term
        double combinations = 1.0;
        for (int k = 0; k <= totalDice; k++) {
            if (k > 0) {
                combinations = combinations * (totalDice - k + 1) / k;
            }
            if (k >= needed) {
                probability += combinations * Math.pow(1.0 / 6.0, k) * Math.pow(5.0 / 6.0, totalDice - k);
            }
        }
        return probability;
    }
}
