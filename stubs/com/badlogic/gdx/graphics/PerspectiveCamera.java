// Stand-in for libGDX's PerspectiveCamera.
package com.badlogic.gdx.graphics;

public class PerspectiveCamera extends Camera {
	public float fieldOfView = 67;

	public PerspectiveCamera(float fieldOfView, float viewportWidth, float viewportHeight) {
		this.fieldOfView = fieldOfView;
		this.viewportWidth = viewportWidth;
		this.viewportHeight = viewportHeight;
		a();
	}

	public void a() {
		projection.setToProjection(Math.abs(near), Math.abs(far), fieldOfView, viewportWidth / viewportHeight);
		combine();
	}
}
