// Stand-in for libGDX's TextureAtlas: reads the region names of an .atlas file; a(name) findRegion, null for unlisted names.
package com.badlogic.gdx.graphics.g2d;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {
	final Map<String, ag> regions = new HashMap<>();

	// a region is a line without ':' that follows a line that is not blank (the page file name follows a blank line)
	public TextureAtlas(Path file) throws IOException {
		boolean page = true;
		for (String line : Files.readAllLines(file)) {
			String name = line.trim();
			if (name.isEmpty()) page = true;
			else if (page) page = false;
			else if (!name.contains(":")) regions.put(name, new ag());
		}
	}

	public ag a(String name) {
		return regions.get(name);
	}
}
