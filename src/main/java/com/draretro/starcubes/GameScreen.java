/*
 * Keeps the player's 140-byte progress record and drives the app lifecycle around it. Startup
 * reads the player id and the encrypted record from preferences and checks the record with a
 * checksum seeded by that id. Setters change level, cube, score and bonus bytes, recompute the
 * checksum and bump revision, and pausing writes the record back encrypted. Snapshots from the
 * game services are merged into the record, and the class also queues assets and switches music
 * tracks with a fade. The startup override a() must run first, because it creates prefs, json, the
 * timer and the assets that the other methods use.
 */
package com.draretro.starcubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.a.a.d;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.b.a;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.w;
import com.badlogic.gdx.utils.g;
import com.draretro.starcubes.util.ByteUtils;
import com.draretro.starcubes.util.GameState;

public class GameScreen extends BaseScreen {
	private GameServices services;
	private ResultHandler resultHandler;
	private Crypto crypto;

	/**
	 * Created in a(); d() tops it up whenever fewer than 180 seconds remain.
	 */
	private CountdownTimer timer;

	// Layout: checksum at 1, bonus percent at 26, version at 60, level status at 80..83,
	// cube status at 84..123 (10 per level), reported lit cube count at 139.
	private byte[] progressData;
	/**
	 * Set after a save and by requestFlush; flushProgress checks it to run its second preferences
	 * step.
	 */
	private boolean needsFlush;
	/**
	 * Set by updateChecksum and cleared by flushProgress once the encrypted record is written
	 * under saveKey.
	 */
	private boolean needsSave;

	private a music;
	/**
	 * switchMusicTrack sets this to -1 so that any requested track differs from it and starts a
	 * fade.
	 */
	private int currentTrack;
	/**
	 * While true, playMusicTrack neither fetches a new handle nor starts playback; fadeMusic
	 * clears it once the level reaches 0.
	 */
	private boolean musicFading;
	public String audioFolder;

	/**
	 * Highest page already returned by getPageRange; -1 lets the first call always return a range.
	 */
	private int rewardPage;
	private GameSettings progressStore;

	public static com.badlogic.gdx.utils.t json;
	/**
	 * Seeds computeChecksum for the local record; "" when no id is known.
	 */
	private String playerId;
	/**
	 * Preferences key of the encrypted record: the encrypted player id, or "GameProgress" when
	 * that encryption yields "".
	 */
	private String saveKey;

	private ScreenManager screenManager;
	private AssetManager assets;
	private com.badlogic.gdx.Preferences prefs;
	/**
	 * Count of local changes; submitProgress and syncServices push only when it is above 0.
	 */
	public int revision;
	/**
	 * Starts true only on the Desktop platform, is set by restoreSnapshot and cleared by
	 * verifyPlayerId; syncServices pulls when it is false and pushes when it is true.
	 */
	public boolean desktopMode;
	public boolean soundPlaying;
	private boolean soundEnabled;
	private boolean musicEnabled;
	public static boolean profilingEnabled;
	
	public boolean premium;
	public static boolean needsSync;
	public boolean rewardReady;
	public boolean adsEnabled;
	
	public boolean snapshotChanged;
	public int stage;
	
	public boolean tutorialShown;
	
	/**
	 * Number of cubes per level that must be lit for the level to count as complete; each level
	 * still has 10 status bytes.
	 */
	private int[] pageSizes;

	public GameScreen(GameServices services, ResultHandler resultHandler,Crypto crypto) {
		this.services = services;
		this.resultHandler = resultHandler;
		this.crypto = crypto;
	}
	
	private int getBonusPercent() {
		return progressData[26];
	}

	private int getVersion() {
		return progressData[60];
	}

	/**
	 * Pushes only in desktop mode after at least one local change, so an unchanged record is not
	 * sent.
	 */
	private void submitProgress() {
		if (desktopMode && revision > 0) {
			services.pushProgress();
		}
	}

	/**
	 * The record is serialized to JSON, encrypted and stored under saveKey. needsFlush is then set
	 * so the second step also runs in this same call.
	 */
	private void flushProgress() {
		if (needsSave) {
			prefs.a(saveKey, crypto.encrypt(json.a(new g(progressData))));
			needsSave = false;
			needsFlush = true;
		}
		if (needsFlush) {
			prefs.a();
		}
	}

	/**
	 * Must run after every change to bytes outside 1..4. Otherwise the next loadProgress sees a
	 * checksum mismatch and replaces the record with a fresh one.
	 */
	private void updateChecksum() {
		writeChecksum(computeChecksum(progressData, playerId));
		needsSave = true;
	}

	private void markChanged() {
		updateChecksum();
		revision++;
	}

	/**
	 * If decrypting or parsing fails, the record becomes null and is rebuilt below. A record saved
	 * under another player id also fails, because the checksum seed differs.
	 */
	private void loadProgress() {
		Gdx.a.c(getClass().getSimpleName(), "#loadGameProgress: " + playerId + " " + services.getPlayerId());
		if (prefs.b(saveKey) != null) {

			Gdx.a.c(getClass().getSimpleName(), "#loadGameProgress ENC: " + saveKey + " " + prefs.b(saveKey));
			Gdx.a.c(getClass().getSimpleName(), "#loadGameProgress DEC: " + saveKey + " " + crypto.decrypt(prefs.b(saveKey)));
			try {
				progressData = json.a(g.class, crypto.decrypt(prefs.b(saveKey))).a();
			} catch (Exception exc) {
				progressData = null;
			}
		}
		// A fresh record has level 1 at status 1 (unlocked) and its cubes 1 and 2 at status 1.
		// Every other byte is 0, and the checksum is written so the record passes its own check.
		if (progressData == null || progressData.length != 140 || !checksumMatches(progressData, playerId)) {
			progressData = new byte[140];
			progressData[80] = 1;
			progressData[84] = 1;
			progressData[85] = 1;
			updateChecksum();
		}

		// Force update to version 0
		if (getVersion() > 0 && getVersion() <= 0) {

			Gdx.a.c(getClass().getSimpleName(), "#Test VERSION UPDATE1: " + getVersion() + " " + 0);

			setVersion(0);
			updateChecksum();

			Gdx.a.c(getClass().getSimpleName(), "#Test VERSION UPDATE2: " + getVersion() + " " + 0);
		}
	}

	/**
	 * The default key is handled on its own branch. Any other saveKey is kept under "PlayerId",
	 * which loadPlayerId decrypts on the next start and also reuses directly as saveKey.
	 */
	private void savePlayerId() {
		Gdx.a.c(getClass().getSimpleName(), "#savePlayerId: " + playerId + " " + saveKey);
		if (saveKey == "GameProgress") {
			prefs.c("PlayerId");
		} else {
			prefs.a("PlayerId", saveKey);
		}
		prefs.a();
	}

	/**
	 * When nothing usable decrypts, updatePlayerId("") derives the default key. Otherwise the
	 * stored value is already the encrypted id, so it serves as saveKey without being encrypted
	 * again.
	 */
	private void loadPlayerId() {
		String playerIdDec = crypto.decryptPlayerId(prefs.b("PlayerId"));

		if (playerIdDec == null || (playerIdDec == "")) {
			updatePlayerId("");
		} else {
			playerId = playerIdDec;
			saveKey = prefs.b("PlayerId");
		}
		Gdx.a.c(getClass().getSimpleName(), "#loadPlayerId: " + prefs.b("PlayerId") + " " + playerIdDec);
	}

	/**
	 * Sound paths carry audioFolder, so a() must set it before this runs. Music, font, atlas and
	 * model paths are fixed. Every font shares fontParam, which names the packed images atlas and
	 * two Linear settings.
	 */
	private void loadAssets() {
		assets.b("audio/" + audioFolder + "countdown.wav", Sound.class);
		assets.b("audio/" + audioFolder + "countdown_all.wav", Sound.class);
		assets.b("audio/" + audioFolder + "laserto.wav", Sound.class);
		assets.b("audio/" + audioFolder + "laserfrom.wav", Sound.class);
		assets.b("music/Cloud_Seed_-_String.ogg", a.class);
		assets.b("music/Cloud_Seed_-_Buried_In_Time.ogg", a.class);
		assets.b("music/Zeropage_-_Void_Sensor.ogg", a.class);
		assets.b("music/Zeropage_-_City_Flight.ogg", a.class);
		assets.b("music/Zeropage_-_Hyper_Threading.ogg", a.class);
		assets.b("audio/" + audioFolder + "connect.wav", Sound.class);
		assets.b("audio/" + audioFolder + "rotation.wav", Sound.class);
		assets.b("audio/" + audioFolder + "falldown.wav", Sound.class);
		assets.b("audio/" + audioFolder + "destroy.wav", Sound.class);
		assets.b("audio/" + audioFolder + "tetromino.wav", Sound.class);
		
		
		assets.b("audio/" + audioFolder + "cube_del_sim.wav", Sound.class);
		assets.b("audio/" + audioFolder + "cube_add.wav", Sound.class);

		
		assets.b("audio/" + audioFolder + "ready.wav", Sound.class);
		assets.b("audio/" + audioFolder + "go.wav", Sound.class);
		assets.b("audio/" + audioFolder + "you_win.wav", Sound.class);
		assets.b("audio/" + audioFolder + "you_lose.wav", Sound.class);
		assets.b("audio/" + audioFolder + "warp_speed.wav", Sound.class);
		assets.b("audio/" + audioFolder + "black_hole.wav", Sound.class);
		assets.b("audio/" + audioFolder + "cube_spec.wav", Sound.class);
		assets.b("audio/" + audioFolder + "cubevs.wav", Sound.class);
		assets.b("audio/" + audioFolder + "click_start.wav", Sound.class);

		assets.b("audio/" + audioFolder + "whitebar.wav", Sound.class);
		assets.b("audio/" + audioFolder + "menu_click.wav", Sound.class);

		d fontParam = new d();
		fontParam.g = "images-packed/imagespack.atlas";
		fontParam.d = w.Linear;
		fontParam.e = w.Linear;

		assets.a("fonts/LED-Font.fnt", BitmapFont.class, fontParam);
		assets.a("fonts/LED-Font-2.fnt", BitmapFont.class, fontParam);
		assets.a("fonts/LED-Font-small.fnt", BitmapFont.class, fontParam);
		assets.a("fonts/LED-Font-small-2.fnt", BitmapFont.class, fontParam);

		assets.a("fonts/LED-Font-high.fnt", BitmapFont.class, fontParam);
		assets.a("fonts/LED-Font-high-2.fnt", BitmapFont.class, fontParam);

		assets.a("fonts/LED-Font-small-high.fnt", BitmapFont.class, fontParam);
		assets.a("fonts/LED-Font-small-high-2.fnt", BitmapFont.class, fontParam);

		assets.a("fonts/LED-Font-pause.fnt", BitmapFont.class, fontParam);
		assets.a("fonts/LED-Font-pause-small.fnt", BitmapFont.class, fontParam);

		assets.b("images-packed/imagespack.atlas", TextureAtlas.class);

		assets.b("models/cube_tx.g3dj", Model.class);
		assets.b("models/grid5x5.g3dj", Model.class);
		assets.b("models/grid6x6.g3dj", Model.class);
		assets.b("models/grid7x7.g3dj", Model.class);
		assets.b("models/grid8x8.g3dj", Model.class);
		
		assets.b("models/grid5x5_alt.g3dj", Model.class);
		assets.b("models/grid6x6_alt.g3dj", Model.class);
		assets.b("models/grid7x7_alt.g3dj", Model.class);
		assets.b("models/grid8x8_alt.g3dj", Model.class);

		assets.b("models/cone.g3dj", Model.class);

		assets.b("images-packed/imagesmainpack.atlas", TextureAtlas.class);
	}

	private void updatePlayerId(String newPlayerId) {
		playerId = newPlayerId;
		saveKey = crypto.encryptPlayerId(playerId);

		if (saveKey == "") {
			saveKey = "GameProgress";
		}

		Gdx.a.c(getClass().getSimpleName(), "#updatePlayerId: " + playerId + " " + saveKey);
	}

	
	/**
	 * Compares the int stored at bytes 1..4 with the value recomputed from the rest of the array.
	 */
	private boolean checksumMatches(byte[] progressData, String seed) {
		return checksum(progressData) == computeChecksum(progressData, seed);
	}

	private int checksum(byte[] progressData) {
		return ByteUtils.bytesToIntAt(progressData, 1);
	}

	/**
	 * The base is 1 plus the sum of the digits in the seed, so "a1b23" gives 7. Byte 0 is weighted
	 * by 0 and so never affects the result. With base 7, a 3 at odd index 5 subtracts (3+7)*5+7*5
	 * = 85, and a 1 at even index 6 adds (1+7)*6+7*6 = 90. Arrays that are not 140 bytes long give
	 * 0.
	 */
	private int computeChecksum(byte[] progressData, String seed) {
		Character c;
		int checksumBase = 1;

		for (int i = 0; i < seed.length(); i++) {
			c = seed.charAt(i);

			if (Character.isDigit(c)) {
				checksumBase += Character.getNumericValue(c);
			}
		}
		if (checksumBase == 0)
			checksumBase = 1;

		if (progressData.length == 140) {
			int checksum = 0;

			for (int i = 0; i < 140; i++) {
				// the checksum bytes themselves (1..4) are skipped
				if (i < 1 || i >= 5) {
					if (i % 2 == 0) {
						checksum += (progressData[i] + checksumBase) * i + checksumBase * i;
					} else {
						checksum -= (progressData[i] + checksumBase) * i + checksumBase * i;
					}
				}
			}
			return checksum;
		}

		return 0;
	}

	/**
	 * First marks the level complete if its first pageSizes cubes are all lit. Then for cubes
	 * 1..4, a lit pair (1,2) or (3,4) unlocks the next two cubes and possibly a level. For
	 * example, num 2 with cubes 1 and 2 lit unlocks cubes 3 and 4 and calls
	 * calculateBonusLevel(board, 2).
	 */
	private void onCubeLit(int board, int num) {
		boolean completed = true;
		for (int i = 0; i < pageSizes[board-1]; i++) {
			if (!isCubeLit(board, i + 1))
				completed = false;
		}

		if (completed) {
			completeLevel(board);
		}

		if (num <= 4) {
			if (num % 2 == 0) {
				if (isCubeLit(board, num) && isCubeLit(board, num - 1)) {
					lightCube(board, num + 1);
					lightCube(board, num + 2);

					calculateBonusLevel(board, num);
				}
			} else if (num % 2 == 1) {
				if (isCubeLit(board, num) && isCubeLit(board, num + 1)) {
					lightCube(board, num + 2);
					lightCube(board, num + 3);

					calculateBonusLevel(board, num);
				}
			}
		}
	}

	/**
	 * Level L, cube n maps to byte 84+(L-1)*10+n-1, so level 2, cube 3 is byte 96. Only status 0
	 * is raised to 1, so a lit cube (status 2) is never lowered.
	 */
	private void lightCube(int board, int num) {
		if (progressData[84 + (board - 1) * 10 + num - 1] == 0) {
			progressData[84 + (board - 1) * 10 + num - 1] = 1;
			markChanged();
		}
	}

	/**
	 * Status 2 makes isLevelComplete true; status 1 only unlocks the level.
	 */
	private void completeLevel(int board) {
		progressData[80 + board - 1] = 2;
		markChanged();
	}

	/**
	 * Raises the level from locked to unlocked, then unlocks its first two cubes. Each step skips
	 * itself if already done.
	 */
	private void activateLevel(int board) {
		if (progressData[80 + board - 1] == 0) {
			progressData[80 + board - 1] = 1;
			markChanged();
		}
		lightCube(board, 1);
		lightCube(board, 2);
	}

	/**
	 * Stored as a signed byte; callers keep the value within 0..100, which fits.
	 */
	private void setBonusPercent(int bonusPersantage) {
		progressData[26] = (byte)bonusPersantage;
		markChanged();
	}

	private void writeChecksum(int checksum) {
		ByteUtils.writeIntAt(progressData, 1, checksum);
	}

	public int getScore() {
		Gdx.a.c(getClass().getSimpleName(), "#getScore: " + ByteUtils.bytesToIntAt(progressData, 34));
		return ByteUtils.bytesToIntAt(progressData, 34);
	}

	public int getWinStreak() {
		return ByteUtils.bytesToShort(progressData, 38);
	}

	
	/**
	 * This builds a 22-byte summary: progress (short) at 0, wins at 2, losses at 6, best score at
	 * 10, streak (short) at 14, score at 16, and win streak (short) at 20. Short fields are
	 * truncated.
	 */
	public byte[] toSnapshot() {
		byte[] snapshot;

		snapshot = new byte[22];

		ByteUtils.writeShortAt(snapshot, 0, (short)getProgress());

		ByteUtils.writeIntAt(snapshot, 2, getWins());
		ByteUtils.writeIntAt(snapshot, 6, getLosses());

		ByteUtils.writeIntAt(snapshot, 10, getBestScore());
		ByteUtils.writeShortAt(snapshot, 14, (short)getStreak());
		ByteUtils.writeIntAt(snapshot, 16, getScore());
		ByteUtils.writeShortAt(snapshot, 20, (short)getWinStreak());

		return snapshot;
	}
	
	/**
	 * Steps of 10 with a cap at 100: 85 becomes 95, then 95 becomes 100. At 100 nothing is written
	 * and the revision stays the same.
	 */
	public void addBonusPercent() {
		if (getBonusPercent() < 90) {
			setBonusPercent(getBonusPercent() + 10);
		}else if (getBonusPercent() < 100) {
			setBonusPercent(100);
		}
	}
	
	/**
	 * Matches what addBonusPercent would set next, except that at 100 it stays 100.
	 */
	public int getNextBonusPercent() {
		return (getBonusPercent() < 90) ? (getBonusPercent() + 10) : 100;
	}

	/**
	 * Applies the next percent to the stored reward and truncates: a reward of 250 at bonus 40
	 * uses 50%, giving 125.
	 */
	public int getBonusReward() {
		return (int)(getReward() * ((float)getNextBonusPercent()/100f));
	}
	
	public boolean isVersioned() {
		return progressData[60] > 0;
	}

	/**
	 * Returns the live array, not a copy. Writes made through it leave the checksum stale until a
	 * setter or commitChanges runs.
	 */
	public byte[] getProgressData() {
		return progressData;
	}

	/**
	 * Runs only when the services' id differs from the local one. It switches saveKey, reloads the
	 * record stored for a non-empty id (a fresh one if that fails the check), and rechecksums with
	 * the new seed. Clearing desktopMode makes the next syncServices pull rather than push.
	 */
	public boolean verifyPlayerId() {
		boolean reset;

		reset = false;

		Gdx.a.c(getClass().getSimpleName(), "#verifyPlayerId: " + playerId + " " + services.getPlayerId());

		if (!playerId.equals(services.getPlayerId())) {
			updatePlayerId(new String(services.getPlayerId()));
			crypto.setPlayerId(playerId);

			savePlayerId();  
			
			if (!playerId.equals("")) {
				loadProgress();
			}
			updateChecksum();
			reset = true;
			desktopMode = false;
		}
		return reset;
	}
	
	public void commitChanges() {
		markChanged();
		submitProgress();
	}

	public void syncServices() {
		if (!desktopMode) {
			services.pullProgress();
		} else if (revision > 0) {
			services.pushProgress();
		}
	}

	public AssetManager getAssets() {
		return assets;
	}

	public Crypto getCrypto() {
		return crypto;
	}

	public GameServices getServices() {
		return services;
	}
	
	public void updateGameView() {
		f().show();
	}

	public void requestFlush() {
		needsFlush = true;
	}
	
	@Override
	public void a() {
		needsFlush = false;
		needsSave = false;

		Gdx.a.a(0);
		timer = new CountdownTimer(300000);
		timer.start();

		assets = new AssetManager();
		
		screenManager = new ScreenManager();	
		screenManager.setState(GameState.MENU);
		profilingEnabled = false;
		soundPlaying = false;

		progressStore = new GameSettings();
		rewardPage = -1;
		prefs = Gdx.a.a("GamePref");

		soundEnabled = true;
		// Sound and music default to enabled. The stored "Disabled" flags are inverted only when
		// the first check on each key passes.
		if (prefs.a("soundDisabled")) {
			soundEnabled = !prefs.a("soundDisabled");
		}

		musicEnabled = true;
		if (prefs.a("musicDisabled")) {
			musicEnabled = !prefs.a("musicDisabled");
		}

		currentTrack = 0;
		musicFading = false;
		
		services.applySignInStatus(prefs.b("autoSignInStatus", 0));		
		Gdx.a.c(getClass().getSimpleName(), "#Start autoSignInStatus: " + prefs.b("autoSignInStatus", 0));
	
		needsSync = false;
		rewardReady = false;
		premium = false;
		adsEnabled = false;
		snapshotChanged = false;
		stage = 0;
	
		tutorialShown = false;
		if (prefs.a("tutorialShowed")) {
			tutorialShown = true;
		}
		
		// Four levels, each completed by its first 6 cubes.
		pageSizes = new int[] {6,6,6,6};

		desktopMode = false;
		if (Gdx.a.d() == b_2.Desktop) {
			desktopMode = true;
		}
		revision = 0;

		json = new com.badlogic.gdx.utils.t();
		json.a(false);

		loadPlayerId();
		
		crypto.setPlayerId(playerId);

		Gdx.a.c(getClass().getSimpleName(), "#Test local playerId: " + playerId);

		loadProgress();
		
		audioFolder = "";
		if (crypto.getAudioSampleRate() == 48000) {
			audioFolder = "48000/";
		}
		
		Gdx.a.c(getClass().getSimpleName(), "#audioSampleRate: " + crypto.getAudioSampleRate());

		loadAssets();

		Gdx.a.c(getClass().getSimpleName(), "#Test playerId: " + services.getPlayerId());

		a(new ScreenCallback(GameScreen.this));
	}

	/**
	 * Because -1 never equals the new track, playMusicTrack sets musicFading and keeps the old
	 * handle. fadeMusic then lowers it, and at zero calls playMusicTrack again, which fetches and
	 * starts the new track.
	 */
	public void switchMusicTrack(int newTrack)	{
		currentTrack = -1;
		playMusicTrack(newTrack);
	}

	public void setSoundEnabled(boolean soundOn) {
		soundEnabled =  soundOn;
		prefs.a("soundDisabled", !soundEnabled);
		prefs.a();
	}

	/**
	 * The music flag is stored inverted, the same way as the sound flag.
	 */
	public void setMusicEnabled(boolean musicOn, int musicTrack) {
		musicEnabled = musicOn;

		if (musicEnabled)
			playMusicTrack(musicTrack);
		else
			stopMusic();

		prefs.a("musicDisabled", !musicEnabled);
		prefs.a();
	}
	/**
	 * Validity is checked against the services' player id. The final rechecksum, however, uses the
	 * local playerId as the seed. changed triggers that rechecksum; changesApplied also bumps the
	 * revision and pushes the merged record.
	 */
	public void restoreSnapshot(byte[] snapshotData) {
		int i;
		boolean changed;
		boolean changesApplied;

		Gdx.a.c(getClass().getSimpleName(), "#updateGameProgressFromSnapshot: " + playerId + " " + services.getPlayerId());

		desktopMode = true;

		changed = false;
		changesApplied = false;

		// An invalid snapshot clears stats, score, reward, bonus and version (bytes 10..69) but
		// keeps level, cube and unlock bytes from 70 on.
		if (snapshotData == null || snapshotData.length != 140 || (snapshotData != null && !checksumMatches(snapshotData, services.getPlayerId()))) {
			for (i = 10; i < 70; i++) {
				progressData[i] = 0;
			}	
			changesApplied = true;
			changed = true;

			Gdx.a.c(getClass().getSimpleName(), "#updateGameProgressFromSnapshot RESET: " + ((snapshotData != null) ? snapshotData.length : "null") + " " + ((snapshotData != null) ? checksumMatches(snapshotData, services.getPlayerId()) : ""));
		} else {
			// Bytes 70..139 merge by keeping the larger value on each side, and byte 70 (flags 1 and
			// 2) by combining them. When the local copy is ahead, changesApplied is set so the
			// merged data is pushed back.
			for (i = 70; i < 140; i++) {
				// A negative count means an earlier report in updateLitCount failed, so the report
				// is retried and the count is made positive once it succeeds.
				if (i == 139 && progressData[i] < 0) {
					if (services.reportCount(16, -progressData[i])) {
						progressData[i] = (byte)-progressData[i];
					}
				} else if (i >= 124 && progressData[i] == 1 && services.isCubeUnlocked(i - 124 + 1)) {
					progressData[i] = 2;
				} else if (i == 70 && (progressData[i] | snapshotData[i]) != progressData[i]) {
					progressData[i] |= snapshotData[i];
					changed = true;
				}

				if (progressData[i] < snapshotData[i]) {
					progressData[i] = snapshotData[i];
					changed = true;
				} else if (progressData[i] > snapshotData[i]) {
					changesApplied = true;
				}
			}

			// Bytes 10..59 are taken from the snapshot as they are, then its pending bonus date is
			// claimed, so a claimed date stays cleared in bytes 52..55. Byte 60 (version) is not
			// copied.
			for (i = 10; i < 60; i++) {
				if (progressData[i] != snapshotData[i]) {
					progressData[i] = snapshotData[i];
					changed = true;
				}
			}

			if (ByteUtils.bytesToIntAt(snapshotData, 52) != 0) {
				if (claimBonus(ByteUtils.bytesToIntAt(snapshotData, 52))) {
					changesApplied = true;
				}
			}
			
			// A pending reward is turned into bonus. prevBonusReward is read before the percent
			// rises, because getBonusReward uses the next percent. For example, reward 200 at
			// bonus 30 gives 80, bonus becomes 40, score 500 becomes 420 (never below 0), and the
			// reward is cleared.
			if (getReward() != 0) {
				int prevBonusReward = getBonusReward();
				addBonusPercent();
				
				int tempReward = getScore() - prevBonusReward;
				setScore(tempReward < 0 ? 0 : tempReward);
				setReward(0);
				
				changed = true;
				changesApplied = true;
			}
		}
		
		if (changed) {
			snapshotChanged = true;
			updateChecksum();
		}
		if (changesApplied) {
			revision++;
			submitProgress();
		}
	}
	
	/**
	 * Byte 70 adds 1 for a single flag and 2 for any other positive value. A lit cube adds weight
	 * by its pair: in level 1, cubes 1-2 weigh 1, 3-4 weigh 2 and 5-6 weigh 3, so a fully lit
	 * level 1 gives 12. Level 2 weighs one more per pair, and levels 3 and 4 weigh two more.
	 * Completed levels add 5 each when requested, and the high level is always added.
	 */
	public int computeProgress(boolean countCompletedLevels) {
		int progress = 0;

		if (progressData[70] > 0) {
			if (progressData[70] == 1 || progressData[70] == 2) {
				progress = 1;
			} else {
				progress = 2;
			}
		}
		for (int i = 84; i < 94; i++) {
			if (progressData[i] > 1) {
				progress += (i - 84)/2 + 1; 
			}
		}

		for (int i = 94; i < 104; i++) {
			if (progressData[i] > 1) {
				progress += (i - 94)/2 + 2; 
			}
		}

		for (int i = 104; i < 114; i++) {
			if (progressData[i] > 1) {
				progress += (i - 104)/2 + 3; 
			}
		}

		for (int i = 114; i < 124; i++) {
			if (progressData[i] > 1) {
				progress += (i - 114)/2 + 3; 
			}
		}

		if (countCompletedLevels) {
			for (int i = 80; i < 84; i++) {
				if (progressData[i] > 1) {
					progress += 5; 
				}
			}
		}
		return progress + getHighLevel();
	}

	/**
	 * Does nothing while music is disabled. Track numbers 0..4 choose a file. A new handle is
	 * fetched only when none exists or no fade is pending, so during a fade the old handle stays
	 * for fadeMusic. Playback starts only when no fade is pending.
	 */
	public void playMusicTrack(int trackNumber) {
		if (musicEnabled) {
			if (music == null || trackNumber != currentTrack || !musicFading) {

				if (trackNumber != currentTrack) {
					musicFading = true;
				}
				currentTrack = trackNumber;

				if (music == null || (music != null && !musicFading)) {
					if (trackNumber == 0) {
						music = assets.a("music/Cloud_Seed_-_String.ogg", a.class);
					} else if (trackNumber == 1) {
						music = assets.a("music/Cloud_Seed_-_Buried_In_Time.ogg", a.class);
					} else if (trackNumber == 2) {
						music = assets.a("music/Zeropage_-_Void_Sensor.ogg", a.class);
					} else if (trackNumber == 3) {
						music = assets.a("music/Zeropage_-_City_Flight.ogg", a.class);
					} else if (trackNumber == 4) {
						music = assets.a("music/Zeropage_-_Hyper_Threading.ogg", a.class);
					}
				}
			}

			if (!music.d() && !musicFading) {
				music.a(true);
				music.a(0.35f);
				music.a();
			}
		}
	}

	/**
	 * Cube status 0 is locked, 1 unlocked and 2 lit; only 2 counts as lit.
	 */
	public boolean isCubeLit(int currentLevelNumber, int index) {
		return progressData[84 + (currentLevelNumber - 1) * 10 + index - 1] > 1;
	}

	public boolean isLevelUnlocked(int currentLevelNumber, int index) {
		return progressData[84 + (currentLevelNumber - 1) * 10 + index - 1] > 0;
	}

	/**
	 * Always sets the cube to lit and marks a change. If that completes the level, it returns the
	 * negative level number (-3 for level 3) and skips pair unlocking. Otherwise it returns the
	 * level opened by completing a pair, or 0.
	 */
	public int activateCube(int currentLevelNumber, int index) {
		progressData[84 + (currentLevelNumber - 1) * 10 + index - 1] = 2;
		int levelNumber = 0;

		boolean completed = true;
		for (int i = 0; i < pageSizes[currentLevelNumber-1]; i++) {
			if (!isCubeLit(currentLevelNumber, i + 1))
				completed = false;
		}

		if (completed) {
			completeLevel(currentLevelNumber);

			levelNumber = -currentLevelNumber;
		} else {
			if (index % 2 == 0) {
				if (isCubeLit(currentLevelNumber, index) && isCubeLit(currentLevelNumber, index - 1)) {
					lightCube(currentLevelNumber, index + 1);
					lightCube(currentLevelNumber, index + 2);

					levelNumber = calculateBonusLevel(currentLevelNumber, index);
				}
			} else if (index % 2 == 1) {					
				if (isCubeLit(currentLevelNumber, index) && isCubeLit(currentLevelNumber, index + 1)) {
					lightCube(currentLevelNumber, index + 2);
					lightCube(currentLevelNumber, index + 3);

					levelNumber = calculateBonusLevel(currentLevelNumber, index);
				}
			}
		}
		markChanged();
		return levelNumber;
	}

	@Override
	public void c() {
		Gdx.a.c(getClass().getSimpleName(), "pause: " + f().getClass().getSimpleName());

		if (timer != null) {
			timer.pause();
		}
		stopMusic();
		super.c();
		submitProgress();
		flushProgress();
	}
	
	public void setScreenPaused(boolean isPaused) {
		f().onVisibilityChanged(!isPaused);
	}

	/**
	 * On success the pending date at bytes 52..55 is cleared. On failure the date is stored, so a
	 * later restoreSnapshot retries it. Either way the checksum is updated.
	 */
	public boolean claimBonus(int date) {
		boolean claimed = false;

		if (services.tryClaimBonus(date)) {
			ByteUtils.writeIntAt(progressData, 52, 0);
			markChanged();
			claimed = true;
		} else {
			ByteUtils.writeIntAt(progressData, 52, date);
			markChanged();
		}
		return claimed;
	}

	/**
	 * Level 1, pair 1 opens level 2 and returns 2. Level 1, pair 2 opens level 3 and returns 3.
	 * Level 2, pair 2 opens level 4 and returns 4. Any other case opens nothing and returns 0.
	 */
	public int calculateBonusLevel(int currentLevelNumber, int index) {
		int bonusLevelNumber = 2;

		if (currentLevelNumber == 1 && (index == 1 || index == 2)) {
			activateLevel(2);
		} else if (currentLevelNumber == 1 && (index == 3 || index == 4)) {
			activateLevel(3);
			bonusLevelNumber = 3;
		} else 	if (currentLevelNumber == 2 && (index == 3 || index == 4)) {
			activateLevel(4);
			bonusLevelNumber = 4;
		} else {
			bonusLevelNumber = 0;
		}
		return bonusLevelNumber;
	}

	@Override
	public void d() {
		Gdx.a.c(getClass().getSimpleName(), "resume: " + f().getClass().getSimpleName());
		
		super.d();
		playMusicTrack(currentTrack);

		if (timer != null) {
			timer.resume();
			if (timer.getRemainingSeconds() < 3 * 60) {
				timer.addSeconds(3 * 60 - timer.getRemainingSeconds());
			}
		}
		
	}

	/**
	 * index is 1-based from byte 124 and is recorded only once. It starts at 2 when the services
	 * already confirm the unlock, otherwise at 1, which restoreSnapshot later raises.
	 */
	public void recordUnlock(int index) {
		if (progressData[index + 124 - 1] == 0) {
			if (services.isCubeUnlocked(index)) {
				progressData[index + 124 - 1] = 2;
			} else {
				progressData[index + 124 - 1] = 1;
			}
			commitChanges();
		}
	}

	/**
	 * Outside statuses 13 and 11, a failed penalty just drops the reward without changing the
	 * bonus or score.
	 */
	public void applyPenalty(boolean matchEnded) {
		Gdx.a.c(getClass().getSimpleName(), "#controlPenaltyPoints: ");

		// Under these statuses, an active penalty before the match ends converts the reward into
		// bonus, as in restoreSnapshot. The penalty notice is shown whether or not a penalty is
		// active.
		if (services.getStatus() == 13 || services.getStatus() == 11) {			
			if (services.isPenaltyActive() && !matchEnded) {
				int prevBonusReward = getBonusReward();
				addBonusPercent();
				
				int tempReward = getScore() - prevBonusReward;
				setScore(tempReward < 0 ? 0 : tempReward);
				setReward(0);
				commitChanges();
			}
			services.showPenalty(7);
		} else {
			if ((services.isPenaltyActive() && !matchEnded) && getReward() != 0) {
				setReward(0);
				commitChanges();
			}
		}
	}

	@Override
	public void e() {
		Gdx.a.c(getClass().getSimpleName(), "dispose: " + f().getClass().getSimpleName());
		super.e();
		assets.c();
	}

	public boolean isLevelComplete(int currentLevelNumber) {
		return progressData[80 + currentLevelNumber - 1] > 1;
	}

	public boolean isArcadeUnlocked(int currentLevelNumber) {
		return progressData[80 + currentLevelNumber - 1] > 0;
	}

	// The special level opens once all four levels are complete.
	public boolean isSpecialUnlocked() {
		return isLevelComplete(1) && isLevelComplete(2) && isLevelComplete(3) && isLevelComplete(4);
	}

	public boolean canUseCube(int currentLevelNumber, int index) {
		return true;
	}

	public boolean canPlayLevel(int index) {
		return true;
	}

	// Byte 70 holds state flags 1 and 2
	public void advanceState(int status) {
		if (status == 1) {
			if (progressData[70] == 0 || progressData[70] == 2) {
				progressData[70] += (byte)status;
				commitChanges();
			}
		} else if (status == 2) {
			if (progressData[70] == 0 || progressData[70] == 1) {
				progressData[70] += (byte)status;
				commitChanges();
			}
		}
	}

	public boolean isTimerRunning() {
		return !timer.isFinished();
	}

	public void resetTimer() {
		timer.startWithDuration(600000);
	}

	/**
	 * Value 3 reports both flags as set; any status other than 1 or 2 reports true.
	 */
	public boolean isStateSet(int status) {
		boolean isSet = true;		
		if (status == 1) {
			if (progressData[70] == 0 || progressData[70] == 2) {
				isSet = false;
			}
		} else if (status == 2) {	
			if (progressData[70] == 0 || progressData[70] == 1) {
				isSet = false;
			}
		}
		return isSet;
	}

	public ScreenManager getScreenManager() {
		return screenManager;
	}

	/**
	 * Truncated to a short in bytes 10..11; getHighLevel and computeProgress read it back.
	 */
	public void setHighLevel(int newHighLevel) {
		ByteUtils.writeShortAt(progressData, 10, (short)newHighLevel);
		markChanged();
	}

	public GameSettings getProgressStore() {
		return progressStore;
	}

	public void setWins(int wins) {
		ByteUtils.writeIntAt(progressData, 12, wins);
		markChanged();
	}

	public com.badlogic.gdx.Preferences getPrefs() {
		return prefs;
	}

	public void setLosses(int losses) {
		ByteUtils.writeIntAt(progressData, 16, losses);
		markChanged();
	}

	public void setBestScore(int bestScore) {
		ByteUtils.writeIntAt(progressData, 20, bestScore);
		markChanged();
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}

	public void setStreak(int streak) {
		ByteUtils.writeShortAt(progressData, 24, (short)streak);
		markChanged();
	}

	public boolean isMusicEnabled() {
		return musicEnabled;
	}

	/**
	 * Each call lowers the value read from music by 0.010, floored at 0; from 0.35 this takes
	 * about 35 calls. At 0 the old track is stopped, the fade ends, and the pending currentTrack
	 * is fetched and started.
	 */
	public void fadeMusic() {
		if (musicFading && music != null) {
			if (music.e() > 0f) {
				float volumeChange = 0.010f;
				float calculatedVolume = music.e() - volumeChange;
				if (calculatedVolume <= 0f){
					calculatedVolume = 0f;
				}
				music.a(calculatedVolume);
			}
			if (music.e() <= 0f){
				music.b();
				musicFading = false;
				playMusicTrack(currentTrack);
			}
		}
	}

	public void setReward(int reward) {
		Gdx.a.c(getClass().getSimpleName(), "#setReward: " + reward);

		ByteUtils.writeIntAt(progressData, 30, reward);
		markChanged();
	}

	/**
	 * A handle that is fading but not playing has its value set to 0, so the next fadeMusic call
	 * ends the fade at once.
	 */
	public void stopMusic() {
		if (music != null && music.d()) {
			music.b();
		} else if (music != null && musicFading) {
			music.a(0f);
		}
	}

	public void setScore(int score) {
		Gdx.a.c(getClass().getSimpleName(), "#setScore: " + score);

		ByteUtils.writeIntAt(progressData, 34, score);
		markChanged();
	}

	/**
	 * Pages hold 25 progress points each. Progress 60 is page 3 and returns "50..74"; calls after
	 * that return null until progress reaches a higher page.
	 */
	public String getPageRange() {
		String pageRange = null;
		int currentPage = 1 + getProgress()/25;

		if (rewardPage < currentPage) {
			rewardPage = currentPage;
			pageRange = "" + (25 * rewardPage - 25) + ".." + (25 * rewardPage - 1);
		}

		return pageRange;
	}

	public void setWinStreak(int winStreak) {
		ByteUtils.writeShortAt(progressData, 38, (short)winStreak);
		markChanged();
	}

	/**
	 * Counts lit cubes across all four levels, at most 40, so the count fits in a byte. A failed
	 * report stores the negative count so that restoreSnapshot retries it.
	 */
	public void updateLitCount() {		
		int litCount = 0;
		for (int i = 84; i < 124; i++) {
			if (progressData[i] > 1) {
				litCount++;

			}
		}
		if (progressData[139] != litCount) {
			if (services.reportCount(16, litCount)) {
				progressData[139] = (byte)litCount;
			} else {
				progressData[139] = (byte)-litCount;
			}
			markChanged();
		}
	}

	
	/**
	 * Never goes below 0: bonus 30 reduced by 50 becomes 0. At 0 nothing is written.
	 */
	public void reduceBonusPercent(int reduction) {
		if (getBonusPercent() > reduction) {
			setBonusPercent(getBonusPercent() - reduction);
		} else if (getBonusPercent() > 0) {
			setBonusPercent(0);
		}
	}

	/**
	 * Replays onCubeLit for every lit cube, so completion and pair unlocks missed by earlier
	 * changes are applied.
	 */
	public void checkAllLevels() {
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < pageSizes[i]; j++) {
				if (isCubeLit(i + 1, j + 1)) {
					onCubeLit(i + 1, j + 1);
				}
			}
		}
	}

	public void setVersion(int version) {
		progressData[60] = (byte)version;
		markChanged();
	}

	/**
	 * Writes only when the stored status differs, so repeated calls with the same status cost
	 * nothing.
	 */
	public void setAutoSignInStatus(int status) {
		if (prefs.b("autoSignInStatus", 0) != status) {
			prefs.a("autoSignInStatus", status);
			prefs.a();
			Gdx.a.c(getClass().getSimpleName(), "#Update autoSignInStatus: " + prefs.b("autoSignInStatus", 0));
		}
	}
	
	public boolean isSignInAvailable() {
		return true;
	}
	
	public int getProgress() {
		return computeProgress(true);
	}

	public int getHighLevel() {
		return ByteUtils.bytesToShort(progressData, 10);
	}
	
	public int getWins() {
		return ByteUtils.bytesToIntAt(progressData, 12);
	}

	public int getLosses() {
		return ByteUtils.bytesToIntAt(progressData, 16);
	}
	
	public int getBestScore() {
		return ByteUtils.bytesToIntAt(progressData, 20);
	}

	public int getStreak() {
		return ByteUtils.bytesToShort(progressData, 24);
	}

	public int getReward() {
		Gdx.a.c(getClass().getSimpleName(), "#getReward: " + ByteUtils.bytesToIntAt(progressData, 30));

		return ByteUtils.bytesToIntAt(progressData, 30);
	}
}
