// Stand-in for libGDX's PerspectiveCamera.
package com.badlogic.gdx.graphics;

public class PerspectiveCamera extends Camera {
	public float fieldOfView;

	/**
	 * libGDX also calls update() here.
	 */
	public PerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
		this.fieldOfView = fieldOfView;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
	}
}
