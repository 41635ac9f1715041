// Stand-in for libGDX's GL20 (no-op).
package com.badlogic.gdx;

import java.nio.IntBuffer;

public class GL20 {
	public void glClearColor(float r, float g, float b, float a) {
	}

	public void glClear(int mask) {
	}

	public void glGetIntegerv(int name, IntBuffer params) {
		// A fixed 4096 whatever is asked; libGDX's GL20 queries the OpenGL driver.
		params.put(0, 4096);
	}
}
