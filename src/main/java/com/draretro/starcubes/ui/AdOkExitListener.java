/*
 * Same steps as AdNoListener with its own text: b calls Gdx.a.c, then the PauseOverlay's
 * onButtonClicked, then its game's endGameToMenu.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class AdOkExitListener extends d {
	final PauseOverlay screen;
		
	AdOkExitListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: OK clicked" );
		this.screen.onButtonClicked();
		this.screen.game.endGameToMenu();
	}
}
