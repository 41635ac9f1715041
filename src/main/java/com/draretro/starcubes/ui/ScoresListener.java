/*
 * A click handler that runs the menu screen's onButtonClicked and then has the game show the
 * GameState.MENU_STATS page, the same page XpListener opens.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.draretro.starcubes.util.GameState;

/**
 * SCORES on the main menu opens the scores page.
 */
class ScoresListener extends d {
	final MainMenuScreen screen;

	ScoresListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: SCORES clicked" );
		this.screen.onButtonClicked();
		this.screen.game.showPage(GameState.MENU_STATS);
	}
}
