/*
 * A click handler that runs the menu screen's onButtonClicked and then has the game show the
 * GameState.MENU_ARCADE_SPECIAL page; it keeps no state.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.draretro.starcubes.util.GameState;

/**
 * SPECIAL opens the special page.
 */
class SpecialListener extends d {
	final MainMenuScreen screen;

	SpecialListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: SPECIAL clicked" );
		this.screen.onButtonClicked();
		this.screen.game.showPage(GameState.MENU_ARCADE_SPECIAL);
	}
}
