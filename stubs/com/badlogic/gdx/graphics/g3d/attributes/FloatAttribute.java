// Stand-in for libGDX's FloatAttribute: a(value) createShininess.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class FloatAttribute extends Attribute {
	public static final long Shininess = 256;
	/**
	 * The value is dropped, while libGDX stores it.
	 */
	public FloatAttribute(long type, float value) {
		super(type);
	}

	public static FloatAttribute a(float value) {
		return new FloatAttribute(Shininess, value);
	}
}
