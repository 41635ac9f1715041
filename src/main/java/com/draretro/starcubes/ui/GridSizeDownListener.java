package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Grid Size - on the special page; the settings keep it within bounds.
 */
class GridSizeDownListener extends d {
	final MainMenuScreen screen;

	GridSizeDownListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: - clicked" );
		this.screen.onButtonClicked();
		this.screen.game.settings.setGridSize(this.screen.game.settings.getGridSize() - 1);
		this.screen.updateSpecialStatus();
	}
}
