/*
 * Lists eye texture paths for male and female heads and offers lookup by path, random choice by
 * sex, and stepping forward or back through the list. The static arrays are built at class load:
 * first all values, then the male and female subsets. The subsets are split on whether a
 * constant's name contains FEMALE. nextTexture and previousTexture walk the full list, so they
 * cross between the male and female sets.
 */
package com.velvotix.games.enums;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public enum EyeTexture {

	MALE_EYE_1("models/player/head/m_eye_1.png"), MALE_EYE_2("models/player/head/m_eye_2.png"),
	MALE_EYE_3("models/player/head/m_eye_3.png"), MALE_EYE_4("models/player/head/m_eye_4.png"),
	MALE_EYE_5("models/player/head/m_eye_5.png"), MALE_EYE_6("models/player/head/m_eye_6.png"),
	MALE_EYE_7("models/player/head/m_eye_7.png"), MALE_EYE_8("models/player/head/m_eye_8.png"),
	MALE_EYE_9("models/player/head/m_eye_9.png"),

	FEMALE_EYE_1("models/player/head/f_eye_1.png"), FEMALE_EYE_2("models/player/head/f_eye_2.png"),
	FEMALE_EYE_3("models/player/head/f_eye_3.png"), FEMALE_EYE_4("models/player/head/f_eye_4.png"),
	FEMALE_EYE_5("models/player/head/f_eye_5.png"), FEMALE_EYE_6("models/player/head/f_eye_6.png"),
	FEMALE_EYE_7("models/player/head/f_eye_7.png"), FEMALE_EYE_8("models/player/head/f_eye_8.png"),

	;

	/**
	 * Must be declared before the two subset fields, because their initializers iterate this array
	 * and static fields initialize in textual order.
	 */
	static final Array<EyeTexture>	EYE_TEXTURES		= new Array<EyeTexture>(EyeTexture.values());
	private static final Array<EyeTexture>	EYE_TEXTURES_MALE	= getEyeTexturesMale();
	private static final Array<EyeTexture>	EYE_TEXTURES_FEMALE	= getEyeTexturesFeMale();

	String									eyeTexture;

	EyeTexture (String eyeTexture) {

		this.eyeTexture = eyeTexture;

	}

	public static final Array<EyeTexture> getEyeTexturesMale() {

		Array<EyeTexture> aMale = new Array<EyeTexture>();

		for (EyeTexture eyeTexture : EYE_TEXTURES) {
			// No MALE_EYE name contains FEMALE, so nine constants go into this list and eight into
			// the female list.
			if (!eyeTexture.name().contains("FEMALE")) {
				aMale.add(eyeTexture);
			}
		}

		return aMale;

	}

	public static final Array<EyeTexture> getEyeTexturesFeMale() {

		Array<EyeTexture> aFemale = new Array<EyeTexture>();

		for (EyeTexture eyeTexture : EYE_TEXTURES) {
			if (eyeTexture.name().contains("FEMALE")) {
				aFemale.add(eyeTexture);
			}
		}

		return aFemale;

	}

	public static String getRandomEye(Sex sexo) {

		String eyeTexture = null;

		// A null sex throws NullPointerException from the switch; any Sex other than MALE or
		// FEMALE returns null.
		switch (sexo) {
		case MALE:
			// The inclusive bound random(8) gives an index from 0 to 8, one for each of the nine
			// male textures.
			eyeTexture = EYE_TEXTURES_MALE.get(MathUtils.random(EYE_TEXTURES_MALE.size - 1)).eyeTexture;
			break;
		case FEMALE:
			eyeTexture = EYE_TEXTURES_FEMALE.get(MathUtils.random(EYE_TEXTURES_FEMALE.size - 1)).eyeTexture;
			break;
		}

		return eyeTexture;

	}

	public String getEyeTexture() {

		return eyeTexture;

	}

	public EyeTexture nextTexture() {

		// Wraps from the last constant to the first: FEMALE_EYE_8 gives MALE_EYE_1, and
		// previousTexture of MALE_EYE_1 gives FEMALE_EYE_8.
		return ordinal() < values().length - 1 ? values()[ordinal() + 1] : values()[0];

	}

	public EyeTexture previousTexture() {

		return ordinal() > 0 ? values()[ordinal() - 1] : values()[values().length - 1];

	}

	/**
	 * Linear search on the path string; a null or unknown string returns null because equals is
	 * called on the stored path.
	 */
	public static EyeTexture getFromString(String eyeTextureString) {

		Iterator<EyeTexture> iterator = EYE_TEXTURES.iterator();
		while (iterator.hasNext()) {
			EyeTexture eyeTexture = iterator.next();
			if (eyeTexture.getEyeTexture().equals(eyeTextureString)) {
				return eyeTexture;
			}
		}

		return null;

	}

	/**
	 * Returns the shared static array itself, so changes a caller makes to it affect
	 * getFromString.
	 */
	public static Array<EyeTexture> getEyeTextures() {

		return EYE_TEXTURES;

	}

}
