/*
 * Lowers the special page's color count by one, then refreshes that page's readout.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Colors - on the special page; the settings keep it within bounds.
 */
class ColorsDownListener extends d {
	final MainMenuScreen screen;

	ColorsDownListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: - clicked" );
		this.screen.onButtonClicked();
		// Reads the current count and asks for one less; for example, 4 becomes setColorCount(3).
		this.screen.game.settings.setColorCount(this.screen.game.settings.getColorCount() - 1);
		// Refreshes the readout after the change, so it shows whatever value the settings kept.
		this.screen.updateSpecialStatus();
	}
}
