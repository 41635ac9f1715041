// Stand-in for libGDX's Button (scene2d ui).
package com.badlogic.gdx.e.a.b;

public class a extends Table {
	public a(c style) {
	}
}
