/*
 * A click handler that does exactly what ShareLevelListener does: after onButtonClicked it shares
 * the app's progress as text ending in " xp".
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * SHARE on the social page shares the player's xp.
 */
class ShareListener extends d {
	final MainMenuScreen screen;

	ShareListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: SHARE clicked" );
		this.screen.onButtonClicked();
		this.screen.app.getServices().share(this.screen.app.getProgress() + " xp");
	}
}
