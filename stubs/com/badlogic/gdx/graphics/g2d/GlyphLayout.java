// Stand-in for libGDX's GlyphLayout: c_3 height.
package com.badlogic.gdx.graphics.g2d;

public class GlyphLayout {
	public float c_3;
}
