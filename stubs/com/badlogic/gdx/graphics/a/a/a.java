// Stand-in for libGDX's BlendingAttribute: f opacity.
package com.badlogic.gdx.graphics.a.a;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class a extends Attribute {
	public static final long TYPE = 1L;
	public float f = 1;

	public a(int sourceFunc, int destFunc) {
		super(TYPE);
	}
}
