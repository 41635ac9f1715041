package com.draretro.starcubes;

import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Rectangle;
import com.draretro.starcubes.util.CubeColor;
import com.draretro.starcubes.util.CubeEffect;

/**
 * One cell of a grid. Its colour and effect move between cells; ox and oy are the offset, in
 * cells, from which it slides back to its own place.
 */
public class Cube {

	static final int GRAY = CubeColor.GRAY.ordinal();
	static final int WHITE = CubeColor.WHITE.ordinal();

	/**
	 * Diffuse colours and textures of every cube type, set once by the boards in GameScreen2's order.
	 */
	static ColorAttribute[] colors, borders;
	static TextureAttribute[] textures;

	public h instance;

	final Rectangle rect = new Rectangle();

	/**
	 * CubeColor ordinal, 0 = empty.
	 */
	int color;
	CubeEffect effect = CubeEffect.NONE;
	float ox, oy, shiftX;
	float x, y;
	private float flash;
	private final CountdownTimer blink;

	Cube(CountdownTimer blink) {
		this.blink = blink;
	}

	void set(int color, CubeEffect effect) {
		this.color = color;
		this.effect = effect;
		if (instance != null && color > 0) {
			// Plain textures take the first 8 slots, then 8 per effect: 6 colours, gray, white.
			Material material = instance.b.a(0);
			material.a(colors[color - 1]);
			material.a(borders[color - 1]);
			material.a(textures[8 * effect.ordinal() + color - 1]);
		}
	}

	void clear() {
		color = 0;
		effect = CubeEffect.NONE;
		ox = oy = 0;
	}

	/**
	 * Moves this cube's content to dst, which then slides in from this cell.
	 */
	void moveTo(Cube dst, float dx, float dy) {
		if (color == 0) {
			dst.clear();
			return;
		}
		dst.set(color, effect);
		dst.ox = ox + dx;
		dst.oy = oy + dy;
		clear();
	}

	public Rectangle bounds() {
		return rect;
	}

	public float centerY() {
		return rect.d + rect.f / 2;
	}

	public int kind() {
		return color == WHITE ? 1 : 0;
	}

	public CubeEffect effect() {
		return effect;
	}

	public boolean isActive() {
		return color != 0;
	}

	public boolean isSettled() {
		return ox == 0 && oy == 0;
	}

	public boolean isFrozen() {
		return color == GRAY;
	}

	public boolean isVisible() {
		return color != 0;
	}

	public boolean isAnimating() {
		return !isSettled();
	}

	/**
	 * Slides toward the cell at 12 cells a second of animation time.
	 */
	public void animate(float time) {
		float step = 12f * time;
		float d = (float) Math.sqrt(ox * ox + oy * oy);
		if (d <= step) {
			ox = oy = 0;
		} else {
			ox -= ox * step / d;
			oy -= oy * step / d;
		}
	}

	public void updateTransform() {
		if (instance != null)
			instance.f.b(x + ox + shiftX, y + oy, 0f, 1f, 1f, 1f);
	}

	/**
	 * Advances the blink and says whether this frame shows it white.
	 */
	public boolean isFlashOn(float delta) {
		flash = (flash + delta) % 0.3f;
		return blink.isActive() && flash < 0.15f;
	}

	public void shift(float amount, boolean update) {
		shiftX = amount;
		if (update)
			updateTransform();
	}

	public boolean isLocked() {
		return color == GRAY;
	}

	public boolean isCleared() {
		return color == WHITE;
	}
}
