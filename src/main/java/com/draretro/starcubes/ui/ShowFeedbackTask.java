/*
 * Runnable that passes request code 8 to app.getServices().handleRequest each time it runs.
 */
package com.draretro.starcubes.ui;

class ShowFeedbackTask implements Runnable {
	final PauseOverlay screen;

	ShowFeedbackTask( PauseOverlay screen ) {
		this.screen = screen;
	}
	@Override
	public void run() {
		this.screen.app.getServices().handleRequest(8);
	}
}
