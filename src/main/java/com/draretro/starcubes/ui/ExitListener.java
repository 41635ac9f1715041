/*
 * Ends the program from the main menu's EXIT button.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * EXIT on the main menu ends the program.
 */
class ExitListener extends d {
	final MainMenuScreen screen;

	ExitListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: EXIT clicked" );
		this.screen.onButtonClicked();
		// Runs after onButtonClicked, so that step still happens before the program stops.
		com.badlogic.gdx.Gdx.a.exit();
	}
}
