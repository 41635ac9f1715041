package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.draretro.starcubes.GameScreen;

/**
 * The debug f/F button switches the FPS readout and shows F while it is on.
 */
class DesktopFButtonListener extends d {
	final MainMenuScreen screen;
	private final com.badlogic.gdx.e.a.b.y button;

	DesktopFButtonListener( MainMenuScreen screen, com.badlogic.gdx.e.a.b.y button ) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: F clicked" );
		this.screen.onButtonClicked();
		GameScreen.profilingEnabled = !GameScreen.profilingEnabled;
		this.button.a(GameScreen.profilingEnabled ? "F" : "f");
	}
}
