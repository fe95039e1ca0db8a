/*
 * Checks that NameFactory.getRandomFullName takes the first name from the name file for the sex
 * and the surname from the surname file. It checks both with the libGDX random source forced to
 * the lowest draw and then to the highest, which reaches the first and last lines of each file.
 * Each test swaps MathUtils.random for a rigged Random, and the saved generator is put back
 * afterwards so that later tests draw normally.
 */
package com.velvotix.games.factory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.velvotix.games.enums.Sex;
import com.velvotix.games.stubs.GameHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class NameFactoryTest {

    /**
     * Captured when the test instance is built, before any test has replaced the shared generator.
     */
    private final Random random = MathUtils.random;

    @After
    public void restoreRandom() {
        MathUtils.random = random;
    }

    /** MathUtils drawing always the lowest (or the highest) value, and always true for a chance. */
    private static Random always(boolean highest) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                // MathUtils.random(n) calls nextInt(n + 1), so bound - 1 gives n, the top of the
                // range. Zero gives the bottom.
                return highest ? bound - 1 : 0;
            }

            @Override
            public float nextFloat() {
                // MathUtils.randomBoolean(chance) is random() < chance, and random() is
                // nextFloat(), so 0f makes every positive chance come out true.
                return 0f;
            }

            @Override
            public boolean nextBoolean() {
                return highest;
            }
        };
    }

    private static List<String> lines(String file) {
        return Arrays.asList(Gdx.files.internal(file).readString().split("\n"));
    }

    @Test
    public void namesComeFromTheFilesUpToTheirLastLine() throws Exception {
        GameHost.start();
        for (boolean highest : new boolean[]{false, true}) {
            MathUtils.random = always(highest);
            for (Sex sex : Sex.values()) {
                String name = NameFactory.getRandomFullName(sex);
                // The word null in a name is what string joining would print for a part that came
                // out null.
                assertFalse(name, name.contains("null"));
                List<String> firstNames = lines(sex == Sex.MALE ? "factory/OLD_WEST_MALE_NAMES.txt" : "factory/OLD_WEST_FEMALE_NAMES.txt");
                // The first name is the text before the first space and the surname the text after
                // the last one. In "Ada Mae Clay" that is "Ada" and "Clay", so a middle part goes
                // unchecked.
                assertTrue(name, firstNames.contains(name.substring(0, name.indexOf(' '))));
                assertTrue(name, lines("factory/OLD_WEST_SURNAMES.txt").contains(name.substring(name.lastIndexOf(' ') + 1)));
            }
        }
    }
}
