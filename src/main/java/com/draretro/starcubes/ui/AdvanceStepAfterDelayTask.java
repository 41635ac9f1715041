/*
 * Advances the shared tutorial step by one and shows it; scheduleNextStep creates this after a
 * hint's OK click.
 */
package com.draretro.starcubes.ui;

class AdvanceStepAfterDelayTask implements Runnable {

	final Tutorial tutorial;

	AdvanceStepAfterDelayTask(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.step++;
		tutorial.showCurrentStep();
	}
}
