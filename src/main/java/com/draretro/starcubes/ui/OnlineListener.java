/*
 * A click handler for the main menu: it runs the menu screen's onButtonClicked, then hands a new
 * SettingsScreen, built with false, to the app's switchScreen.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.draretro.starcubes.SettingsScreen;

/**
 * ONLINE on the main menu opens the online screen.
 */
class OnlineListener extends d {
	final MainMenuScreen screen;

	OnlineListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: ONLINE clicked" );
		this.screen.onButtonClicked();
		this.screen.app.switchScreen(new SettingsScreen(this.screen.app, false));
	}
}
