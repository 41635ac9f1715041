// Stand-in for libGDX's Environment: a(attr) set, a(light) add.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.a.d_2;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.utils.Array;

public class Environment extends d_2 {
	public final Array<DirectionalLight> lights = new Array<>();

	public Environment a(DirectionalLight light) {
		lights.a(light);
		return this;
	}
}
