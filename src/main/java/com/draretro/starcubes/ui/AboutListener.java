package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.draretro.starcubes.util.GameState;

/**
 * ABOUT on the main menu opens the about page; the first visit earns 1 xp.
 */
class AboutListener extends d {
	final MainMenuScreen screen;

	AboutListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: ABOUT clicked" );
		this.screen.onButtonClicked();
		this.screen.game.showPage(GameState.MENU_ABOUT);
		if (!this.screen.app.isStateSet(2)) {
			this.screen.app.advanceState(2);
			this.screen.showAboutReward();
		}
	}
}
