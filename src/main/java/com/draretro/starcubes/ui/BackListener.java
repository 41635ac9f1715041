package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * The back button steps back one page, as the back key does.
 */
class BackListener extends d {
	final MainMenuScreen screen;

	BackListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: BACK clicked" );
		this.screen.onButtonClicked();
		this.screen.game.goBack();
	}
}
