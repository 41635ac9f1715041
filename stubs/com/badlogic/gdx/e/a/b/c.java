// Stand-in for libGDX's Button.ButtonStyle (scene2d ui); drawables are not drawn.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.c.Drawable;

public class c {
	public c(Drawable up, Drawable down, Drawable checked) {
	}
}
