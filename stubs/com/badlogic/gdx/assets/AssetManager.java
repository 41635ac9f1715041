// Stand-in for libGDX's AssetManager: assets by file name under assets.dir.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.utils.Disposable;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class AssetManager {
	private final ArrayDeque<String> queue = new ArrayDeque<>();
	private final Map<String, Object> loaded = new HashMap<>();

	public void b(String file, Class<?> type) {
		if (!loaded.containsKey(file) && !queue.contains(file)) queue.add(file);
	}

	public void a(String file, Class<?> type, AssetLoaderParameters parameters) {
		// Drops the parameters, which libGDX hands to the asset's loader.
		b(file, type);
	}

	public <T> T a(String file, Class<T> type) {
		Object asset = loaded.get(file);
		if (asset == null) throw new RuntimeException("Asset not loaded: " + file);
		return type.cast(asset);
	}

	// loads everything queued; true when nothing is left
	public boolean a() {
		// Loads the whole queue in one call and is always true; libGDX's update loads
		// asynchronously, step by step.
		while (!queue.isEmpty()) {
			String file = queue.peek();
			loaded.put(file, load(file));
			queue.remove();
		}
		return true;
	}

	private static Object load(String file) {
		Path path = Paths.get(System.getProperty("assets.dir", "assets"), file);
		if (!Files.isRegularFile(path)) throw new RuntimeException("File not found: " + file + " (Internal)");
		// Chooses by file extension and ignores the requested type, where libGDX picks a loader by
		// type.
		if (file.endsWith(".wav")) return new Sound();
		if (file.endsWith(".ogg")) return new com.badlogic.gdx.b.a(file);
		if (file.endsWith(".fnt")) return new BitmapFont();
		if (file.endsWith(".g3dj")) {
			Model model = new Model();
			model.a.a(new Material());
			return model;
		}
		if (file.endsWith(".atlas")) {
			try {
				return new TextureAtlas(path);
			} catch (IOException e) {
				throw new RuntimeException("Couldn't load file: " + file, e);
			}
		}
		throw new RuntimeException("No loader for file: " + file);
	}

	public void c() {
		for (Object asset : loaded.values()) if (asset instanceof Disposable) ((Disposable) asset).dispose();
		loaded.clear();
		queue.clear();
	}
}
