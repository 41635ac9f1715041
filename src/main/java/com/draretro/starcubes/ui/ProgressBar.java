/*
 * Holds a fixed row of model instances, placed 0.5 apart along x, plus a count of how many to
 * show; update recomputes the count, and callers read it through getSegmentCount and getSegment.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.g3d.Model;

/**
 * A row of segments; as many show as the value fills of the maximum.
 */
public class ProgressBar {

	private final h[] segments;
	private int count;

	public ProgressBar(Model model, int size, float x, float y) {
		segments = new h[size];
		for (int i = 0; i < size; i++) {
			segments[i] = new h(model);
			segments[i].f.b(x + i * 0.5f, y, 0f, 0.4f, 0.4f, 0.4f);
		}
	}

	public void update(float delta, int max, int value) {
		// Rounds up and clamps, so any positive value shows at least one segment: size 10, max
		// 100, value 1 gives ceil(0.1) = 1.
		count = Math.max(0, Math.min(segments.length, (int) Math.ceil(value * (float) segments.length / max)));
	}

	public int getSegmentCount() {
		return count;
	}

	public h getSegment(int index) {
		return segments[index];
	}
}
