package com.draretro.starcubes.ui;

/**
 * Answers the rotate-left hint. It resumes the game, sets leftBoard mode 1 and schedules the next
 * step 0.2 later.
 */
class RotateLeftOkClickListener extends com.badlogic.gdx.e.a.c.d {

	final Tutorial tutorial;

	RotateLeftOkClickListener(Tutorial tutorial) {
		this.tutorial = tutorial;
	}

	@Override
	public void b(com.badlogic.gdx.e.a.f event, float x, float y) {
		com.badlogic.gdx.Gdx.a.c(this.getClass().getSimpleName(), "AA: OK clicked");
		tutorial.rotateLeftGroup.a();
		tutorial.tooltipGroup.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.b(0.0f, 0.1f), com.badlogic.gdx.e.a.a.a.a()));
		tutorial.resumeGame();
		tutorial.pauseOverlay.game.leftBoard.mode = 1;
		tutorial.scheduleNextStep();
	}
}
