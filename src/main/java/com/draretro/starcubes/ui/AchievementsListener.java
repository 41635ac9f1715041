/*
 * Hands the scores page's ACHIEVEMENTS press to the host services, after the screen's
 * onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * ACHIEVEMENTS on the scores page opens the host's achievements.
 */
class AchievementsListener extends d {
	final MainMenuScreen screen;

	AchievementsListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: ACHIEVEMENTS clicked" );
		this.screen.onButtonClicked();
		// No showPage call is made here, so the menu page stays where it is.
		this.screen.app.getServices().showAchievements();
	}
}
