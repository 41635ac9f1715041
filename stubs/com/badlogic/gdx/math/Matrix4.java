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
	public Matrix4 a(aq v) {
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

	public Matrix4 setToOrtho(float left, float right, float bottom, float top, float near, float far) {
		idt();
		val[0] = 2 / (right - left);
		val[5] = 2 / (top - bottom);
		val[10] = -2 / (far - near);
		val[12] = -(right + left) / (right - left);
		val[13] = -(top + bottom) / (top - bottom);
		val[14] = -(far + near) / (far - near);
		return this;
	}

	public Matrix4 setToProjection(float near, float far, float fovy, float aspect) {
		idt();
		float f = (float) (1 / Math.tan(Math.toRadians(fovy) / 2));
		val[0] = f / aspect;
		val[5] = f;
		val[10] = (far + near) / (near - far);
		val[11] = -1;
		val[14] = 2 * far * near / (near - far);
		val[15] = 0;
		return this;
	}

	// view matrix looking from eye along dir with up
	public Matrix4 setToLookAt(aq eye, aq dir, aq up) {
		float[] z = norm(-dir.a, -dir.b, -dir.c);
		float[] x = norm(up.b * z[2] - up.c * z[1], up.c * z[0] - up.a * z[2], up.a * z[1] - up.b * z[0]);
		float[] y = {z[1] * x[2] - z[2] * x[1], z[2] * x[0] - z[0] * x[2], z[0] * x[1] - z[1] * x[0]};
		idt();
		for (int i = 0; i < 3; i++) {
			val[i * 4] = x[i];
			val[i * 4 + 1] = y[i];
			val[i * 4 + 2] = z[i];
		}
		val[12] = -(x[0] * eye.a + x[1] * eye.b + x[2] * eye.c);
		val[13] = -(y[0] * eye.a + y[1] * eye.b + y[2] * eye.c);
		val[14] = -(z[0] * eye.a + z[1] * eye.b + z[2] * eye.c);
		return this;
	}

	static float[] norm(float x, float y, float z) {
		float l = (float) Math.sqrt(x * x + y * y + z * z);
		return l == 0 ? new float[] {x, y, z} : new float[] {x / l, y / l, z / l};
	}

	// this = a * b
	public Matrix4 setToProduct(Matrix4 a, Matrix4 b) {
		float[] r = new float[16];
		for (int c = 0; c < 4; c++)
			for (int row = 0; row < 4; row++)
				for (int k = 0; k < 4; k++) r[c * 4 + row] += a.val[k * 4 + row] * b.val[c * 4 + k];
		System.arraycopy(r, 0, val, 0, 16);
		return this;
	}
}
