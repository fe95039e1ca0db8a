/*
 * Four personality constants; randomPersonality picks one with a shared java.util.Random, where
 * nextInt(4) gives an index from 0 to 3.
 */
package com.velvotix.games.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public enum Personality {
	
	KAMIKAZE, AMATEUR, SECURE, PROFESSIONAL;
	
	private static final List<Personality> VALUES = Collections.unmodifiableList(Arrays.asList(values()));
	private static final int SIZE = VALUES.size();
	private static final Random RANDOM = new Random();

	public static Personality randomPersonality()  {
		return VALUES.get(RANDOM.nextInt(SIZE));
	}

}
