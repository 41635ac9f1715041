package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * The licence logo opens the music licence page, named "license" for the host.
 */
class LicenseListener extends d {
	final MainMenuScreen screen;

	LicenseListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: license clicked" );
		this.screen.onButtonClicked();
		this.screen.app.getServices().openUrl("license");
	}
}
