/*
 * When b runs, passes its class name and a YES text to Gdx.a.c before the PauseOverlay's click
 * handling and the restart.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class YesListener extends d {
	final PauseOverlay screen;

	YesListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: YES clicked" );
		this.screen.onButtonClicked();
		// Starts a new game through restartGame after onButtonClicked.
		screen.game.restartGame();
	}
}
