package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * YES on the sign-out popup signs out; the save key goes back to the local one.
 */
class SignOutYesListener extends d {
	final MainMenuScreen screen;

	SignOutYesListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: YES clicked" );
		this.screen.onButtonClicked();
		this.screen.app.getServices().signOut();
		this.screen.app.verifyPlayerId();
		this.screen.hideModal();
		this.screen.showSignin(false);
	}
}
