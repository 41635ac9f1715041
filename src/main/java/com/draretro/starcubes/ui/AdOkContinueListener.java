package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class AdOkContinueListener extends d {
	final PauseOverlay screen;

	AdOkContinueListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: OK clicked" );
		this.screen.onButtonClicked();
		// Stays in the game: onContinue is called instead of endGameToMenu.
		screen.onContinue();
	}
}
