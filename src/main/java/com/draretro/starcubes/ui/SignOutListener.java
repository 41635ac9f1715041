/*
 * A click handler that signs nothing out itself: after onButtonClicked it only asks the screen to
 * show its sign-out confirmation.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Sign out asks first.
 */
class SignOutListener extends d {
	final MainMenuScreen screen;

	SignOutListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: SIGN OUT clicked" );
		this.screen.onButtonClicked();
		this.screen.showSignOutConfirm();
	}
}
