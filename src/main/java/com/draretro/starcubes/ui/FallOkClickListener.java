package com.draretro.starcubes.ui;

/**
 * Answers the fall hint. It resumes the game, sets leftBoard mode 3 and schedules the next step 0.2
 * later.
 */
class FallOkClickListener extends com.badlogic.gdx.e.a.c.d {

	final Tutorial tutorial;

	FallOkClickListener(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event, float x, float y) {
		com.badlogic.gdx.Gdx.a.c(this.getClass().getSimpleName(), "AA: OK clicked");
		tutorial.fallGroup.a();
		tutorial.tooltipGroup.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.b(0.0f, 0.1f), com.badlogic.gdx.e.a.a.a.a()));
		tutorial.resumeGame();
		tutorial.pauseOverlay.game.leftBoard.mode = 3;
		tutorial.scheduleNextStep();
	}
}
