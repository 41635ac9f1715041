package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * The libGDX logo opens its page, named "libgdx" for the host.
 */
class LibGdxListener extends d {
	final MainMenuScreen screen;

	LibGdxListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: libGDX clicked" );
		this.screen.onButtonClicked();
		this.screen.app.getServices().openUrl("libgdx");
	}
}
