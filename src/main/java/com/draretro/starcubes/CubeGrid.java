package com.draretro.starcubes;

import com.badlogic.gdx.utils.Array;
import com.draretro.starcubes.util.CubeEffect;

import java.util.Arrays;

/**
 * The feeder above a grid: row 0 holds the cubes waiting to fall, one a column, and row 1 the
 * special cubes received from the opponent.
 */
public class CubeGrid {

	final int n;
	final Cube[] cells;
	private final Array<Cube> cubes = new Array<>();

	/**
	 * Received gray cubes waiting in each column.
	 */
	final int[] incoming;

	/**
	 * Received cubes per column still flying in, shown by the HUD.
	 */
	private final int[][] counts;

	float speed = 1;
	boolean dirty, resetPending, clearPending;

	CubeGrid(int n, CountdownTimer blink) {
		this.n = n;
		cells = new Cube[2 * n];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = new Cube(blink);
			cubes.a(cells[i]);
		}
		incoming = new int[n];
		counts = new int[n][1];
	}

	void place(BoardLayout layout) {
		for (int i = 0; i < cells.length; i++)
			layout.place(cells[i], i % n, n + 0.5f + i / n);
	}

	/**
	 * Spreads received cubes over the columns, at most 4 a column.
	 */
	int receive(int count) {
		int added = 0;
		for (int i = 0; i < count; i++) {
			int col = i % n;
			if (incoming[col] < 4) {
				incoming[col]++;
				counts[col][0] = incoming[col];
				cells[col + n].set(Cube.GRAY, CubeEffect.NONE);
				added++;
			}
		}
		return added;
	}

	public Cube cellAt(int col, int row) {
		return cells[col + row * n];
	}

	public int countInRange(int pending, int cap) {
		return Math.min(pending, cap) / 4;
	}

	public boolean hasCounts() {
		for (int[] count : counts)
			if (count[0] > 0)
				return true;
		return false;
	}

	public int[] columnCounts(int col) {
		return counts[col];
	}

	public void resetCounts() {
		for (int[] count : counts)
			count[0] = 0;
	}

	public Array<Cube> getCubes() {
		return cubes;
	}

	public float getSpeed() {
		return speed;
	}

	public boolean isResetPending() {
		return resetPending;
	}

	public void setResetPending(boolean resetPending) {
		this.resetPending = resetPending;
	}

	public void setClearPending(boolean clearPending) {
		this.clearPending = clearPending;
	}

	/**
	 * A pending clear empties the feeder.
	 */
	public void update() {
		if (clearPending) {
			clearPending = false;
			for (Cube cube : cells)
				cube.clear();
			Arrays.fill(incoming, 0);
		}
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public boolean isAnimating() {
		return dirty;
	}
}
