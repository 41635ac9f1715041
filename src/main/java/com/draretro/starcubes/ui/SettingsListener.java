/*
 * A click handler that runs the menu screen's onButtonClicked and then has the game show the
 * GameState.MENU_OPTIONS page; it keeps no state of its own.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.draretro.starcubes.util.GameState;

/**
 * The settings icon opens the settings page.
 */
class SettingsListener extends d {
	final MainMenuScreen screen;

	SettingsListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: SETTINGS clicked" );
		this.screen.onButtonClicked();
		this.screen.game.showPage(GameState.MENU_OPTIONS);
	}
}
