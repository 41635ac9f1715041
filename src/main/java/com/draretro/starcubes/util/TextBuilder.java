/*
 * Builds short number labels, such as a plus or times sign followed by an int, into one builder
 * that every method returns.
 */
package com.draretro.starcubes.util;

import com.badlogic.gdx.utils.bt;

public class TextBuilder {

	/**
	 * Holds the '+' character passed by appendPlus.
	 */
	private static final char PLUS_CHAR = "+".charAt(0);

	private final bt builder = new bt();

	/**
	 * Each method returns the one shared builder field, so results from separate calls are the
	 * same object.
	 */
	public bt appendCharInt(char c, int i) {
		builder.a(0);
		builder.b(c);
		builder.b(i);
		return builder;
	}

	public bt appendInt(int i) {
		builder.a(0);
		builder.b(i);
		return builder;
	}

	public bt appendIntStringInt(int i1, String s, int i2) {
		builder.a(0);
		builder.b(i1);
		builder.c(s);
		builder.b(i2);
		return builder;
	}

	public bt appendPlus(int i) {
		return appendCharInt(PLUS_CHAR, i);
	}

	public bt appendTimes(int i) {
		// Passes the multiplication sign '×' as the prefix.
		return appendCharInt('×', i);
	}

}
