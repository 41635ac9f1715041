// Stand-in for libGDX's SpriteBatch: draws no pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class y implements a {
	public void a() {
	}

	public void b() {
	}

	public void c() {
	}

	public void a(Matrix4 matrix) {
	}

	/**
	 * There is no begin check, while libGDX throws when drawing outside begin and end.
	 */
	public void a(ag region, float x, float y, float width, float height) {
	}

	public void a(ag region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
	}
}
