/*
 * When b runs, passes its class name and an exitButton text to Gdx.a.c, then calls onButtonClicked
 * and afterwards the game's endGameToMenu.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class ExitButtonListener extends d {
	final PauseOverlay screen;

	ExitButtonListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: exitButton clicked" );
		this.screen.onButtonClicked();
		this.screen.game.endGameToMenu();
	}
}
