// Stand-in for libGDX's Vector3 (obfuscated name): a x, b y, c z.
package com.badlogic.gdx.math;

public class aq {
	public float a, b, c;

	public aq() {
	}

	public aq(float x, float y, float z) {
		a(x, y, z);
	}

	public aq a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}
}
