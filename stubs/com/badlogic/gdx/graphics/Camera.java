// Stand-in for libGDX's Camera: a() update, f combined.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.aq;

public abstract class Camera {
	public final aq position = new aq();
	public final aq direction = new aq(0, 0, -1);
	public final aq up = new aq(0, 1, 0);
	public final Matrix4 projection = new Matrix4();
	public final Matrix4 view = new Matrix4();
	public final Matrix4 f = new Matrix4();
	public float near = 1, far = 100;
	public float viewportWidth, viewportHeight;

	public abstract void a();

	protected void combine() {
		view.setToLookAt(position, direction, up);
		f.setToProduct(projection, view);
	}

	public void lookAt(float x, float y, float z) {
		direction.a(x - position.a, y - position.b, z - position.c);
	}
}
