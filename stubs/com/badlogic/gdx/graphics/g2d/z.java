// Stand-in for libGDX's TextureAtlas (obfuscated name): a(name) findRegion, null for unlisted names.
package com.badlogic.gdx.graphics.g2d;

import java.util.HashMap;
import java.util.Map;

public class z {
	final Map<String, ag> regions = new HashMap<>();

	public ag a(String name) {
		return regions.get(name);
	}
}
