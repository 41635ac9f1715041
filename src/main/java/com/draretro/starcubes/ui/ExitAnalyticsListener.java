/*
 * On b, reports a Game, Pause, Demo-Exit event with a null last argument through
 * app.getServices().trackEvent, then calls onButtonClicked and game.endGameToMenu.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class ExitAnalyticsListener extends d {
	final PauseOverlay screen;

	ExitAnalyticsListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: Exit clicked" );
		this.screen.app.getServices().trackEvent("Game", "Pause", "Demo-Exit", null);
		this.screen.onButtonClicked();
		this.screen.game.endGameToMenu();
	}
}
