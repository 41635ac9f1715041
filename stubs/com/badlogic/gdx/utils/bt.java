// Stand-in for libGDX's StringBuilder: a(n) setLength, b append char or int, c append String.
package com.badlogic.gdx.utils;

public class bt implements CharSequence {
	private final java.lang.StringBuilder text = new java.lang.StringBuilder();

	public void a(int length) {
		text.setLength(length);
	}

	public bt b(char c) {
		text.append(c);
		return this;
	}

	public bt b(int value) {
		text.append(value);
		return this;
	}

	public bt c(String s) {
		text.append(s);
		return this;
	}

	public int length() {
		return text.length();
	}

	public char charAt(int index) {
		return text.charAt(index);
	}

	public CharSequence subSequence(int start, int end) {
		return text.subSequence(start, end);
	}

	public String toString() {
		return text.toString();
	}
}
