/*
 * Runs onButtonClicked, asks the services to sign in, and has the app check the player id
 * afterwards so the check sees the new sign-in state. It then passes the services' isSignedIn to
 * showSignin, so a failed sign-in is shown as signed out.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Signs in; the save key follows the signed-in player.
 */
class SignInListener extends d {
	final MainMenuScreen screen;

	SignInListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: SIGN IN clicked" );
		this.screen.onButtonClicked();
		this.screen.app.getServices().signIn();
		this.screen.app.verifyPlayerId();
		this.screen.showSignin(this.screen.app.getServices().isSignedIn());
	}
}
