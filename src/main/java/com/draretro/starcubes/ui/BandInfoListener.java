package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * The first music credit on the about page opens its popup.
 */
class BandInfoListener extends d {
	final MainMenuScreen screen;

	BandInfoListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: Cloud Seed clicked" );
		this.screen.onButtonClicked();
		this.screen.showBandInfo();
	}
}
