/*
 * Asks the app to sync with the game services, after the screen's onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * The debug S button syncs with the services.
 */
class DesktopSButtonListener extends d {
	final MainMenuScreen screen;

	DesktopSButtonListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: S clicked" );
		this.screen.onButtonClicked();
		// This goes through the app rather than the services object that the invite and link
		// buttons call.
		this.screen.app.syncServices();
	}
}
