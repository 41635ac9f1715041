// Stand-in for libGDX's ByteArray: a items, b size; a() gives exactly size bytes.
package com.badlogic.gdx.utils;

import java.util.Arrays;

public class g {
	public byte[] a;
	public int b;

	public g() {
		a = new byte[16];
	}

	public g(byte[] bytes) {
		a = bytes.clone();
		b = bytes.length;
	}

	public byte[] a() {
		return Arrays.copyOf(a, b);
	}
}
