/*
 * Maps key code 4 or 131 to one of three GameScreen2 actions. The action is chosen from the
 * screen's isTutorialMode, isPaused, matchEnded and isDemoMode fields as they stand at the moment
 * of the press. Every other InputProcessor callback ignores its input and returns false.
 */
package com.draretro.starcubes.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.draretro.starcubes.GameScreen2;

public class GameBackListener implements InputProcessor {
	/**
	 * Assigned once in the constructor; only its public fields and three of its methods are used.
	 */
	private GameScreen2 game;
	
	public GameBackListener(GameScreen2 game) {
		this.game = game;
		
	}
	

	@Override
	public boolean a(int keycode) {
		// back key or escape key
    	if ((keycode == 4) || (keycode == 131)) {
			Gdx.a.c(getClass().getSimpleName(), "#EXIT: "+keycode);
			// Tutorial mode only toggles pause. Otherwise a paused, ended or demo game calls
			// endGameToMenu, and any other state calls pauseMatch.
			if(game.isTutorialMode)
				game.handleBackKey();
			else{
				// A press while the match is not paused, not ended and not in demo goes to
				// pauseMatch; a press while isPaused is true goes to endGameToMenu instead.
				if(game.isPaused || game.matchEnded || game.isDemoMode)
					game.endGameToMenu();
				else
					game.pauseMatch();
			}
    		
    	}
		// Returns false in every branch, whichever action ran.
		return false;
	}

	
	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	
	@Override
	public boolean b(int keycode) {
		return false;
	}		
	
	
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}


	@Override
	public boolean a(int screenX, int screenY, int pointer, int button) {
		return false;
	}


	@Override
	public boolean b(int screenX, int screenY, int pointer, int button) {
		return false;
	}


	@Override
	public boolean c(int amount) {
		return false;
	}


	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	
}
