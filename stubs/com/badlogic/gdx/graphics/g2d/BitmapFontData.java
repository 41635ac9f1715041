// Stand-in for libGDX's BitmapFont.BitmapFontData: a(scale) setScale.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFontData {
	public float scale = 1;

	public void a(float scale) {
		this.scale = scale;
	}
}
