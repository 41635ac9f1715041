/*
 * When b runs, passes the class name and a fixed text to Gdx.a.c, then calls the PauseOverlay's
 * onButtonClicked and its game's endGameToMenu.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class AdNoListener extends d {
	final PauseOverlay screen;

	AdNoListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: NO clicked" );
		this.screen.onButtonClicked();
		screen.game.endGameToMenu();
	}
}
