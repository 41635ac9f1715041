// Stand-in for libGDX's Viewport (a stretching one): an OrthographicCamera centred on the world.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;

public class d {
	private final float worldWidth, worldHeight;
	private final OrthographicCamera camera = new OrthographicCamera();
	private int screenWidth, screenHeight;

	public d(float worldWidth, float worldHeight) {
		this.worldWidth = worldWidth;
		this.worldHeight = worldHeight;
		update((int) worldWidth, (int) worldHeight);
	}

	public Camera getCamera() {
		return camera;
	}

	public float getWorldWidth() {
		return worldWidth;
	}

	public float getWorldHeight() {
		return worldHeight;
	}

	public void update(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		camera.setToOrtho(false, worldWidth, worldHeight);
	}

	// screen pixels (y down from the top) to world coordinates (y up)
	public Vector3 unproject(Vector3 screen) {
		return screen.a(screen.a * worldWidth / screenWidth, (screenHeight - screen.b) * worldHeight / screenHeight, 0);
	}
}
