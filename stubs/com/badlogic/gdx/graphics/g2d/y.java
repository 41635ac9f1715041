// Stand-in for libGDX's SpriteBatch: draws no pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class y implements a {
	public boolean drawing;
	public Matrix4 projection = new Matrix4();

	public void a() {
		drawing = true;
	}

	public void b() {
		drawing = false;
	}

	public void c() {
	}

	public void a(Matrix4 matrix) {
		projection = matrix;
	}

	public void a(ag region, float x, float y, float width, float height) {
	}

	public void a(ag region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
	}
}
