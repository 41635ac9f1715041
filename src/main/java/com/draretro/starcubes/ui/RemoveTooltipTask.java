/*
 * Applies overlay.b and then u to the shared tooltipGroup; showTooltipOnGroup puts it in a chain
 * with its delay.
 */
package com.draretro.starcubes.ui;

class RemoveTooltipTask implements Runnable {

	final Tutorial tutorial;

	RemoveTooltipTask(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void run() {
		tutorial.overlay.b(tutorial.tooltipGroup);
		tutorial.tooltipGroup.u();
	}
}
