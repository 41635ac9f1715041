// Stand-in for libGDX's GLProfiler (no-op, counts nothing).
package com.badlogic.gdx.graphics.profiling;

import com.badlogic.gdx.Graphics;

public class GLProfiler {
	public GLProfiler(Graphics graphics) {
	}

	public void a() {
	}

	public void b() {
	}

	public void i() {
	}

	/**
	 * This always returns 0, while libGDX counts GL calls when enabled.
	 */
	public int d() {
		return 0;
	}

	public int e() {
		return 0;
	}

	public int f() {
		return 0;
	}

	public int g() {
		return 0;
	}

	public Object h() {
		return "0";
	}
}
