// Stand-in for libGDX's Color: c GRAY; without pixels the components are not kept.
package com.badlogic.gdx.graphics;

public class Color {
	public static final Color c = new Color(0.5f, 0.5f, 0.5f, 1f);

	public Color(float r, float g, float b, float a) {
	}
}
