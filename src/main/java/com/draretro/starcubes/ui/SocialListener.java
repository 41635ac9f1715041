/*
 * A click handler that runs the menu screen's onButtonClicked and then has the game show the
 * GameState.MENU_SHARE page; it keeps no state.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.draretro.starcubes.util.GameState;

/**
 * The social icon opens the social page.
 */
class SocialListener extends d {
	final MainMenuScreen screen;

	SocialListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: SOCIAL clicked" );
		this.screen.onButtonClicked();
		this.screen.game.showPage(GameState.MENU_SHARE);
	}
}
