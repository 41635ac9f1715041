// Stand-in for libGDX's FloatAttribute: a(value) createShininess.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.g3d.Attribute;

public class FloatAttribute extends Attribute {
	public static final long Shininess = 256;
	public final float value;

	public FloatAttribute(long type, float value) {
		super(type);
		this.value = value;
	}

	public static FloatAttribute a(float value) {
		return new FloatAttribute(Shininess, value);
	}
}
