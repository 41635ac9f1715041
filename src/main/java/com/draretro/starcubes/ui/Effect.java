package com.draretro.starcubes.ui;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.bt;

/**
 * Points that rise from the middle of a board for a second and fade with it.
 */
public class Effect implements Pool.Poolable {

	private final BitmapFont font;
	private final float x, y;
	private final StringBuilder text = new StringBuilder();
	private float time;
	private float speed;

	public Effect(BitmapFont font, float x, float y) {
		this.font = font;
		this.x = x;
		this.y = y;
	}

	/**
	 * The bonus (the combo) makes the points rise faster.
	 */
	public void init(bt pointsText, int points, int bonus) {
		text.setLength(0);
		text.append(pointsText);
		time = 0;
		speed = 40f * Math.max(1, bonus);
	}

	/**
	 * Draws one frame; true once the second is over.
	 */
	public boolean update(float delta, y batch) {
		time += delta;
		font.a(batch, text, x, y + speed * time);
		return time >= 1f;
	}

	@Override
	public void reset() {
		text.setLength(0);
		time = 0;
	}
}
