// Stand-in for libGDX's TextButton.TextButtonStyle (scene2d ui).
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.c.Drawable;

public class z extends c {
	/**
	 * The font is final here, while libGDX's TextButtonStyle lets it be reassigned.
	 */
	public final com.badlogic.gdx.graphics.g2d.BitmapFont font;

	public z(Drawable up, Drawable down, Drawable checked, com.badlogic.gdx.graphics.g2d.BitmapFont font) {
		super(up, down, checked);
		this.font = font;
	}
}
