// Stand-in for libGDX's ColorAttribute: b Diffuse, c Specular, g AmbientLight.
package com.badlogic.gdx.graphics.g3d.attributes;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g3d.Attribute;

public class ColorAttribute extends Attribute {
	public static final long b = 2, c = 4, d = 8, e = 16, f = 32, g = 64, h = 128;
	public final Color color;

	public ColorAttribute(long type, float r, float g, float b, float a) {
		this(type, new Color(r, g, b, a));
	}

	public ColorAttribute(long type, Color color) {
		super(type);
		this.color = new Color(color.r, color.g, color.b, color.a);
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
