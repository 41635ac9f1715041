package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class AdOkNextListener extends d {
	final PauseOverlay screen;

	AdOkNextListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: OK clicked" );
		this.screen.onButtonClicked();
		// With a follow-up, the current dialog is hidden before the follow-up shows; otherwise
		// onContinue runs.
		if (this.screen.app.isSpecialUnlocked()) {
			this.screen.clearOverlays();
			this.screen.showAllLevelsCompleted();
		}
		else {
			this.screen.onContinue();
		}
	}
}
