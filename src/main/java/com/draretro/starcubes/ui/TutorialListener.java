package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * TUTORIAL on the settings page starts the tutorial: pack 1, level 1.
 */
class TutorialListener extends d {
	final MainMenuScreen screen;

	TutorialListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: TUTORIAL clicked" );
		this.screen.onButtonClicked();
		this.screen.startGame(1, 1, true, false);
	}
}
