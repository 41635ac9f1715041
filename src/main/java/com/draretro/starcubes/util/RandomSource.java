/*
 * Wraps java.util.Random so the seed can be set again; the same seed replays the same nextInt
 * sequence.
 */
package com.draretro.starcubes.util;

import java.util.Random;

public class RandomSource {

	Random random;

	public RandomSource(long seed) {
		random = new Random();
		setSeed(seed);
	}

	/**
	 * Max must be positive, or Random throws IllegalArgumentException.
	 */
	public int nextInt(int max) {
		return random.nextInt(max);
	}

	public void setSeed(long seed) {
		random.setSeed(seed);
	}

}
