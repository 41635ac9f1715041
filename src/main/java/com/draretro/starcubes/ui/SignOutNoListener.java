/*
 * A click handler for the confirmation's NO choice: after onButtonClicked it calls the screen's
 * hideModal and leaves the sign-in state untouched.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * NO on the sign-out popup closes it.
 */
class SignOutNoListener extends d {
	final MainMenuScreen screen;

	SignOutNoListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: NO clicked" );
		this.screen.onButtonClicked();
		this.screen.hideModal();
	}
}
