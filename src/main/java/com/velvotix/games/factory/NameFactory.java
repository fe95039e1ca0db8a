/*
 * Builds random full names from three bundled text files: male first names, female first names and
 * surnames. Each pick draws a line index and opens the file through Gdx.files.internal. It then
 * skips lines up to that index, reads one line and closes the reader, so every name part rereads
 * its file from the start. Gdx.files must already be set up by libGDX before any call.
 */
package com.velvotix.games.factory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.velvotix.games.enums.Sex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class NameFactory {
    
    private static final String femaleNamesFile = "factory/OLD_WEST_FEMALE_NAMES.txt";
    private static final String maleNamesFile = "factory/OLD_WEST_MALE_NAMES.txt";
    private static final String surnamesFile = "factory/OLD_WEST_SURNAMES.txt";
    /**
     * Upper bounds for the random line pick in each file; each must match its file's line count so
     * every line can be reached.
     */
    private static final Integer totalMaleNames = 2244;
    private static final Integer totalFemaleNames = 1531;
    private static final Integer totalSurnames = 10662;
    private static final Array<Sex> SEX_VALUES = new Array<Sex>(Sex.values());
    
    public static String getRandomFullName() throws IOException {
        return getRandomFullName(SEX_VALUES.get(MathUtils.random(Sex.values().length-1)));
    }

    public static String getRandomFullName(Sex sex) throws IOException {
        // A middle name is only added together with a surname, so about 0.9 × 0.3 = 27% of names
        // get one.
        Boolean hasSurname = MathUtils.randomBoolean(0.9f);
        Boolean hasMiddleName = MathUtils.randomBoolean(0.3f);
        String surname = "";
        String middleName = "";

        String name = getRandomName(sex);

        if (hasSurname) {
            if (hasMiddleName) {
                middleName = getRandomMiddleName();
            }
            surname = getRandomSurname();
        }
        // Each part after the first name starts with a space, so results read like "Name S.
        // Surname" or just "Name".
        return name + middleName + surname;
    }

    private static String getRandomName(Sex sex) throws IOException {
        String randomName = null;
        switch (sex) {
            case MALE:
                randomName = getRandomMaleName();
                break;
            case FEMALE:
                randomName = getRandomFemaleName();
                break;
            default:
        }
        return randomName;
    }

    private static String getRandomMaleName() throws IOException {
        // random(0, 2244) is inclusive. The loop skips n-1 lines and returns the next one, so n =
        // 3 returns the third line, and n = 0 or 1 both return the first.
        Integer intRandomName = MathUtils.random(0, totalMaleNames);
        BufferedReader maleNamesReader = new BufferedReader(
                new InputStreamReader(Gdx.files.internal(maleNamesFile).read()), 1024);
        for (int i = 0; i < intRandomName - 1; i++) {
            maleNamesReader.readLine();
        }
        String name = maleNamesReader.readLine();
        maleNamesReader.close();
        return name;
    }

    private static String getRandomFemaleName() throws IOException {
        Integer intRandomName = MathUtils.random(0, totalFemaleNames);

        BufferedReader femaleNamesReader = new BufferedReader(
                new InputStreamReader(Gdx.files.internal(femaleNamesFile).read()), 1024);
        for (int i = 0; i < intRandomName - 1; i++) {
            femaleNamesReader.readLine();
        }
        String name = femaleNamesReader.readLine();
        femaleNamesReader.close();
        return name;
    }

    private static String getRandomMiddleName() throws IOException {
        Boolean isAbbreviation = MathUtils.randomBoolean();
        // getRandomSurname adds a leading space, so substring(0, 2) is that space plus the first
        // letter: " abel" becomes " A.".
        return isAbbreviation ? getRandomSurname().substring(0, 2).toUpperCase() + "." : getRandomSurname();
    }

    private static String getRandomSurname() throws IOException {
        Integer intRandomSurname = MathUtils.random(0, totalSurnames);
        BufferedReader surnamesReader = new BufferedReader(
                new InputStreamReader(Gdx.files.internal(surnamesFile).read()), 1024);
        for (int i = 0; i < intRandomSurname - 1; i++) {
            surnamesReader.readLine();
        }
        String surname = surnamesReader.readLine();
        surnamesReader.close();
        // The leading space lets getRandomFullName join the parts directly without adding
        // separators.
        return " " + surname;
    }

}
