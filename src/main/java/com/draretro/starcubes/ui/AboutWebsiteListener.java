package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * The about page's Website icon opens the studio page, named "website" for the host.
 */
class AboutWebsiteListener extends d {
	final MainMenuScreen screen;

	AboutWebsiteListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: Website clicked" );
		this.screen.onButtonClicked();
		this.screen.app.getServices().openUrl("website");
	}
}
