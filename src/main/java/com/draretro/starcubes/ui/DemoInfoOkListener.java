package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * OK on the demo popup closes it and starts a demo match.
 */
class DemoInfoOkListener extends d {
	final MainMenuScreen screen;

	DemoInfoOkListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: OK clicked" );
		this.screen.onButtonClicked();
		this.screen.hideModal();
		this.screen.startDemo();
	}
}
