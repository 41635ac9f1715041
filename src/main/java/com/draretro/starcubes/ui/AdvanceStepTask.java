/*
 * Advances the tutorial step by one and shows it; showStepGameControls uses this to move step from
 * 0 to 1.
 */
package com.draretro.starcubes.ui;

class AdvanceStepTask implements Runnable {

	final Tutorial tutorial;

	AdvanceStepTask(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.step++;
		tutorial.showCurrentStep();
	}
}
