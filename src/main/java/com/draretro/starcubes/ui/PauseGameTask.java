/*
 * Pauses both boards through Tutorial.pauseGame; showStart puts it before ShowPlayingAreaTask in
 * its chain.
 */
package com.draretro.starcubes.ui;

class PauseGameTask implements Runnable {

	final Tutorial tutorial;

	PauseGameTask(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.pauseGame();
	}
}
