// Stand-in for libGDX's Camera: a() update, f combined; with no pixels drawn, no matrix is computed.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
	public final Vector3 position = new Vector3();
	public final Matrix4 f = new Matrix4();
	public float far = 100;
	public float viewportWidth, viewportHeight;

	public void a() {
	}

	public void lookAt(float x, float y, float z) {
	}
}
