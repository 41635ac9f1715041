/*
 * b passes its class name and an OK text to Gdx.a.c, then calls onButtonClicked and the game's
 * endGameToMenu, in that order.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class AdOkRetryListener extends d {
	final PauseOverlay screen;

	AdOkRetryListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: OK clicked" );
		this.screen.onButtonClicked();
		this.screen.game.endGameToMenu();
	}
}
