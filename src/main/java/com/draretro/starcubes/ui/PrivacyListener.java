package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * PRIVACY opens the privacy policy, named "privacy" for the host.
 */
class PrivacyListener extends d {
	final MainMenuScreen screen;

	PrivacyListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: PRIVACY clicked" );
		this.screen.onButtonClicked();
		this.screen.app.getServices().openUrl("privacy");
	}
}
