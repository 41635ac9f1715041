/*
 * On b, calls Gdx.a.c, onButtonClicked and hideModal, then sets game.isPaused to false, so the
 * flag clears only after the modal step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class ResumeConfirmListener extends d {
	final PauseOverlay screen;

	ResumeConfirmListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: RESUME clicked" );
		this.screen.onButtonClicked();
		this.screen.hideModal();
		this.screen.game.isPaused = false;
	}
}
