// Stand-in for libGDX's DirectionalLight: a(r,g,b,dx,dy,dz) set.
package com.badlogic.gdx.graphics.g3d.environment;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.aq;

public class DirectionalLight {
	public Color color = new Color(0, 0, 0, 1);
	public final aq direction = new aq();

	public DirectionalLight a(float r, float g, float b, float dx, float dy, float dz) {
		color = new Color(r, g, b, 1);
		direction.a(dx, dy, dz);
		return this;
	}
}
