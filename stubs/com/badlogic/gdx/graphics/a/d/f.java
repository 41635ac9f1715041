// Stand-in for libGDX's NodePart: a meshPart, b material.
package com.badlogic.gdx.graphics.a.d;

import com.badlogic.gdx.graphics.g3d.Material;

public class f {
	public b a;
	public Material b;
}
