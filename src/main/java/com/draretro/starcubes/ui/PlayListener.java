/*
 * A click handler that runs the menu screen's onButtonClicked first and then asks the screen's
 * game to show the GameState.MENU_ARCADE page.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.draretro.starcubes.util.GameState;

/**
 * PLAY on the main menu opens the packs page.
 */
class PlayListener extends d {
	final MainMenuScreen screen;

	PlayListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: PLAY clicked" );
		this.screen.onButtonClicked();
		this.screen.game.showPage(GameState.MENU_ARCADE);
	}
}
