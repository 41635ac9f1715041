package com.draretro.starcubes;

import com.badlogic.gdx.utils.Array;
import com.draretro.starcubes.util.CubeEffect;

import java.util.Arrays;

/**
 * The N x N grid of one board (columns from the left, rows from the bottom), its rules and the
 * HUD geometry around it, in board pixels with y up.
 */
public class BoardLayout {

	public float iconSize, iconStep, margin;
	public float leftX, leftY0, leftY1, leftY2;
	public float rightX, rightY0, rightY1, rightY2;
	public boolean leftTrigger, rightTrigger, centerTrigger;

	final int n;
	final Cube[] cells;
	private final Array<Cube> cubes = new Array<>();
	private final CountdownTimer blink;
	final CountdownTimer fly = new CountdownTimer(500);

	/**
	 * Cube size in pixels, grid origin in pixels, board size.
	 */
	float cell, gridX, gridY, width, height;
	float speed = 1;
	int combo;
	boolean dirty, active = true, placed;

	BoardLayout(int n, CountdownTimer blink) {
		this.n = n;
		this.blink = blink;
		cells = new Cube[n * n];
		for (int i = 0; i < cells.length; i++) {
			cells[i] = new Cube(blink);
			cubes.a(cells[i]);
		}
	}

	/**
	 * The grid sits centred with room for the queue at its left and the markers at its right;
	 * one world unit of the 3D scene is one cube.
	 */
	void resize(float w, float h) {
		width = w;
		height = h;
		cell = Math.min(w / (n + 9f), h / (n + 5.5f));
		gridX = (w - n * cell) / 2;
		gridY = cell;
		iconSize = 0.8f * cell;
		iconStep = 0.8f * cell;
		margin = 0.1f * cell;
		leftX = gridX - 2.5f * cell;
		leftY0 = gridY + 0.5f * cell;
		leftY1 = leftY0 + 1.2f * cell;
		leftY2 = leftY1 + 1.2f * cell;
		rightX = gridX + n * cell + 0.5f * cell;
		rightY0 = gridY + 3.4f * cell;
		rightY1 = rightY0 - 1.2f * cell;
		rightY2 = rightY1 - 1.2f * cell;
		for (int i = 0; i < cells.length; i++)
			place(cells[i], i % n, i / n);
		placed = true;
	}

	/**
	 * Puts a cube at a column and a row of cells (rows above n - 1 are the feeder).
	 */
	void place(Cube cube, float col, float row) {
		cube.rect.c = gridX + col * cell;
		cube.rect.d = gridY + row * cell;
		cube.rect.e = cell;
		cube.rect.f = cell;
		cube.x = (cube.rect.c + cell / 2 - width / 2) / cell;
		cube.y = (cube.rect.d + cell / 2 - height / 2) / cell;
	}

	public Cube cubeAt(int col, int row) {
		return cells[col + row * n];
	}

	public Array<Cube> getCubes() {
		return cubes;
	}

	public Cube focusCube() {
		return cells[0];
	}

	public int comboCount() {
		return combo;
	}

	public void clearTriggers() {
		leftTrigger = rightTrigger = centerTrigger = false;
	}

	/**
	 * 1 at rest; falls to 0 while destroyed cubes fly to the queue.
	 */
	public float progress() {
		return fly.isActive() ? 1 - fly.getProgress() : 1;
	}

	public float scaleFor(int step) {
		return Math.min(1f, step / (float) (n - 1));
	}

	public int currentStep() {
		return combo;
	}

	public float getSpeed() {
		return speed;
	}

	public void update() {
		if (placed && active) {
			placed = false;
			for (Cube cube : cells)
				cube.updateTransform();
		}
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public int getMode() {
		return blink.isActive() ? 1 : 0;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	boolean isSettled() {
		for (Cube cube : cells)
			if (!cube.isSettled())
				return false;
		return true;
	}

	int top(int col) {
		return top(cells, n, col);
	}

	// ****************** RULES (also run on copies by the AI) ***************** //

	/**
	 * Highest free row of a column, n when it is full.
	 */
	static int top(Cube[] g, int n, int col) {
		int row = n;
		while (row > 0 && g[col + (row - 1) * n].color == 0)
			row--;
		return row;
	}

	static Cube[] copy(Cube[] g) {
		Cube[] c = new Cube[g.length];
		for (int i = 0; i < g.length; i++) {
			c[i] = new Cube(null);
			c[i].color = g[i].color;
			c[i].effect = g[i].effect;
		}
		return c;
	}

	/**
	 * A quarter turn, left or right; every cube slides from its old cell.
	 */
	static void rotate(Cube[] g, int n, boolean right) {
		Cube[] old = new Cube[g.length];
		for (int i = 0; i < g.length; i++) {
			old[i] = new Cube(null);
			g[i].moveTo(old[i], 0, 0);
		}
		for (int i = 0; i < g.length; i++) {
			int c = i % n, r = i / n;
			int nc = right ? r : n - 1 - r;
			int nr = right ? n - 1 - c : c;
			old[i].moveTo(g[nc + nr * n], c - nc, r - nr);
		}
	}

	/**
	 * Orthogonally connected cubes of one colour fall as one block, one row per pass, until every
	 * block rests on the floor or on another block. Gray cubes fall alone.
	 */
	static boolean gravity(Cube[] g, int n) {
		boolean any = false, moved = true;
		int[] block = new int[g.length];
		while (moved) {
			moved = false;
			int blocks = 0;
			Arrays.fill(block, -1);
			int[] stack = new int[g.length];
			for (int i = 0; i < g.length; i++) {
				if (g[i].color == 0 || block[i] >= 0)
					continue;
				int sp = 0;
				stack[sp++] = i;
				block[i] = blocks;
				while (sp > 0) {
					int j = stack[--sp];
					for (int k = 0; k < 4; k++) {
						int m = neighbour(j, k, n);
						if (m >= 0 && block[m] < 0 && g[m].color == g[i].color && g[i].color != Cube.GRAY) {
							block[m] = blocks;
							stack[sp++] = m;
						}
					}
				}
				blocks++;
			}
			boolean[] stuck = new boolean[blocks];
			for (int i = 0; i < g.length; i++)
				if (g[i].color != 0 && (i < n || (g[i - n].color != 0 && block[i - n] != block[i])))
					stuck[block[i]] = true;
			for (int i = n; i < g.length; i++) {
				if (g[i].color != 0 && !stuck[block[i]]) {
					g[i].moveTo(g[i - n], 0, 1);
					block[i - n] = block[i];
					moved = any = true;
				}
			}
		}
		return any;
	}

	/**
	 * Neighbour k (right, left, up, down) of cell i, or -1 off the grid.
	 */
	static int neighbour(int i, int k, int n) {
		int c = i % n, r = i / n;
		if (k == 0) return c < n - 1 ? i + 1 : -1;
		if (k == 1) return c > 0 ? i - 1 : -1;
		if (k == 2) return r < n - 1 ? i + n : -1;
		return r > 0 ? i - n : -1;
	}

	/**
	 * Every connected group of 4 or more cubes of one colour turns white (MULTI cubes join any
	 * colour, gray never connects) and an EXPLODE cube in it takes its 8 neighbours along.
	 * Returns how many cubes turned white.
	 */
	static int match(Cube[] g, int n, PlayerBoard board) {
		boolean[] kill = new boolean[g.length];
		boolean[] seen = new boolean[g.length];
		int[] mark = new int[g.length];
		int[] group = new int[g.length];
		for (int i = 0; i < g.length; i++) {
			int col = g[i].color;
			if (col == 0 || col >= Cube.GRAY || seen[i] || g[i].effect == CubeEffect.MULTI)
				continue;
			int count = 0, head = 0;
			group[count++] = i;
			mark[i] = i + 1;
			seen[i] = true;
			while (head < count) {
				int j = group[head++];
				for (int k = 0; k < 4; k++) {
					int m = neighbour(j, k, n);
					if (m < 0 || mark[m] == i + 1 || g[m].color == 0 || g[m].color >= Cube.GRAY)
						continue;
					if (g[m].color == col || g[m].effect == CubeEffect.MULTI) {
						mark[m] = i + 1;
						seen[m] |= g[m].color == col;
						group[count++] = m;
					}
				}
			}
			if (count >= 4) {
				for (int k = 0; k < count; k++)
					kill[group[k]] = true;
				if (board != null)
					board.onGroup(group, count);
			}
		}
		for (int i = 0; i < g.length; i++) {
			if (kill[i] && g[i].effect == CubeEffect.EXPLODE) {
				for (int dc = -1; dc <= 1; dc++)
					for (int dr = -1; dr <= 1; dr++) {
						int c = i % n + dc, r = i / n + dr;
						if (c >= 0 && c < n && r >= 0 && r < n && g[c + r * n].color != 0 && g[c + r * n].color != Cube.WHITE)
							kill[c + r * n] = true;
					}
			}
		}
		int destroyed = 0;
		for (int i = 0; i < g.length; i++) {
			if (kill[i]) {
				if (board != null)
					board.onDestroyed(g[i]);
				g[i].set(Cube.WHITE, g[i].effect);
				destroyed++;
			}
		}
		return destroyed;
	}

	/**
	 * Gravity and matching until nothing changes; returns the cubes destroyed.
	 */
	static int settle(Cube[] g, int n) {
		int total = 0;
		while (true) {
			gravity(g, n);
			int d = match(g, n, null);
			if (d == 0)
				return total;
			total += d;
			for (Cube cube : g)
				if (cube.color == Cube.WHITE)
					cube.clear();
		}
	}
}
