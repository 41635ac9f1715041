// Stand-in for libGDX's OrthographicCamera.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
	// centres the camera on (w/2, h/2)
	public void setToOrtho(boolean yDown, float width, float height) {
		position.a(width / 2, height / 2, 0);
		viewportWidth = width;
		viewportHeight = height;
	}
}
