package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * The special page's square starts a match with the settings chosen there; a negative stage
 * marks it special.
 */
class SpecialStartListener extends d {
	final MainMenuScreen screen;

	SpecialStartListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: SPECIAL START clicked" );
		this.screen.onButtonClicked();
		this.screen.startGame(1, -1, false, false);
	}
}
