// Stand-in for libGDX's BitmapFont.BitmapFontData: a(scale) setScale.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFontData {
	public void a(float scale) {
	}
}
