package com.draretro.starcubes;

import com.badlogic.gdx.graphics.a.e_2;
import com.badlogic.gdx.graphics.a.h;

/**
 * The flat plate under a grid.
 */
public class HintSprite {

	private final h instance;

	HintSprite(e_2 model, float y, float width) {
		instance = new h(model);
		instance.f.b(0f, y, 0f, width, 0.2f, 1f);
	}

	public h getInstance() {
		return instance;
	}
}
