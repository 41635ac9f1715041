package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * The second music credit on the about page opens its popup.
 */
class ComposerInfoListener extends d {
	final MainMenuScreen screen;

	ComposerInfoListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: Zeropage clicked" );
		this.screen.onButtonClicked();
		this.screen.showComposerInfo();
	}
}
