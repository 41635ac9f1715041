// Stand-in for libGDX's Vector3 (real name).
package com.badlogic.gdx.math;

public class Vector3 extends aq {
	public Vector3() {
	}

	public Vector3(float x, float y, float z) {
		super(x, y, z);
	}
}
