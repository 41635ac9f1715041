/*
 * Builds one instance of the given model, set up once from y and width, and hands it out through
 * the getter.
 */
package com.draretro.starcubes;

import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.g3d.Model;

/**
 * The flat plate under a grid.
 */
public class HintSprite {

	private final h instance;

	HintSprite(Model model, float y, float width) {
		instance = new h(model);
		instance.f.b(0f, y, 0f, width, 0.2f, 1f);
	}

	public h getInstance() {
		return instance;
	}
}
