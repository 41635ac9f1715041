/*
 * Runnable tied to one PauseOverlay; running it more than once leaves the same false value.
 */
package com.draretro.starcubes.ui;

class ClearAdFlagTask implements Runnable {
	final PauseOverlay screen;

	ClearAdFlagTask( PauseOverlay screen ) {
		this.screen = screen;
	}
	@Override
	public void run() {
		// Clears game.sceneActive.
		this.screen.game.sceneActive = false;
	}
}
