package com.draretro.starcubes;

import com.draretro.starcubes.util.RandomSource;
import com.draretro.starcubes.util.SavedGameData;

/**
 * What both boards of a match share: the settings of the match and the seed of the cube
 * sequence, so both boards draw the same cubes.
 */
public final class GameLogic {

	static int dropSpeed;

	static int colorCount;

	/**
	 * 1 warp speed, 2 black hole.
	 */
	static int featureFlags;

	static long seed;

	static boolean tutorial;

	private GameLogic() {
	}

	public static void init(int dropSpeed, int colorCount, int gridSize, int featureFlags) {
		GameLogic.dropSpeed = dropSpeed;
		GameLogic.colorCount = colorCount;
		GameLogic.featureFlags = featureFlags;
		seed = System.nanoTime();
	}

	public static void setSeed(long seed) {
		GameLogic.seed = seed;
	}

	public static void start() {
		tutorial = false;
	}

	/**
	 * The tutorial always plays the same cubes.
	 */
	public static void startTutorial() {
		tutorial = true;
		seed = 1;
	}

	public static void save(SavedGameData data) {
		data.seed = seed;
		data.dropSpeed = dropSpeed;
		data.colorCount = colorCount;
		data.featureFlags = featureFlags;
		data.tutorial = tutorial;
	}

	public static void restore(SavedGameData data) {
		seed = data.seed;
		dropSpeed = data.dropSpeed;
		colorCount = data.colorCount;
		featureFlags = data.featureFlags;
		tutorial = data.tutorial;
	}

	/**
	 * A board's own copy of the sequence.
	 */
	static RandomSource newSource() {
		return new RandomSource(seed);
	}
}
