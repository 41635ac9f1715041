// Stand-in for libGDX's TextureAtlas (real name): reads the region names of an .atlas file.
package com.badlogic.gdx.graphics.g2d;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class TextureAtlas extends z {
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
}
