package com.draretro.starcubes.ui;

class MenuShowTask implements Runnable {
	final PauseOverlay screen;

	MenuShowTask( PauseOverlay screen ) {
		this.screen = screen;
	}
	@Override
	public void run() {
		// Only gives input to the overlay stage; nothing else changes when run.
		this.screen.game.attachOverlayInput();
	}
}
