// Stand-in for libGDX's NodePart: a meshPart, b material.
package com.badlogic.gdx.graphics.a.d;

import com.badlogic.gdx.graphics.a.d_2;

public class f {
	public b a;
	public d_2 b;
}
