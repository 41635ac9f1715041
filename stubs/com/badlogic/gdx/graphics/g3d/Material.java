// Stand-in for libGDX's Material (real name); the engine creates this one.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.a.d_2;

public class Material extends d_2 {
	public Material(Attribute... attributes) {
		for (Attribute attribute : attributes) a(attribute);
	}
}
