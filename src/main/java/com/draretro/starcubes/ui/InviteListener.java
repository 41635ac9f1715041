/*
 * Hands the INVITE press to the host services after the screen's onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * INVITE asks the host to invite friends.
 */
class InviteListener extends d {
	final MainMenuScreen screen;

	InviteListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: INVITE clicked" );
		this.screen.onButtonClicked();
		// No page change follows, so the menu stays on the current page.
		this.screen.app.getServices().invite();
	}
}
