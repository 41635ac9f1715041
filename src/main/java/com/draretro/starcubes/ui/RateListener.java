package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * RATE opens the store page, named "rate" for the host.
 */
class RateListener extends d {
	final MainMenuScreen screen;

	RateListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: RATE clicked" );
		this.screen.onButtonClicked();
		this.screen.app.getServices().openUrl("rate");
	}
}
