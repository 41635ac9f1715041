package com.draretro.starcubes.ui;

/**
 * Sets the right board's mode for scripted steps. The mode value is written unchecked.
 */
class SetModeTask implements Runnable {

	final Tutorial tutorial;
	private final int mode;

	SetModeTask(Tutorial tutorial, int mode) {
		this.tutorial = tutorial;
		this.mode = mode;
	}

	@Override
	public void run() {
		tutorial.pauseOverlay.game.rightBoard.mode = mode;
	}
}
