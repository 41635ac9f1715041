// Stand-in for libGDX's ModelBatch (obfuscated name): render counts one instance, no pixels.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.backend.DrawLog;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;

public class f_2 {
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
