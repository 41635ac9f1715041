// Stand-in for libGDX's OrthographicCamera.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
	public float zoom = 1;

	public OrthographicCamera() {
		near = 0;
	}

	// centres the camera on (w/2, h/2), y up unless yDown
	public void setToOrtho(boolean yDown, float width, float height) {
		up.a(0, yDown ? -1 : 1, 0);
		direction.a(0, 0, yDown ? 1 : -1);
		position.a(width / 2, height / 2, 0);
		viewportWidth = width;
		viewportHeight = height;
		a();
	}

	public void a() {
		float w = zoom * viewportWidth / 2, h = zoom * viewportHeight / 2;
		projection.setToOrtho(-w, w, -h, h, near, far);
		combine();
	}
}
