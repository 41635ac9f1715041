/*
 * Starts level 4 of the current pack after the screen's onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Level button 4 starts that level of the pack shown.
 */
class Level4Listener extends d {
	final MainMenuScreen screen;

	Level4Listener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: LEVEL 4 clicked" );
		this.screen.onButtonClicked();
		// The six level listeners differ only in this number, from 1 to 6, and their text.
		this.screen.startLevel(4);
	}
}
