package com.draretro.starcubes;

/**
 * Match configuration and the level table. A positive stage is a level of a pack, (pack - 1) * 6 +
 * level; a negative stage is the special game, played with the special page's settings.
 */
public class GameSettings {

	// One row a level, six a pack: colours, difficulty, min cubes, max cubes
	private static final int[][] LEVELS = {
			{3, 1, 1, 2}, {3, 1, 1, 3}, {3, 2, 2, 3}, {3, 2, 2, 3}, {3, 3, 2, 4}, {3, 3, 3, 4},
			{4, 2, 1, 3}, {4, 2, 2, 3}, {4, 3, 2, 4}, {4, 3, 2, 4}, {4, 4, 3, 4}, {4, 4, 3, 5},
			{4, 3, 1, 3}, {4, 3, 2, 3}, {4, 4, 2, 4}, {4, 4, 2, 4}, {4, 5, 3, 4}, {4, 5, 3, 5},
			{5, 3, 2, 3}, {5, 3, 2, 4}, {5, 4, 3, 4}, {5, 4, 3, 5}, {5, 5, 3, 5}, {5, 5, 4, 5}};

	private static final String[] DIFFICULTIES = {"EASY", "NORMAL", "HARD", "EXPERT", "MASTER"};

	private int mode;
	private int pack;
	private int stage;
	private int gridSize;
	private int colorCount;
	private int difficulty;
	private int minCubes;
	private int maxCubes;
	private int playerMode = 1;

	public GameSettings() {
		setupMatch(1, 1, false);
	}

	/**
	 * Mode 0 is AI against AI (demo), 1 to 5 one player against the AI, 6 two local players, 7 and
	 * 8 the online matches.
	 */
	public void setupMatch(int pack, int level, boolean demo) {
		this.pack = pack;
		mode = demo ? 0 : level < 0 ? playerMode : 1;
		if (level > 0) {
			// Packs 1 and 3 are 5x5, packs 2 and 4 are 6x6
			gridSize = pack % 2 == 1 ? 5 : 6;
			level += (pack - 1) * 6;
		}
		setStage(level);
	}

	/**
	 * Keeps the round's cube counts within the grid.
	 */
	public void prepare() {
		maxCubes = Math.min(maxCubes, gridSize);
		minCubes = Math.min(minCubes, maxCubes);
	}

	/**
	 * Player 1 is the local player, and an AI only with mode 0. Player 2 is the AI of the
	 * difficulty, a human in modes 6 to 8.
	 */
	public int getPlayerType(int player) {
		if (mode >= 6 || (player == 1 && mode != 0)) {
			return 0;
		}
		return difficulty;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getStage() {
		return stage;
	}

	/**
	 * A level's stage takes its row of the table.
	 */
	public void setStage(int stage) {
		this.stage = stage;
		if (stage > 0 && stage <= LEVELS.length) {
			int[] row = LEVELS[stage - 1];
			colorCount = row[0];
			difficulty = row[1];
			minCubes = row[2];
			maxCubes = row[3];
		}
	}

	public int getPack() {
		return stage > 0 ? (stage - 1) / 6 + 1 : pack;
	}

	public int getPackLevel() {
		return (stage - 1) % 6 + 1;
	}

	public int getGridSize() {
		return gridSize;
	}

	public void setGridSize(int gridSize) {
		this.gridSize = Math.max(5, Math.min(8, gridSize));
	}

	public int getColorCount() {
		return colorCount;
	}

	public void setColorCount(int colorCount) {
		this.colorCount = Math.max(3, Math.min(6, colorCount));
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = Math.max(1, Math.min(DIFFICULTIES.length, difficulty));
	}

	public int getMinCubes() {
		return minCubes;
	}

	public void setMinCubes(int minCubes) {
		this.minCubes = Math.max(1, Math.min(maxCubes, minCubes));
	}

	public int getMaxCubes() {
		return maxCubes;
	}

	public void setMaxCubes(int maxCubes) {
		this.maxCubes = Math.max(minCubes, Math.min(8, maxCubes));
	}

	/**
	 * 0 is 0P, 1 to 5 are 1P and 6 is 2P.
	 */
	public int getPlayerMode() {
		return playerMode;
	}

	public void setPlayerMode(int playerMode) {
		this.playerMode = Math.max(0, Math.min(6, playerMode));
	}

	/**
	 * Milliseconds the waiting cubes wait before they fall by themselves.
	 */
	public int getDropSpeed() {
		return 11000 - difficulty * 1000;
	}

	/**
	 * 1 warp speed, 2 black hole: both in packs 3 and 4 and in the special game.
	 */
	public int getFeatureFlags() {
		return getPack() >= 3 || stage < 0 ? 3 : 0;
	}

	public String getCubeCount() {
		return minCubes == maxCubes ? String.valueOf(minCubes) : minCubes + "-" + maxCubes;
	}

	public String getFallTypeId() {
		return getCubeCount();
	}

	public String getFallTypeText() {
		return getCubeCount() + (maxCubes == 1 ? " CUBE" : " CUBES");
	}

	public String getColorsText() {
		return String.valueOf(colorCount);
	}

	public String getDifficultyId() {
		return String.valueOf(difficulty);
	}

	public String getDifficultyText() {
		return DIFFICULTIES[difficulty - 1];
	}

	public String getLevelTitle() {
		return stage < 0 ? "SPECIAL" : "LEVEL " + getPack() + "-" + getPackLevel();
	}

	public String getLevelKey() {
		return stage < 0 ? "Special" : getPack() + "_" + getPackLevel();
	}

	public String getResultTitle() {
		return mode == 7 ? "RANKED" : mode == 8 ? "FRIEND" : mode == 0 ? "DEMO" : getLevelTitle();
	}

	/**
	 * The cube of its pack that the level lights, 0 in the special game.
	 */
	public int getPreviewPiece() {
		return stage > 0 ? getPackLevel() : 0;
	}

	public String getLevelName(int pack) {
		return pack + " (" + (pack % 2 == 1 ? "5x5)" : "6x6)");
	}

	public String getModeTitle(int pack) {
		return "LEVEL " + getLevelName(pack);
	}

	public int getLevelTarget(int pack, int level) {
		return LEVELS[(pack - 1) * 6 + level - 1][0];
	}

	public int getLevelBest(int pack, int level) {
		return LEVELS[(pack - 1) * 6 + level - 1][1];
	}
}
