/*
 * Opens the demo popup instead of starting a demo, after the screen's onButtonClicked step.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * DEMO MODE shows the demo popup first.
 */
class DemoListener extends d {
	final MainMenuScreen screen;

	DemoListener( MainMenuScreen screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: DEMO MODE clicked" );
		this.screen.onButtonClicked();
		// The demo itself starts only from the popup's OK button, in DemoInfoOkListener.
		this.screen.showDemoInfo();
	}
}
