// Stand-in for libGDX's BitmapFont; the loader creates it. draw records its text, no pixels.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.backend.DrawLog;

public class BitmapFont {
	private final BitmapFontData data = new BitmapFontData();

	public GlyphLayout a(a batch, CharSequence text, float x, float y) {
		DrawLog.text(text, x, y);
		return new GlyphLayout();
	}

	public BitmapFontData i() {
		return data;
	}
}
