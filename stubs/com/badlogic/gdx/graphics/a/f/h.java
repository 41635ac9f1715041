// Stand-in for libGDX's DefaultShader.Config: c directional, d point, e spot light counts.
package com.badlogic.gdx.graphics.a.f;

public class h {
	public int c = 2, d = 5, e = 0;
}
