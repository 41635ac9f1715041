// Stand-in for libGDX's HdpiUtils: b glViewport (no-op).
package com.badlogic.gdx.graphics.glutils;

public final class k {
	public static void b(int x, int y, int width, int height) {
	}
}
