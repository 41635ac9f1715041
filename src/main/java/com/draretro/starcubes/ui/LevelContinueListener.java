package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

class LevelContinueListener extends d {
	final PauseOverlay screen;

	LevelContinueListener( PauseOverlay screen ) {
		this.screen = screen;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: OK clicked" );
		this.screen.onButtonClicked();
		// Checked in order: positive extraPoints, negative extraPoints, then positive recordScore;
		// only the first match shows a dialog, and onContinue runs only when none match.
		if (this.screen.game.extraPoints > 0) {
			this.screen.clearOverlays();
			this.screen.showLevelUnlocked();
		}
		else if (this.screen.game.extraPoints < 0) {
			this.screen.clearOverlays();
			this.screen.showLevelCompleted();
		}
		else if (this.screen.recordScore > 0) {
			this.screen.clearOverlays();
			this.screen.showNewRecord();
		}
		else {
			this.screen.onContinue();
		}
	}
}
