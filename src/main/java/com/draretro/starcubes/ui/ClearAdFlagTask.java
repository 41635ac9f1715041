package com.draretro.starcubes.ui;

class ClearAdFlagTask implements Runnable {
	final PauseOverlay screen;

	ClearAdFlagTask( PauseOverlay screen ) {
		this.screen = screen;
	}
	@Override
	public void run() {
		// Clears game.levelNumberLabel, which holds a boolean despite its name.
		this.screen.game.levelNumberLabel = false;
	}
}
