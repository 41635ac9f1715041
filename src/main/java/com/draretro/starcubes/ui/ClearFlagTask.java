/*
 * Runnable whose run sets the PauseOverlay's demoHintShown to false; repeated runs change nothing
 * further.
 */
package com.draretro.starcubes.ui;

class ClearFlagTask implements Runnable {
	final PauseOverlay screen;

	ClearFlagTask( PauseOverlay screen ) {
		this.screen = screen;
	}
	@Override
	public void run() {
		this.screen.demoHintShown = false;
	}
}
