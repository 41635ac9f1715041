/*
 * Each test stands alone: timer tests step the fake clock through TimeUtils.advance in
 * nanoseconds, byte and crypto tests call their helpers directly, and the last two start a Game
 * rooted in JUnit's temporary directory and check what it shows or writes to its preferences.
 */
package com.draretro.starcubes;

import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.utils.TimeUtils;
import com.draretro.starcubes.desktop.DesktopCrypto;
import com.draretro.starcubes.util.ByteUtils;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// CountdownTimer, ByteUtils, the desktop Crypto, the menu's back steps and a broken paused save.
class PartsTest {
	@TempDir
	Path dir;

	/**
	 * Nanoseconds per millisecond, since TimeUtils.advance takes nanoseconds.
	 */
	static final long MS = 1000000L;

	@Test
	void timerHoldsWhilePausedAndResumes() {
		CountdownTimer t = new CountdownTimer(1000);
		t.start();
		TimeUtils.advance(300 * MS);
		t.pause();
		TimeUtils.advance(5000 * MS);
		// Time spent paused doesn't count: 1000 - 300 = 700, even after 5000 ms more.
		assertEquals(700, t.getRemainingMillis());
		t.resume();
		TimeUtils.advance(200 * MS);
		assertEquals(500, t.getRemainingMillis());
		assertFalse(t.isFinished());
		TimeUtils.advance(600 * MS);
		// Only 500 ms were left, so 600 more passes the end.
		assertTrue(t.isFinished());
	}

	@Test
	void pausedTimerStateRestoresIntoAnotherTimer() {
		CountdownTimer t = new CountdownTimer(1000);
		// The 2000 here replaces the constructor's 1000; 500 ms before the pause and 500 after the
		// restore leave 1000.
		t.startCounted(2000, 3);
		t.setTag(5);
		TimeUtils.advance(500 * MS);
		t.pause();
		CountdownTimer copy = new CountdownTimer(1);
		copy.restore(t.getState());
		copy.resume();
		TimeUtils.advance(500 * MS);
		assertEquals(1000, copy.getRemainingMillis());
		assertEquals(2000, copy.getDuration());
		assertEquals(3, copy.getCount());
		assertEquals(5, copy.getTag());
		assertTrue(copy.isActive());
	}

	@Test
	void byteUtilsBigEndianAndBounds() {
		byte[] b = new byte[6];
		// -2 goes big-endian as FF FF FF FE into bytes 2..5, then 258 = 0x0102 as 1, 2 into bytes
		// 0..1.
		ByteUtils.writeIntAt(b, 2, -2);
		ByteUtils.writeShortAt(b, 0, (short) 258);
		assertArrayEquals(new byte[] { 1, 2, -1, -1, -1, -2 }, b);
		assertEquals(-2, ByteUtils.bytesToIntAt(b, 2));
		assertEquals(258, ByteUtils.bytesToShort(b, 0));
		assertEquals(-1, ByteUtils.bytesToShort(b, 3));
		// Reads past the end give 0 instead of throwing: four bytes from 3, two from 5, a null
		// array and, below, bytesToInt on six bytes.
		assertEquals(0, ByteUtils.bytesToIntAt(b, 3));
		assertEquals(0, ByteUtils.bytesToShort(b, 5));
		assertEquals(0, ByteUtils.bytesToIntAt(null, 0));
		assertEquals(-2, ByteUtils.bytesToInt(ByteUtils.intToBytes(-2)));
		assertEquals(0, ByteUtils.bytesToInt(b));
		assertEquals(-3L << 40, ByteUtils.bytesToLong(ByteUtils.longToBytes(-3L << 40)));
		// Writes have no such guard: a short at index 5 throws.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> ByteUtils.writeShortAt(b, 5, (short) 1));
	}

	@Test
	void cryptoRoundTripsUnderItsIdAndKeepsEmptyIdEmpty() {
		DesktopCrypto c = new DesktopCrypto();
		c.setPlayerId("p1");
		String text = c.encrypt("{\"a\":[1,2]}");
		assertEquals("{\"a\":[1,2]}", c.decrypt(text));
		c.setPlayerId("p2");
		// Another player id must not decrypt the same text back.
		assertNotEquals("{\"a\":[1,2]}", c.decrypt(text));
		assertEquals("", c.decrypt("not base64!"));
		String key = c.encryptPlayerId("player1");
		assertEquals(key, new DesktopCrypto().encryptPlayerId("player1"));
		// Only letters, digits, underscore and hyphen, and a fresh instance gives the same result.
		assertTrue(key.matches("[A-Za-z0-9_-]+"), key);
		assertEquals("player1", c.decryptPlayerId(key));
		assertSame("", c.encryptPlayerId(""));
		assertEquals("", c.decryptPlayerId(null));
		assertEquals("", c.decryptPlayerId(""));
	}

	@Test
	void backClosesPopupFirstAndEndsOnMainMenu() throws Exception {
		Game g = Game.menu(dir);
		g.tap("ABOUT");
		// Code 4 is libGDX's Keys.BACK; the first press closes the About popup but keeps its text.
		g.key(4);
		assertFalse(g.shows("OK"));
		assertTrue(g.shows("Game made by:"));
		g.key(4);
		assertTrue(g.shows("PLAY"));
		g.key(4);
		// A back from the main menu should exit, and an ended DesktopRunner answers every command
		// with an empty string.
		assertEquals("", g.show());
	}

	@Test
	void brokenPausedSaveFallsBackToMenu() throws Exception {
		Game g = new Game(dir, "tutorialShowed=true", "paused=true", "GameDataShared=broken");
		assertTrue(g.shows("PLAY"), g.show());
		assertEquals("false", g.prefs().getProperty("paused"));
	}
}
