// Stand-in for libGDX's Label (scene2d ui): drawing records its text at its aligned stage position.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.backend.DrawLog;

public class h extends Widget {
	private CharSequence text;
	private int align = 8;

	public h(CharSequence text, i style) {
		a(text);
	}

	public void a(CharSequence text) {
		this.text = text.toString();
	}

	// 1 center, 2 top, 4 bottom, 8 left, 16 right
	public void c(int align) {
		this.align = align;
	}

	// setFontScale: no glyphs are measured, so it changes nothing here
	public void g(float scale) {
	}

	// a fully transparent label shows nothing, so it records nothing
	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		if (parentAlpha * alpha > 0) {
			DrawLog.text(text, stageX((align & 8) != 0 ? 0 : (align & 16) != 0 ? width : width / 2),
					stageY((align & 4) != 0 ? 0 : (align & 2) != 0 ? height : height / 2));
		}
	}
}
