/*
 * Opens the first 6x6 pack's level page after the screen's onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.draretro.starcubes.util.GameState;

/**
 * The first 6x6 pack opens its levels.
 */
class Arcade61Listener extends d {
	final MainMenuScreen screen;

	Arcade61Listener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: 6x6 clicked" );
		this.screen.onButtonClicked();
		// The text passed to Gdx.a.c matches Arcade62Listener's; only this page constant and the
		// class name differ.
		this.screen.game.showPage(GameState.MENU_ARCADE_6_1);
	}
}
