/*
 * Tests write bytes straight into the array getProgressData returns and call commitChanges to
 * restamp the checksum, a big-endian int at bytes 1..4; some reload a new Game from the same
 * temporary directory to see what was kept. Offsets the asserts rely on: level L's flag at 79 + L,
 * cube (L, n) at 84 + 10 × (L - 1) + (n - 1), bonus percent at 26, reward at 30, score at 34.
 */
package com.draretro.starcubes;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.utils.g;
import com.draretro.starcubes.desktop.DesktopServices;
import com.draretro.starcubes.util.ByteUtils;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// GameScreen's progress rules through its host API.
class ProgressTest {
	@TempDir
	Path dir;

	@AfterEach
	void player() {
		System.clearProperty("services.player");
	}

	static int checksum(GameScreen app) {
		return ByteUtils.bytesToIntAt(app.getProgressData(), 1);
	}

	// the snapshot a save of these bytes would hold, checksummed by the app itself
	static byte[] snapshot(GameScreen app, byte[] bytes) {
		// Puts the given bytes into the live array so commitChanges stamps their checksum, copies
		// the result, then restores the local bytes.
		byte[] local = app.getProgressData().clone();
		System.arraycopy(bytes, 0, app.getProgressData(), 0, 140);
		app.commitChanges();
		byte[] snap = app.getProgressData().clone();
		System.arraycopy(local, 0, app.getProgressData(), 0, 140);
		return snap;
	}

	@Test
	void checksumWeighsEvenAndOddBytesAndSeedDigits() throws Exception {
		Game game = Game.menu(dir);
		GameScreen app = game.app;
		int c0 = checksum(app);
		app.getProgressData()[6] = 3;
		app.getProgressData()[7] = 1;
		app.commitChanges();
		// Value 3 at even index 6 adds 3 × 6 and value 1 at odd index 7 subtracts 7: a rise of 11.
		assertEquals(3 * 6 - 7, checksum(app) - c0);
		app.getProgressData()[6] = app.getProgressData()[7] = 0;
		app.commitChanges();
		System.setProperty("services.player", "p7x2");
		// No commitChanges follows, so signing in must restamp the checksum itself.
		game.services.signIn();
		assertTrue(app.verifyPlayerId());
		// the base rises from 1 to 10: 2 * 9 * (sum of even - sum of odd indices 5..139)
		assertEquals(18 * -72, checksum(app) - c0);
	}

	@Test
	void tamperedSaveStartsFresh() throws Exception {
		GameScreen app = Game.menu(dir).app;
		app.activateCube(1, 1);
		// Changed without commitChanges, so the checksum is stale; the reloaded game must show
		// fresh bytes instead of this cube or this change.
		app.getProgressData()[100] = 2;
		app.c();
		byte[] p = new Game(dir).app.getProgressData();
		assertEquals(1, p[84]);
		assertEquals(0, p[100]);
	}

	@Test
	void shortSaveStartsFresh() throws Exception {
		GameScreen app = Game.menu(dir).app;
		// One byte short of 140, stored under GameProgress with the app's own crypto; loading must
		// reject it and start from a fresh array.
		app.getPrefs().a("GameProgress", app.getCrypto().encrypt(GameScreen.json.a(new g(new byte[139]))));
		app.getPrefs().a();
		byte[] p = new Game(dir).app.getProgressData();
		assertEquals(140, p.length);
		assertEquals(1, p[80]);
	}

	@Test
	void activateCubeReturnsUnlocksAndCompletion() throws Exception {
		GameScreen app = Game.menu(dir).app;
		byte[] p = app.getProgressData();
		// activateCube returns the number of a level it unlocks, 0 when none, -1 when it completes
		// the level.
		assertEquals(0, app.activateCube(1, 1));
		assertEquals(2, app.activateCube(1, 2));
		// Lighting (1,2) unlocks level 2 and makes cubes (1,3), (1,4) and (2,1) available, value
		// 1.
		assertArrayEquals(new byte[] { 1, 1, 1, 1 }, new byte[] { p[81], p[86], p[87], p[94] });
		assertEquals(0, app.activateCube(1, 4));
		assertEquals(3, app.activateCube(1, 3));
		assertEquals(1, p[82]);
		app.activateCube(2, 4);
		assertEquals(4, app.activateCube(2, 3));
		assertEquals(1, p[83]);
		assertEquals(0, app.activateCube(3, 1));
		app.activateCube(1, 5);
		assertEquals(-1, app.activateCube(1, 6));
		assertTrue(app.isLevelComplete(1));
		assertFalse(app.isLevelComplete(2));
	}

	@Test
	void checkAllLevelsRederivesUnlocksAndCompletions() throws Exception {
		GameScreen app = Game.menu(dir).app;
		byte[] p = app.getProgressData();
		// Cubes (1,1), (1,2) and all six of level 3 lit; rederiving gives level 3 a 2 and leaves
		// level 4 at 0.
		p[84] = p[85] = 2;
		for (int i = 104; i < 110; i++)
			p[i] = 2;
		app.checkAllLevels();
		assertArrayEquals(new byte[] { 1, 1, 1, 2, 0 }, new byte[] { p[81], p[86], p[87], p[82], p[83] });
	}

	@Test
	void computeProgressCountsFlagsCubesLevelsAndHighLevel() throws Exception {
		GameScreen app = Game.menu(dir).app;
		byte[] p = app.getProgressData();
		p[70] = 3;
		p[84] = p[85] = p[86] = p[87] = 2;
		p[80] = 2;
		app.setHighLevel(7);
		assertEquals(20, app.computeProgress(true));
		assertEquals(15, app.computeProgress(false));
		p[70] = 1;
		p[94] = p[104] = p[114] = 2;
		assertEquals(14 + 2 + 3 + 3, app.computeProgress(false));
	}

	@Test
	void bonusPercentStepsAndClamps() throws Exception {
		GameScreen app = Game.menu(dir).app;
		for (int i = 0; i < 9; i++)
			app.addBonusPercent();
		// Nine steps of 10 give 90; minus 5 is 85.
		app.reduceBonusPercent(5);
		assertEquals(85, app.getProgressData()[26]);
		app.addBonusPercent();
		assertEquals(95, app.getProgressData()[26]);
		app.addBonusPercent();
		// 95 + 10 would pass 100, so the byte stays at 100.
		app.addBonusPercent();
		assertEquals(100, app.getProgressData()[26]);
		app.reduceBonusPercent(70);
		app.setReward(250);
		assertEquals(100, app.getBonusReward());
		app.reduceBonusPercent(50);
		assertEquals(0, app.getProgressData()[26]);
	}

	@Test
	void restoreSnapshotResetsStatsOnBadSnapshot() throws Exception {
		GameScreen app = Game.menu(dir).app;
		app.activateCube(1, 1);
		app.setScore(500);
		int revision = app.revision;
		byte[] bad = app.getProgressData().clone();
		// Byte 90 is cube (1,7), changed after the stamp, so the snapshot fails its check: stats
		// reset but local cubes stay.
		bad[90] = 2;
		app.restoreSnapshot(bad);
		assertEquals(0, app.getScore());
		assertTrue(app.isCubeLit(1, 1));
		assertFalse(app.isCubeLit(1, 7));
		assertTrue(app.snapshotChanged);
		assertEquals(revision + 1, app.revision);
	}

	@Test
	void restoreSnapshotMergesLargerLevelBytesAndTakesStats() throws Exception {
		GameScreen app = Game.menu(dir).app;
		app.activateCube(1, 1);
		byte[] remote = app.getProgressData().clone();
		// Merging keeps the larger byte per cube: the local lit (1,1) beats remote 1, and remote's
		// lit (2,2) is taken.
		remote[84] = 1;
		remote[95] = 2;
		ByteUtils.writeIntAt(remote, 34, 700);
		ByteUtils.writeIntAt(remote, 52, 20261216);
		byte[] snap = snapshot(app, remote);
		app.restoreSnapshot(snap);
		assertTrue(app.isCubeLit(1, 1));
		assertTrue(app.isCubeLit(2, 2));
		assertEquals(700, app.getScore());
		// the snapshot's pending bonus is claimed and stays cleared
		assertEquals(0, ByteUtils.bytesToIntAt(app.getProgressData(), 52));
		assertTrue(app.snapshotChanged);
	}

	@Test
	void restoreSnapshotFoldsPendingRewardIntoBonus() throws Exception {
		GameScreen app = Game.menu(dir).app;
		byte[] remote = app.getProgressData().clone();
		ByteUtils.writeIntAt(remote, 30, 250);
		ByteUtils.writeIntAt(remote, 34, 300);
		app.restoreSnapshot(snapshot(app, remote));
		assertEquals(0, app.getReward());
		assertEquals(10, app.getProgressData()[26]);
		// The reward of 250 is folded in: it clears, bonus rises one step to 10, and score loses
		// 25, which is 10% of 250.
		assertEquals(300 - 25, app.getScore());
	}

	@Test
	void failedLitCountIsStoredNegatedAndRetriedOnRestore() throws Exception {
		// A one-element array lets the test change the service's answer after the anonymous class
		// has captured it.
		boolean[] ok = { false };
		GameScreen app = new Game(dir, new DesktopServices() {
			@Override
			public boolean reportCount(int id, int count) {
				return ok[0];
			}
		}, "tutorialShowed=true").app;
		app.activateCube(1, 1);
		app.recordUnlock(2);
		app.updateLitCount();
		// The unreported lit count of 1 is kept negated.
		assertEquals(-1, app.getProgressData()[139]);
		assertEquals(2, app.getProgressData()[125]);
		ok[0] = true;
		// Once reporting works, restoring a snapshot retries and stores the count positive.
		app.restoreSnapshot(snapshot(app, app.getProgressData()));
		assertEquals(1, app.getProgressData()[139]);
	}
}
