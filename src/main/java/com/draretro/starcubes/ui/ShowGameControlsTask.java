/*
 * Calls showStepGameControls; showStepPlayingArea puts it at the end of its chain, leading to the
 * controls screen.
 */
package com.draretro.starcubes.ui;

class ShowGameControlsTask implements Runnable {

	final Tutorial tutorial;

	ShowGameControlsTask(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.showStepGameControls();
	}
}
