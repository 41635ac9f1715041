// Stand-in for libGDX's TextureRegion: only a name, no pixels.
package com.badlogic.gdx.graphics.g2d;

public class ag {
	public final String name;

	public ag(String name) {
		this.name = name;
	}
}
