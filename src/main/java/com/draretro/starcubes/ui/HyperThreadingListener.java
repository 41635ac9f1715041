/*
 * Switches the music to track 4 after the screen's onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Plays music track 4.
 */
class HyperThreadingListener extends d {
	final MainMenuScreen screen;

	HyperThreadingListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: Hyper Threading clicked" );
		this.screen.onButtonClicked();
		// Only this number and the text passed to Gdx.a.c differ from the other track listeners.
		this.screen.app.switchMusicTrack(4);
	}
}
