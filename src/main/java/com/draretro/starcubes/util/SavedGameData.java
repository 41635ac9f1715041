package com.draretro.starcubes.util;

/**
 * What a paused game keeps of the screen and of GameLogic; written as JSON by GameScreen2.
 */
public class SavedGameData {

	public int mode;

	public int level;

	public int stage;

	public int difficulty, minCubes, maxCubes;

	public long seed;

	public int dropSpeed;

	public int colorCount;

	public int featureFlags;

	public boolean tutorial;
}
