/*
 * Runnable wrapping the PauseOverlay game's startRandomGame so the call can be passed as a task.
 */
package com.draretro.starcubes.ui;

class MenuHideTask implements Runnable {
	final PauseOverlay screen;

	MenuHideTask( PauseOverlay screen ) {
		this.screen = screen;
	}
	@Override
	public void run() {
		// Only calls startRandomGame when run.
		this.screen.game.startRandomGame();
	}
}
