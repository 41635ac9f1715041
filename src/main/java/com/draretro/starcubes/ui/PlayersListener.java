package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;

/**
 * Steps the special page's players 0P, 1P, 2P and back to 0P. Modes 1 to 5 show 1P and
 * modes above 5 show 2P.
 */
class PlayersListener extends d {
	final MainMenuScreen screen;
	private final com.badlogic.gdx.e.a.b.y player;

	PlayersListener( MainMenuScreen screen, com.badlogic.gdx.e.a.b.y player ) {
		this.screen = screen;
		this.player = player;
	}

	@Override
	public void b( f event, float x, float y ) {
		com.badlogic.gdx.Gdx.a.c( getClass().getSimpleName(), "AA: PLAYERS clicked" );
		this.screen.onButtonClicked();
		int mode = this.screen.game.settings.getPlayerMode();
		if (mode == 0) {
			this.screen.game.settings.setPlayerMode(1);
			this.player.a("1P");
		} else if (mode <= 5) {
			this.screen.game.settings.setPlayerMode(6);
			this.player.a("2P");
		} else {
			this.screen.game.settings.setPlayerMode(0);
			this.player.a("0P");
		}
		this.screen.updateSpecialStatus();
	}
}
