/*
 * On b, calls Gdx.a.c, then onButtonClicked, then hideModal, and only after those the game's
 * endGameToMenu, so the modal step comes before leaving.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class ExitConfirmListener extends d {
	final PauseOverlay screen;

	ExitConfirmListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: EXIT clicked" );
		this.screen.onButtonClicked();
		this.screen.hideModal();
		this.screen.game.endGameToMenu();
	}
}
