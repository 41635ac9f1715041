/*
 * Closes the about reward popup from its OK button, after the screen's onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * OK on the about reward popup closes it.
 */
class AboutRewardOkListener extends d {
	final MainMenuScreen screen;

	AboutRewardOkListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: OK clicked" );
		this.screen.onButtonClicked();
		// Opening is done by AboutListener's showAboutReward; this only hides it.
		this.screen.hideModal();
	}
}
