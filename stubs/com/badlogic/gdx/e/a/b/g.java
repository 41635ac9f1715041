// Stand-in for libGDX's Image (scene2d ui); its drawable is not drawn.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.c.Drawable;
import com.badlogic.gdx.graphics.g2d.ag;

public class g extends Widget {
	public g(Drawable drawable) {
	}

	public g(ag region) {
	}
}
