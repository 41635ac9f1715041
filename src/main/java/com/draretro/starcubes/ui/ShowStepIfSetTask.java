/*
 * Calls showStep with the captured id unless it is 0; showTooltip passes 0 when no hint group
 * should follow.
 */
package com.draretro.starcubes.ui;

class ShowStepIfSetTask implements Runnable {

	final Tutorial tutorial;
	private final int stepId;

	ShowStepIfSetTask(Tutorial tutorial, int stepId) {
		this.tutorial = tutorial;
		this.stepId = stepId;
	}

	@Override
	public void run() {
		if (stepId != 0) {
			tutorial.showStep(stepId);
		}
	}
}
