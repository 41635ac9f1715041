package com.draretro.starcubes.ui;

class MenuHideTask implements Runnable {
	final PauseOverlay screen;

	MenuHideTask( PauseOverlay screen ) {
		this.screen = screen;
	}
	@Override
	public void run() {
		// Only calls restartSession when run.
		this.screen.game.restartSession();
	}
}
