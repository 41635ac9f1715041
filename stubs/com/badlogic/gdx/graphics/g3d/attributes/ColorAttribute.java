// Stand-in for libGDX's ColorAttribute: b Diffuse, c Specular, g AmbientLight.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class ColorAttribute extends Attribute {
	public static final long b = 2, c = 4, d = 8, g = 64;

	/**
	 * The colour is dropped, while libGDX keeps it in a color field.
	 */
	public ColorAttribute(long type, float r, float g, float b, float a) {
		super(type);
	}

	public ColorAttribute(long type, Color color) {
		super(type);
	}

	// createAmbient
	public static ColorAttribute a(Color color) {
		return new ColorAttribute(d, color);
	}

	// createSpecular
	public static ColorAttribute b(Color color) {
		return new ColorAttribute(c, color);
	}
}
