// Stand-in for the host's game services (sign-in, leaderboards, achievements, rooms, cloud save,
// analytics): no network, every post succeeds, and a room exists only once openRoom is called.
package com.draretro.starcubes.desktop;

import com.badlogic.gdx.h;
import com.badlogic.gdx.utils.TimeUtils;
import com.draretro.starcubes.GameServices;

import java.util.ArrayDeque;

public class DesktopServices implements GameServices {
	private boolean signedIn;
	private int status;
	private boolean host;
	private boolean ranked;
	private long seed;
	private int config;
	private long startTime;
	private final ArrayDeque<Integer> remoteActions = new ArrayDeque<Integer>();

	// Test hook: a room is ready (status 2), the match starts now.
	public void openRoom(boolean host, boolean ranked, long seed, int config) {
		this.host = host;
		this.ranked = ranked;
		this.seed = seed;
		this.config = config;
		startTime = TimeUtils.nanoTime();
		status = 2;
	}

	// Test hook: the remote player's next action (1 rotate left, 2 rotate right, 3 fall).
	public void pushRemoteAction(int action) {
		remoteActions.add(action);
	}

	@Override
	public void pushProgress() {
	}

	@Override
	public void pullProgress() {
	}

	@Override
	public String getPlayerId() {
		// The signed-in id is a setting: -Dservices.player=ID.
		return signedIn ? System.getProperty("services.player", "player1") : "";
	}

	@Override
	public void applySignInStatus(int status) {
	}

	@Override
	public boolean tryClaimBonus(int score) {
		return true;
	}

	@Override
	public boolean isCubeUnlocked(int index) {
		return true;
	}

	@Override
	public boolean reportCount(int id, int count) {
		return true;
	}

	@Override
	public boolean isPenaltyActive() {
		return isRankedMatch();
	}

	@Override
	public void showPenalty(int code) {
		log("showPenalty " + code);
	}

	@Override
	public boolean isHost() {
		return host;
	}

	@Override
	public int getMatchConfig() {
		return config;
	}

	@Override
	public boolean isRankedMatch() {
		return status == 2 && ranked;
	}

	@Override
	public int getBonus(int participant) {
		return 0;
	}

	@Override
	public long getMatchSeed() {
		return seed;
	}

	@Override
	public long getStartTime() {
		return status == 2 ? startTime : TimeUtils.nanoTime();
	}

	@Override
	public boolean isOpponentPaused() {
		return false;
	}

	@Override
	public boolean isMatchFinished() {
		return false;
	}

	@Override
	public void sendState(int type, boolean paused) {
	}

	@Override
	public int getStatus() {
		return status;
	}

	@Override
	public void leaveRoom() {
		status = 0;
		remoteActions.clear();
	}

	@Override
	public void trackScreen(String name) {
		log("trackScreen " + name);
	}

	@Override
	public void trackScreenCustomDimension(String name, int slot, String value) {
		log("trackScreen " + name + " " + slot + "=" + value);
	}

	@Override
	public void trackEvent(String category, String action, String label, Long value) {
		log("trackEvent " + category + " " + action + " " + label + " " + value);
	}

	@Override
	public void trackEvent(String name) {
		log("trackEvent " + name);
	}

	@Override
	public void trackEventWithDimension(String name, int slot, String value) {
		log("trackEvent " + name + " " + slot + "=" + value);
	}

	@Override
	public void trackEventWithDimensions(String name, int[] slots, String[] values) {
		log("trackEvent " + name + " " + java.util.Arrays.toString(slots) + "=" + java.util.Arrays.toString(values));
	}

	// After request 8 the host reports status 8.
	@Override
	public void handleRequest(int code) {
		log("handleRequest " + code);
		if (code == 8) {
			status = 8;
		}
	}

	@Override
	public void signIn() {
		signedIn = true;
	}

	@Override
	public void signOut() {
		signedIn = false;
	}

	@Override
	public boolean isSignedIn() {
		return signedIn;
	}

	@Override
	public void showLeaderboards() {
		log("showLeaderboards");
	}

	@Override
	public void showAchievements() {
		log("showAchievements");
	}

	@Override
	public void invite() {
		log("invite");
	}

	@Override
	public void share(String text) {
		log("share " + text);
	}

	@Override
	public void openUrl(String url) {
		log("openUrl " + url);
	}

	// The request waits (status 1) until a room is opened.
	@Override
	public void requestMatch(boolean ranked) {
		if (status != 2) {
			status = 1;
		}
	}

	@Override
	public void sendAction(int action) {
	}

	@Override
	public int receiveAction() {
		Integer action = remoteActions.poll();
		return action == null ? 0 : action;
	}

	// Analytics and host requests go to the application log (printed at log level 3).
	private void log(String message) {
		h.a.c("DesktopServices", message);
	}
}
