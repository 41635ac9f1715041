// Stand-in for libGDX's Environment: a(attr) set, a(light) add (no pixels, so lights are not kept).
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;

public class Environment extends Attributes {
	public Environment a(DirectionalLight light) {
		return this;
	}
}
