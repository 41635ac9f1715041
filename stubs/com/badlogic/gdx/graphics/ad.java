// Stand-in for libGDX's VertexAttribute: a usage, b numComponents, e offset (bytes), f alias.
package com.badlogic.gdx.graphics;

public class ad {
	public final int a;
	public final int b;
	public int e;
	public String f;

	public ad(int usage, int numComponents, String alias) {
		a = usage;
		b = numComponents;
		f = alias;
	}
}
