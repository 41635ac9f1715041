package com.draretro.starcubes.ui;

class MenuShowTask implements Runnable {
	final PauseOverlay screen;

	MenuShowTask( PauseOverlay screen ) {
		this.screen = screen;
	}
	@Override
	public void run() {
		// Only resumes the match sound; nothing else changes when run.
		this.screen.game.resumeMatchSound();
	}
}
