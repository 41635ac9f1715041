/*
 * Hands the scores page's LEADERBOARD press to the host services, after the screen's
 * onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * LEADERBOARD on the scores page opens the host's leaderboards.
 */
class LeaderboardListener extends d {
	final MainMenuScreen screen;

	LeaderboardListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: LEADERBOARD clicked" );
		this.screen.onButtonClicked();
		// No showPage call is made here, so the menu page stays where it is.
		this.screen.app.getServices().showLeaderboards();
	}
}
