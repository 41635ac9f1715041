// Stand-in for libGDX's ModelBatch: render counts one instance, no pixels.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.backend.DrawLog;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.a.g.k;

public class ModelBatch {
	public ModelBatch(k shaderProvider) {
	}

	public void a(Camera camera) {
	}

	public void b(Camera camera) {
	}

	public void b() {
	}

	public void c() {
	}

	public void a(RenderableProvider provider, Environment environment) {
		DrawLog.instance();
	}
}
