package com.draretro.starcubes;

/**
 * What the host does for the game: sign-in, cloud save, leaderboards, achievements, rooms, analytics.
 * getStatus(): 0 no room, 1 waiting for the opponent, 2 room ready, 8 request 8 done, 11 local connection lost,
 * 12 opponent connection lost, 13 opponent left.
 */
public interface GameServices {
	void pushProgress();

	void pullProgress();

	String getPlayerId();

	void applySignInStatus(int status);

	boolean tryClaimBonus(int score);

	boolean isCubeUnlocked(int index);

	boolean reportCount(int id, int count);

	boolean isPenaltyActive();

	void showPenalty(int code);

	boolean isHost();

	int getMatchConfig();

	boolean isRankedMatch();

	int getBonus(int participant);

	long getMatchSeed();

	long getStartTime();

	boolean isOpponentPaused();

	boolean isMatchFinished();

	void sendState(int type, boolean paused);

	int getStatus();

	void leaveRoom();

	void trackScreen(String name);

	void trackScreenCustomDimension(String name, int slot, String value);

	void trackEvent(String category, String action, String label, Long value);

	void trackEvent(String name);

	void trackEventWithDimension(String name, int slot, String value);

	void trackEventWithDimensions(String name, int[] slots, String[] values);

	void handleRequest(int code);

	void signIn();

	void signOut();

	boolean isSignedIn();

	void showLeaderboards();

	void showAchievements();

	void invite();

	void share(String text);

	void openUrl(String url);

	// config: the host's settings, gridSize * 1000 + stage.
	void requestMatch(boolean ranked, int config);

	void sendAction(int action);

	// The remote player's next action: 1 rotate left, 2 rotate right, 3 fall; 0 none.
	int receiveAction();
}
