package com.draretro.starcubes.ui;

import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.g3d.Model;

/**
 * A bar above the grid whose length shows a value of up to 1000.
 */
public class ScoreText {

	private final h instance;
	private final float x, y;
	private boolean visible;

	public ScoreText(Model model, float x, float y) {
		instance = new h(model);
		this.x = x;
		this.y = y;
		setValue(0);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setValue(int value) {
		float length = visible ? Math.max(0, value) / 1000f : 0f;
		instance.f.b(x, y, 0f, 4f * length, 0.3f, 0.3f);
	}

	public h getInstance() {
		return instance;
	}
}
