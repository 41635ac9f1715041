package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Min Cubes - on the special page; the settings keep it within bounds.
 */
class MinCubesDownListener extends d {
	final MainMenuScreen screen;

	MinCubesDownListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: - clicked" );
		this.screen.onButtonClicked();
		this.screen.game.settings.setMinCubes(this.screen.game.settings.getMinCubes() - 1);
		this.screen.updateSpecialStatus();
	}
}
