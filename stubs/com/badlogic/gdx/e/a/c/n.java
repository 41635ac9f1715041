// Stand-in for libGDX's TextureRegionDrawable (scene2d utils).
package com.badlogic.gdx.e.a.c;

import com.badlogic.gdx.graphics.g2d.ag;

public class n implements Drawable {
	public n(ag region) {
	}
}
