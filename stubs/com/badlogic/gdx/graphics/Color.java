// Stand-in for libGDX's Color: c GRAY.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color c = new Color(0.5f, 0.5f, 0.5f, 1f);
	public float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
