// Stand-in for the host's game services (sign-in, leaderboards, achievements, rooms, cloud save,
// analytics): no network, every post succeeds, a match request opens a room three seconds later
// with this player as the host, and the opponent acts only through pushRemoteAction.
package com.draretro.starcubes.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.TimeUtils;
import com.draretro.starcubes.GameScreen;
import com.draretro.starcubes.GameServices;

import java.util.ArrayDeque;
import java.util.Base64;

public class DesktopServices implements GameServices {
	private boolean signedIn;
	private int status;
	private boolean host;
	private boolean ranked;
	private long seed;
	private int config;
	private long startTime;
	private long requestTime;
	private GameScreen game;
	private final ArrayDeque<Integer> remoteActions = new ArrayDeque<Integer>();

	// The launcher hands the game in, for the cloud copy and the remembered sign-in.
	public void setGame(GameScreen game) {
		this.game = game;
	}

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

	// The cloud copy: one entry a signed-in player in the preferences file CloudSave.
	@Override
	public void pushProgress() {
		if (signedIn) {
			Preferences cloud = Gdx.a.a("CloudSave");
			cloud.a(getPlayerId(), Base64.getEncoder().encodeToString(game.getProgressData()));
			cloud.a();
		}
	}

	@Override
	public void pullProgress() {
		String copy = Gdx.a.a("CloudSave").b(getPlayerId());
		if (!copy.isEmpty()) {
			game.restoreSnapshot(Base64.getDecoder().decode(copy));
			game.updateGameView();
		}
	}

	@Override
	public String getPlayerId() {
		// The signed-in id is a setting: -Dservices.player=ID.
		return signedIn ? System.getProperty("services.player", "player1") : "";
	}

	@Override
	public void applySignInStatus(int status) {
		signedIn = status == 1;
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

	// Whether the last room was ranked, kept after leaveRoom.
	@Override
	public boolean isPenaltyActive() {
		return ranked;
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

	// A request waiting three seconds opens its room.
	@Override
	public int getStatus() {
		if (status == 1 && TimeUtils.nanoTime() - requestTime >= 3000000000L) {
			openRoom(true, ranked, TimeUtils.nanoTime(), config);
		}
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
		game.setAutoSignInStatus(1);
	}

	@Override
	public void signOut() {
		signedIn = false;
		game.setAutoSignInStatus(0);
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

	// The request waits (status 1) until getStatus opens the room.
	@Override
	public void requestMatch(boolean ranked, int config) {
		if (status != 2) {
			this.ranked = ranked;
			this.config = config;
			requestTime = TimeUtils.nanoTime();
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
		Gdx.a.c("DesktopServices", message);
	}
}
