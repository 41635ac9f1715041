// Stand-in for libGDX's Material; the engine creates it.
package com.badlogic.gdx.graphics.g3d;

public class Material extends Attributes {
	public Material(Attribute... attributes) {
		for (Attribute attribute : attributes) a(attribute);
	}
}
