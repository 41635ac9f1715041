package com.draretro.starcubes.ui;

import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.g3d.Model;

/**
 * Two markers beside the grid that climb from its bottom to its top as the value runs out.
 */
public class PlayerProfile {

	private final h first, second;
	private final float x, bottom, height;

	public PlayerProfile(Model model, float x, float bottom, float height) {
		first = new h(model);
		second = new h(model);
		this.x = x;
		this.bottom = bottom;
		this.height = height;
		update(0f, 0);
	}

	public void update(float delta, int value) {
		float y = bottom + height * (1 - Math.max(0, Math.min(1600, value)) / 1600f);
		first.f.b(-x, y, 0f, 0.3f, 0.3f, 0.3f);
		second.f.b(x, y, 0f, 0.3f, 0.3f, 0.3f);
	}

	public h getFirstMarker() {
		return first;
	}

	public h getSecondMarker() {
		return second;
	}
}
