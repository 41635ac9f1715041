/*
 * Tests the board rules two ways. Static grids built from text by grid go through BoardLayout's
 * gravity, rotate and match and are read back by rows. Live tests start pack 1, level 1 through
 * Game, write cells into a PlayerBoard with put, then press keys, wait and check board state.
 */
package com.draretro.starcubes;

import static org.junit.jupiter.api.Assertions.*;

import com.draretro.starcubes.util.CubeEffect;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The board rules of rules.md, on the grid rules the boards run and on a running match.
class BoardRulesTest {
	@TempDir
	Path dir;

	/**
	 * R is the colour that grid gives 'm' and 'x' cubes, so those cubes connect with '1' cubes.
	 */
	static final int R = 1, G = 2, GRAY = Cube.GRAY;

	// rows from the top, '.' empty, digits colours, 'g' gray, 'm' / 'x' a red MULTI / EXPLODE cube
	static Cube[] grid(String... rows) {
		// n comes from the row count; the index c + (n - 1 - r) * n puts the last string at
		// indices 0 to n - 1, so cell 0 is the bottom left.
		int n = rows.length;
		Cube[] g = new Cube[n * n];
		for (int r = 0; r < n; r++)
			for (int c = 0; c < n; c++) {
				char ch = rows[r].charAt(c);
				Cube cube = g[c + (n - 1 - r) * n] = new Cube(null);
				if (ch == 'g')
					cube.set(GRAY, CubeEffect.NONE);
				else if (ch == 'm' || ch == 'x')
					cube.set(R, ch == 'm' ? CubeEffect.MULTI : CubeEffect.EXPLODE);
				else if (ch != '.')
					cube.set(ch - '0', CubeEffect.NONE);
			}
		return g;
	}

	/**
	 * Reverses grid for colours: it prints the top row first, with spaces between rows and 'w' for
	 * white; 'm' and 'x' cubes print as their colour digit.
	 */
	static String rows(Cube[] g) {
		int n = (int) Math.sqrt(g.length);
		StringBuilder s = new StringBuilder();
		for (int r = n - 1; r >= 0; r--) {
			for (int c = 0; c < n; c++) {
				int color = g[c + r * n].color;
				s.append(color == 0 ? '.' : color == GRAY ? 'g' : color == Cube.WHITE ? 'w' : (char) ('0' + color));
			}
			s.append(r > 0 ? " " : "");
		}
		return s.toString();
	}

	@Test
	void connectedBlockFallsAsOne() {
		// The 2 in column 1 has an empty cell below it, but its block rests on the 1 once the
		// column 0 cube lands, so all three drop one row together; the second call moves nothing
		// and returns false.
		Cube[] g = grid(".2..", "22..", "....", "1...");
		assertTrue(BoardLayout.gravity(g, 4));
		assertEquals(".... .2.. 22.. 1...", rows(g));
		assertFalse(BoardLayout.gravity(g, 4));
	}

	@Test
	void grayCubesFallAlone() {
		// The grays sit side by side yet drop separately: the left one stops on the 1 and the
		// right one reaches the floor.
		Cube[] g = grid("....", "gg..", "....", "1...");
		BoardLayout.gravity(g, 4);
		assertEquals(".... .... g... 1g..", rows(g));
	}

	@Test
	void quarterTurnsBothWays() {
		Cube[] g = grid("....", "....", "....", ".12.");
		BoardLayout.rotate(g, 4, true);
		assertEquals(".... 1... 2... ....", rows(g));
		// One turn with true and two with false leave the pair a quarter turn the other way; no
		// gravity follows a turn.
		BoardLayout.rotate(g, 4, false);
		BoardLayout.rotate(g, 4, false);
		assertEquals(".... ...2 ...1 ....", rows(g));
	}

	@Test
	void groupsOfFourOrMoreTurnWhite() {
		// Only the four 2s connect; the bottom 1s and the lone 1 touch each other only diagonally,
		// so only the 2s turn white. In the second grid the five 1s form one group.
		Cube[] g = grid("....", "2...", "2221", "111.");
		assertEquals(4, BoardLayout.match(g, 4, null));
		assertEquals(".... w... www1 111.", rows(g));
		Cube[] l = grid("....", "1...", "1...", "1112");
		assertEquals(5, BoardLayout.match(l, 4, null));
	}

	@Test
	void grayNeverConnectsAndMultiJoinsAnyColour() {
		assertEquals(0, BoardLayout.match(grid("....", "....", "....", "gggg"), 4, null));
		// The red MULTI cube in the third column links the 2s on either side into a group of four.
		Cube[] g = grid("....", "....", "....", "22m2");
		assertEquals(4, BoardLayout.match(g, 4, null));
	}

	@Test
	void explodeCubeTakesItsNeighboursAlong() {
		// The x cube joins the three 1s below it to make a red group of four; the 2 above it, the
		// 2 to its right and the diagonal gray go too, so 4 + 3 = 7.
		Cube[] g = grid("....", "2g..", "x2..", "111.");
		assertEquals(7, BoardLayout.match(g, 4, null));
		assertEquals(".... ww.. ww.. www.", rows(g));
	}

	// a running level: pack 1, level 1 against the AI
	static Game level(Path dir) throws Exception {
		Game g = Game.menu(dir);
		JobsTest.playLevel(g);
		return g;
	}

	/**
	 * Overwrites every cell, so the rows must match the board's size and each call replaces the
	 * previous layout.
	 */
	static void put(PlayerBoard b, String... rows) {
		Cube[] g = grid(rows);
		for (int i = 0; i < g.length; i++)
			b.layout.cells[i].set(g[i].color, g[i].effect);
	}

	@Test
	void tetrominoShapesLightTheirMarkers() throws Exception {
		PlayerBoard b = level(dir).match().leftBoard;
		String[][] shapes = { { ".....", ".....", ".1...", ".1...", "11..." }, // J
				{ ".....", ".....", "1....", "1....", "11..." }, // L
				{ ".....", ".....", ".....", ".....", "1111." }, // I, turned
				{ ".....", ".....", ".....", ".11..", "11..." }, // S
				{ ".....", ".....", ".....", "11...", ".11.." }, // Z
				{ ".....", ".....", ".....", "111..", ".1..." }, // T
				{ ".....", ".....", ".....", "11...", "11..." } }; // O
		// Marker indices follow addPieceHolder's region order: t 0, j 1, z 2, o 3, s 4, l 5, i 6.
		int[] markers = { 1, 5, 6, 4, 2, 0, 3 };
		for (int k = 0; k < shapes.length; k++) {
			put(b, shapes[k]);
			assertEquals(4, BoardLayout.match(b.layout.cells, 5, b));
			assertEquals(1, b.state.pieceStatus(markers[k]), "shape " + k);
		}
		assertEquals(7, b.state.getTetroGroupCount());
	}

	@Test
	void bothBoardsDrawTheSameCubes() throws Exception {
		Game g = Game.menu(dir);
		g.tap("PLAY");
		g.tap(135, 572);
		g.tap(151, 571);
		PlayerBoard left = g.match().leftBoard, right = g.match().rightBoard;
		// At most 600 frames are run, stopping once both boards have counted a round; only then
		// are the two piece grids' top rows compared.
		for (int i = 0; i < 600 && (right.state.rounds == 0 || left.state.rounds == 0); i++)
			g.run.frame();
		int count = 0;
		for (int c = 0; c < 5; c++) {
			assertEquals(left.pieceGrid.cellAt(c, 0).color, right.pieceGrid.cellAt(c, 0).color);
			count += left.pieceGrid.cellAt(c, 0).isActive() ? 1 : 0;
		}
		assertTrue(count >= 1 && count <= 2, "level 1-1 drops 1 to 2 cubes: " + count);
	}

	@Test
	void destroyedGroupBlinksAndFallSendsItWithBonusCube() throws Exception {
		Game g = level(dir);
		PlayerBoard left = g.match().leftBoard, right = g.match().rightBoard;
		right.pause();
		// With the right board paused, the first key leaves the left board's four cubes pending.
		// The second key sends them to the right board as a chain of four with one green bonus.
		put(left, ".....", ".....", ".....", ".....", "1111.");
		g.key(21);
		g.run.wait(0.5f);
		assertEquals(4, left.state.getPendingCubes());
		assertTrue(left.state.level.isActive());
		g.key(20);
		assertEquals(4, right.state.chainCount());
		assertEquals(1, right.state.getGreenBonusCount());
		assertEquals(0, left.state.getPendingCubes());
		g.key(20);
		g.run.wait(2f);
		boolean bonus = false;
		for (int c = 0; c < 5; c++)
			bonus |= left.pieceGrid.cellAt(c, 0).effect() == CubeEffect.EXPLODE;
		assertTrue(bonus);
	}

	@Test
	void cascadeRaisesTheCombo() throws Exception {
		Game g = level(dir);
		PlayerBoard left = g.match().leftBoard;
		// Clearing 1111 drops the three 2s beside the bottom-right 2, which forms a second group:
		// 4 + 4 = 8 cubes over two clears. The emptied piece row adds no cubes.
		put(left, ".....", ".....", ".....", ".222.", "11112");
		for (int c = 0; c < 5; c++)
			left.pieceGrid.cellAt(c, 0).clear();
		g.key(20);
		g.run.wait(2f);
		assertEquals(2, left.layout.comboCount());
		assertEquals(8, left.state.mainCount());
		assertTrue(g.shows("×2"), g.show());
	}

	@Test
	void receivedSlowdownStretchesTheGaugeThirtySecondsACharge() throws Exception {
		Game g = level(dir);
		PlayerBoard left = g.match().leftBoard;
		left.state.addSpecial(2, 2);
		g.key(20);
		g.run.wait(1f);
		assertEquals(2, left.state.bonusCount());
		// Two charges at 30000 ms each give 60000 ms.
		assertEquals(60000, left.state.topCounter.getDuration());
		assertEquals(15000, left.state.waitGauge.getDuration());
	}

	@Test
	void pauseHoldsTheGauges() throws Exception {
		Game g = level(dir);
		g.key(44);
		int left = g.match().leftBoard.state.waitGauge.getRemainingMillis();
		int right = g.match().rightBoard.state.waitGauge.getRemainingMillis();
		g.run.wait(3f);
		assertEquals(left, g.match().leftBoard.state.waitGauge.getRemainingMillis());
		assertEquals(right, g.match().rightBoard.state.waitGauge.getRemainingMillis());
	}

	@Test
	void fullColumnLosesTheMatch() throws Exception {
		Game g = level(dir);
		PlayerBoard left = g.match().leftBoard;
		// A checkerboard of gray and 1s fills every cell with no two 1s side by side, so nothing
		// can clear.
		put(left, "g1g1g", "1g1g1", "g1g1g", "1g1g1", "g1g1g");
		g.key(20);
		g.run.wait(1f);
		assertTrue(g.match().matchEnded);
		assertTrue(g.match().rightBoard.state.isWinner());
		assertFalse(left.state.isWinner());
	}

	// the lower board's texts are centred at 240 240, the upper board's at 240 160
	@Test
	void troubleHintShowsOnTheOtherBoardOfANearlyFullOne() throws Exception {
		Game g = level(dir);
		// Four grays fill column 0 under an empty top row; the loop waits up to ten seconds for
		// the hint.
		put(g.match().rightBoard, ".....", "g....", "g....", "g....", "g....");
		for (int i = 0; i < 20 && !g.show().contains("trouble"); i++)
			g.run.wait(0.5f);
		assertTrue(g.show().contains("send him some cubes!\" 240 240"), g.show());
	}

	@Test
	void waitingCubesAutoFall() throws Exception {
		Game g = level(dir);
		PlayerBoard left = g.match().leftBoard;
		assertTrue(left.state.isPieceActive() && left.state.waitGauge.isActive());
		// Half a second before the gauge expires the board is still empty; one second later cubes
		// have fallen.
		g.run.wait(left.state.waitGauge.getRemainingMillis() / 1000f - 0.5f);
		assertEquals(0, JobsTest.cubes(left));
		g.run.wait(1f);
		assertTrue(JobsTest.cubes(left) > 0);
	}
}
