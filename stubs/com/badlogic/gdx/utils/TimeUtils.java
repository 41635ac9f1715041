// Stand-in for libGDX's TimeUtils: nanoTime() and a() read one clock that the runner advances per frame.
package com.badlogic.gdx.utils;

public final class TimeUtils {
	private static long clock = 1_000_000_000L;

	public static long nanoTime() {
		return clock;
	}

	public static long a() {
		return clock;
	}

	public static void advance(long nanos) {
		clock += nanos;
	}
}
