/*
 * When b runs, passes its class name and a resumeButton text to Gdx.a.c; the PauseOverlay and its
 * game then handle the rest.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class ResumeButtonListener extends d {
	final PauseOverlay screen;

	ResumeButtonListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: resumeButton clicked" );
		this.screen.onButtonClicked();
		// After onButtonClicked, control goes to game.resumeMatch, not hideModal.
		this.screen.game.resumeMatch();
	}
}
