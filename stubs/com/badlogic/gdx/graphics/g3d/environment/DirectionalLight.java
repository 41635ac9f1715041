// Stand-in for libGDX's DirectionalLight: a(r,g,b,dx,dy,dz) set; no light is cast without pixels.
package com.badlogic.gdx.graphics.g3d.environment;

public class DirectionalLight {
	public DirectionalLight a(float r, float g, float b, float dx, float dy, float dz) {
		return this;
	}
}
