/*
 * Lowers the special page's difficulty by one, then refreshes that page's readout.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Difficulty - on the special page; the settings keep it within bounds.
 */
class DifficultyDownListener extends d {
	final MainMenuScreen screen;

	DifficultyDownListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: - clicked" );
		this.screen.onButtonClicked();
		// Reads the current value and asks for one less; for example, 2 becomes setDifficulty(1).
		this.screen.game.settings.setDifficulty(this.screen.game.settings.getDifficulty() - 1);
		// Refreshes the readout after the change, so it shows whatever value the settings kept.
		this.screen.updateSpecialStatus();
	}
}
