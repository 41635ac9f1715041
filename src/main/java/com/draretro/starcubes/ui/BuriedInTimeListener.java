/*
 * Switches the music to track 1 after the screen's onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Plays music track 1.
 */
class BuriedInTimeListener extends d {
	final MainMenuScreen screen;

	BuriedInTimeListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: Buried In Time clicked" );
		this.screen.onButtonClicked();
		// The track number goes straight to switchMusicTrack; the sibling listeners pass 3 and 4.
		this.screen.app.switchMusicTrack(1);
	}
}
