/*
 * Handles the SKIP button built in showStart: it logs the click, records a
 * Game/Pause/Tutorial-Skip event through the app services, hides the tutorial and ends the game to
 * the menu, so no further step runs through this path.
 */
package com.draretro.starcubes.ui;

class SkipClickListener extends com.badlogic.gdx.e.a.c.d {

	final Tutorial tutorial;

	SkipClickListener(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event, float x, float y) {
		com.badlogic.gdx.Gdx.a.c(this.getClass().getSimpleName(), "AA: SKIP clicked");
		tutorial.pauseOverlay.app.getServices().trackEvent("Game", "Pause", "Tutorial-Skip", null);
		tutorial.pauseOverlay.hideTutorial();
		tutorial.pauseOverlay.game.endGameToMenu();
	}
}
