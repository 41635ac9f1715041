/*
 * Runs whole features end to end. Each test starts Game on its own temp folder, taps by label or
 * world point, presses keys and waits runner seconds. It then checks the show text, the GamePref
 * file or app state. Some tests start a second Game on the same folder to check what was saved;
 * BoardRulesTest also uses playLevel and cubes.
 */
package com.draretro.starcubes;

import static org.junit.jupiter.api.Assertions.*;

import com.draretro.starcubes.util.CubeEffect;
import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// One test a job, through the launcher's pieces and the runner.
class JobsTest {
	@TempDir
	Path dir;

	static com.badlogic.gdx.b.a music(Game g, String name) {
		return g.app.getAssets().a("music/" + name + ".ogg", com.badlogic.gdx.b.a.class);
	}

	// pack 1, level 1, until READY/GO is over
	static void playLevel(Game g) {
		g.tap("PLAY");
		g.tap(135, 572);
		g.tap(151, 571);
		g.run.wait(6f);
	}

	static void fill(PlayerBoard board) {
		// Gray never joins a group, so a board filled with it stays full.
		for (Cube cube : board.layout.cells)
			cube.set(Cube.GRAY, CubeEffect.NONE);
	}

	@Test
	void startShowsTutorialFirstThenMenu() throws Exception {
		Game first = new Game(dir);
		assertTrue(first.shows("TUTORIAL") && first.shows("SKIP"), first.show());
		// Game.menu rewrites GamePref with tutorialShowed=true, so the second start on the same
		// folder opens on the menu.
		Game next = Game.menu(dir);
		for (String b : new String[] { "PLAY", "ONLINE", "SCORES", "ABOUT", "EXIT" })
			assertTrue(next.shows(b), b);
	}

	@Test
	void menuPagesStepBack() throws Exception {
		Game g = Game.menu(dir);
		g.tap("PLAY");
		assertTrue(g.shows("SPECIAL") && g.shows("DEMO MODE"));
		g.tap(135, 572);
		assertTrue(g.shows("LEVEL 1 (5x5)") && g.shows("YOUR XP"));
		g.key(4);
		assertTrue(g.shows("DEMO MODE"));
		g.tap("BACK");
		g.tap(111, 744);
		assertTrue(g.shows("INVITE") && g.shows("SHARE") && g.shows("RATE"));
		g.key(4);
		g.tap("SCORES");
		assertTrue(g.shows("LEADERBOARD") && g.shows("ACHIEVEMENTS"));
		g.key(131);
		g.tap("ABOUT");
		assertTrue(g.show().contains("You earned  1"));
		g.tap("OK");
		assertEquals(1, g.app.getProgress());
		g.key(4);
		g.tap("EXIT");
		assertEquals("", g.show());
	}

	@Test
	void settingsPersistAndSignOutAsks() throws Exception {
		Game g = Game.menu(dir);
		g.tap(368, 744);
		// These two toggles write soundDisabled and musicDisabled. The spot at 240 580 signs in on
		// the first tap and asks for confirmation on the second.
		g.tap(343, 480);
		g.tap(343, 400);
		assertEquals("true", g.prefs().getProperty("soundDisabled"));
		assertEquals("true", g.prefs().getProperty("musicDisabled"));
		g.tap(240, 580);
		assertTrue(g.services.isSignedIn());
		g.tap(240, 580);
		g.tap("YES");
		assertFalse(g.services.isSignedIn());
		g.tap(343, 320);
		assertTrue(g.shows("SKIP"), g.show());
	}

	@Test
	void levelWonLightsItsCubeAndUnlocks() throws Exception {
		Game g = Game.menu(dir);
		g.app.activateCube(1, 1);
		g.tap("PLAY");
		g.tap(345, 572);
		g.tap(135, 572);
		g.tap(151, 411);
		assertTrue(g.shows("LEVEL 1 (5x5)"), g.show());
		g.tap(329, 571);
		g.run.wait(6f);
		g.tap(240, 100);
		assertTrue(cubes(g.match().leftBoard) > 0);
		fill(g.match().rightBoard);
		g.run.wait(12f);
		assertTrue(g.shows("YOU\\nWIN!!!") && g.show().contains("YOU EARNED 1"), g.show());
		g.tap("OK");
		assertTrue(g.shows("You unlocked\\nlevel") && g.shows("2 (6x6)"), g.show());
		g.tap("OK");
		assertTrue(g.shows("LEVEL 1 (5x5)"));
		// The second Game on the same folder, started after the runner's pause, must see the lit
		// cube and the unlocks.
		g.run.command("pause");
		GameScreen next = new Game(dir).app;
		assertTrue(next.isCubeLit(1, 2) && next.isLevelUnlocked(1, 4) && next.isArcadeUnlocked(2));
	}

	@Test
	void specialStepsWithinBoundsAndStarts() throws Exception {
		Game g = Game.menu(dir);
		// Bytes 80 to 83 of the progress data are set to 2 and committed before the special page
		// opens.
		for (int i = 80; i < 84; i++)
			g.app.getProgressData()[i] = 2;
		g.app.commitChanges();
		g.tap("PLAY");
		g.tap("SPECIAL");
		for (int i = 0; i < 5; i++)
			g.tap(308, 520);
		// Five presses at 308 520 bring the page to 8; the match then starts on an 8 by 8 grid
		// with a negative stage.
		assertTrue(g.show().contains("text \"8\\n"), g.show());
		g.tap(240, 673);
		assertEquals(8, g.match().leftBoard.layout.n);
		assertTrue(g.match().gameState.getStage() < 0);
	}

	@Test
	void demoPlaysItselfAndExits() throws Exception {
		Game g = Game.menu(dir);
		g.tap("PLAY");
		g.tap("DEMO MODE");
		assertTrue(g.show().contains("In DEMO mode"));
		g.tap("OK");
		g.run.wait(3f);
		GameScreen2 demo = g.match();
		assertTrue(demo.isDemoMode && demo.leftBoard.state.aiLevel > 0);
		g.tap(240, 400);
		assertTrue(g.show().contains("WATCH"));
		fill(demo.leftBoard);
		// With the AI board full, the demo ends within 20 seconds and another screen replaces the
		// match.
		g.run.wait(20f);
		assertNotSame(demo, g.app.f());
		g.tap("EXIT");
		assertTrue(g.shows("DEMO MODE"));
	}

	@Test
	void tutorialPausesAndGrantsXpOnceAtTheEnd() throws Exception {
		Game g = new Game(dir);
		assertTrue(followTutorial(g, 1).contains("TUTORIAL\\nFINISHED!"));
		assertTrue(g.match().leftBoard.state.mainCount() > 0);
		assertEquals(1, g.app.getProgress());
		for (int i = 0; i < 10 && g.shows("OK"); i++)
			g.tap("OK");
		assertTrue(g.shows("PLAY"));
		assertEquals("true", g.prefs().getProperty("tutorialShowed"));
		g.tap(368, 744);
		g.tap(343, 320);
		// pauseAt 0 never equals the hint count, which starts at 1, so this run never pauses.
		// Progress stays at 1, so a second finish grants nothing.
		followTutorial(g, 0);
		assertEquals(1, g.app.getProgress());
	}

	// touches every "Touch Here" hint until the tutorial's last dialog shows; returns that frame.
	// At hint pauseAt the back key pauses and RESUME resumes first.
	static String followTutorial(Game g, int pauseAt) {
		for (int i = 0, hint = 0; i < 300; i++) {
			String s = g.show();
			int k = s.indexOf("\"Touch\\nHere\" ");
			if (s.contains("\"OK\""))
				return s;
			if (k < 0) {
				g.run.wait(0.5f);
				continue;
			}
			if (++hint == pauseAt) {
				g.key(4);
				assertTrue(g.shows("TUTORIAL\\nPAUSED"));
				g.tap("RESUME");
				assertFalse(g.shows("RESUME"));
			}
			// The marker is 14 characters: two quotes, Touch, the two-character \n, Here and a
			// space. The rest of the line up to the newline is x and y.
			String[] w = s.substring(k + 14, s.indexOf('\n', k)).split(" ");
			g.tap(Float.parseFloat(w[0]), Float.parseFloat(w[1]));
		}
		throw new AssertionError(g.show());
	}

	@Test
	void pausedMatchResumesAfterRestart() throws Exception {
		Game g = Game.menu(dir);
		playLevel(g);
		g.key(44);
		assertTrue(g.shows("GAME\\nPAUSED"));
		g.key(46);
		assertFalse(g.shows("GAME\\nPAUSED"));
		g.key(20);
		g.run.wait(1f);
		g.run.command("pause");
		assertEquals("true", g.prefs().getProperty("paused"));
		PlayerBoard left = g.match().leftBoard;
		Game next = new Game(dir);
		assertTrue(next.shows("GAME\\nPAUSED"), next.show());
		assertArrayEquals(colors(left), colors(next.match().leftBoard));
		assertEquals(left.state.rounds, next.match().leftBoard.state.rounds);
		// The reloaded wait gauge may differ from the saved one by up to 20 ms.
		assertEquals(left.state.waitGauge.getRemainingMillis(), next.match().leftBoard.state.waitGauge.getRemainingMillis(), 20);
	}

	static int cubes(PlayerBoard board) {
		int n = 0;
		for (Cube cube : board.layout.cells)
			n += cube.color != 0 ? 1 : 0;
		return n;
	}

	static int[] colors(PlayerBoard board) {
		int[] c = new int[board.layout.cells.length];
		for (int i = 0; i < c.length; i++)
			c[i] = board.layout.cells[i].color;
		return c;
	}

	@Test
	void rankedMatchPlaysRemoteActionsAndLeavingCostsItsReward() throws Exception {
		Game g = Game.menu(dir);
		g.app.activateCube(1, 1);
		g.tap("ONLINE");
		g.tap("RANKED");
		assertTrue(g.shows("WAITING FOR OPPONENT"));
		g.run.wait(12f);
		GameScreen2 m = g.match();
		assertTrue(m.isMultiplayer && m.rightBoard.state.isPieceActive());
		assertEquals(7, m.gameState.getMode());
		// The match config packs size * 1000 + stage, so size 5 and stage 3 give 5003.
		assertEquals(m.gameState.getGridSize() * 1000 + m.gameState.getStage(), g.services.getMatchConfig());
		assertEquals(0, cubes(m.rightBoard));
		// The right board starts empty; remote action 3, pushed through the services, puts cubes
		// on it within half a second.
		g.services.pushRemoteAction(3);
		g.run.wait(0.5f);
		assertTrue(cubes(m.rightBoard) > 0);
		assertTrue(g.app.getReward() > 0);
		g.key(4);
		g.tap("EXIT");
		assertTrue(g.shows("RANKED"));
		// Leaving the ranked match through back and EXIT drops the reward to 0.
		assertEquals(0, g.app.getReward());
	}

	@Test
	void tamperedSaveStartsFreshAndSignInSwitchesKey() throws Exception {
		Game g = new Game(dir, "tutorialShowed=true", "GameProgress=AAAA" + "B".repeat(40));
		byte[] p = g.app.getProgressData();
		assertEquals(140, p.length);
		assertEquals(List.of(1, 1, 1, 0), List.of((int) p[80], (int) p[84], (int) p[85], (int) p[86]));
		g.services.signIn();
		assertTrue(g.app.verifyPlayerId());
		g.app.activateCube(1, 1);
		g.run.command("pause");
		// After sign-in, PlayerId holds a key, and the progress is stored under a property of that
		// name, which a new Game reads back.
		String key = g.prefs().getProperty("PlayerId");
		assertNotNull(g.prefs().getProperty(key));
		assertTrue(new Game(dir).app.isCubeLit(1, 1));
	}

	@Test
	void hostCallsUpdateProgress() throws Exception {
		Game g = Game.menu(dir);
		g.app.activateCube(1, 1);
		g.app.activateCube(1, 2);
		g.app.updateLitCount();
		// updateLitCount writes the number of lit cubes, here 2, to the last byte, 139.
		assertEquals(2, g.app.getProgressData()[139]);
		assertEquals(g.app.getProgress(), g.app.toSnapshot()[1]);
		g.app.setHighLevel(30);
		assertEquals("25..49", g.app.getPageRange());
		// getPageRange returns the range for the high level once, 30 falling in 25..49, and
		// returns null on the next call.
		assertNull(g.app.getPageRange());
		g.services.signIn();
		// Sign-in stores autoSignInStatus 1, and a new Game on the same folder starts signed in.
		assertEquals("1", g.prefs().getProperty("autoSignInStatus"));
		assertTrue(new Game(dir).services.isSignedIn());
	}

	@Test
	void musicFollowsPackPauseSongsAndToggle() throws Exception {
		Game g = Game.menu(dir);
		playLevel(g);
		com.badlogic.gdx.b.a pack = music(g, "Cloud_Seed_-_Buried_In_Time"), song = music(g, "Zeropage_-_Void_Sensor");
		assertTrue(pack.d());
		g.run.command("pause");
		assertFalse(pack.d());
		g.run.command("resume");
		assertTrue(pack.d());
		g.key(4);
		g.key(4);
		g.key(4);
		g.tap("ABOUT");
		g.tap("OK");
		g.tap(367, 204);
		g.tap(393, 232);
		// Right after the song tap, the pack music still plays with e() under 0.35; a second later
		// it has stopped and the song plays.
		assertTrue(pack.d() && pack.e() < 0.35f);
		g.run.wait(1f);
		assertFalse(pack.d());
		assertTrue(song.d());
		g.key(4);
		g.key(4);
		g.tap(368, 744);
		// The toggle at 343 400 is the one that wrote musicDisabled in
		// settingsPersistAndSignOutAsks, and it stops the song.
		g.tap(343, 400);
		assertFalse(song.d());
	}
}
