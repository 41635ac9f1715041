/*
 * Calls showStepPlayingArea; showStart puts it after PauseGameTask, so the area labels come with
 * the game paused.
 */
package com.draretro.starcubes.ui;

class ShowPlayingAreaTask implements Runnable {

	final Tutorial tutorial;

	ShowPlayingAreaTask(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.showStepPlayingArea();
	}
}
