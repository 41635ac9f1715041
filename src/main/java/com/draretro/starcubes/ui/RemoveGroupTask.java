/*
 * Applies overlay.b and then u to the group given at construction, the same pair that showStep and
 * showStart apply to their groups.
 */
package com.draretro.starcubes.ui;

class RemoveGroupTask implements Runnable {

	final Tutorial tutorial;
	private final com.badlogic.gdx.e.a.e group;

	RemoveGroupTask(Tutorial tutorial, com.badlogic.gdx.e.a.e group) {
		this.tutorial = tutorial;
		this.group = group;
	}

	@Override
	public void run() {
		tutorial.overlay.b(group);
		group.u();
	}
}
