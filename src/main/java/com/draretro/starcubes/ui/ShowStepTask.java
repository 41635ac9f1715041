/*
 * Calls showStep with a fixed id; showStepAfter builds one for each scheduled hint, and
 * showCurrentStep only uses ids 1 to 3.
 */
package com.draretro.starcubes.ui;

class ShowStepTask implements Runnable {

	final Tutorial tutorial;
	private final int stepId;

	ShowStepTask(Tutorial tutorial, int stepId) {
		this.tutorial = tutorial;
		this.stepId = stepId;
	}

	@Override
	public void run() {
		tutorial.showStep(stepId);
	}
}
