// Stand-in for libGDX's Label.LabelStyle (scene2d ui).
package com.badlogic.gdx.e.a.b;

public class i {
	public i(com.badlogic.gdx.graphics.g2d.BitmapFont font) {
	}
}
