package com.draretro.starcubes.ui;

/**
 * Puts a group on screen with the same overlay calls showStart uses.
 */
class ShowGroupTask implements Runnable {

	final Tutorial tutorial;
	private final com.badlogic.gdx.e.a.e group;

	ShowGroupTask(Tutorial tutorial, com.badlogic.gdx.e.a.e group) {
		this.tutorial = tutorial;
		this.group = group;
	}

	@Override
	public void run() {
		tutorial.overlay.b(group);
		group.u();
	}
}
