// Stand-in for libGDX's TextureAttribute: b Diffuse, n scaleV.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g2d.ag;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class TextureAttribute extends Attribute {
	public static final long b = 512;
	public float n = 1;

	public TextureAttribute(long type, ag region) {
		super(type);
	}

	// createDiffuse
	public static TextureAttribute a(ag region) {
		return new TextureAttribute(b, region);
	}
}
