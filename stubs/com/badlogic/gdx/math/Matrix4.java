// Stand-in for libGDX's Matrix4: column-major val[16], real maths.
package com.badlogic.gdx.math;

public class Matrix4 {
	public final float[] val = new float[16];

	public Matrix4() {
		idt();
	}

	public Matrix4 idt() {
		java.util.Arrays.fill(val, 0);
		val[0] = val[5] = val[10] = val[15] = 1;
		return this;
	}

	// setToTranslation
	public Matrix4 a(Vector3 v) {
		return b(v.a, v.b, v.c, 1, 1, 1);
	}

	// setToTranslationAndScaling
	public Matrix4 b(float x, float y, float z, float sx, float sy, float sz) {
		idt();
		val[12] = x;
		val[13] = y;
		val[14] = z;
		val[0] = sx;
		val[5] = sy;
		val[10] = sz;
		return this;
	}
}
