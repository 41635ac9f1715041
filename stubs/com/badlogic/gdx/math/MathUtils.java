// Stand-in for libGDX's MathUtils: c sinDeg, d cosDeg.
package com.badlogic.gdx.math;

public final class MathUtils {
	public static float c(float degrees) {
		return (float) Math.sin(Math.toRadians(degrees));
	}

	public static float d(float degrees) {
		return (float) Math.cos(Math.toRadians(degrees));
	}
}
