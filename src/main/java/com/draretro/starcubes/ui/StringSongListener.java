/*
 * Runs the screen's onButtonClicked first, then asks the app to switch to music track index 0;
 * VoidSensorListener does the same with index 2.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Plays music track 0.
 */
class StringSongListener extends d {
	final MainMenuScreen screen;

	StringSongListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: String clicked" );
		this.screen.onButtonClicked();
		this.screen.app.switchMusicTrack(0);
	}
}
