/*
 * Calls goBack on the MenuScreen given to the constructor when key code 4 or 131 arrives through
 * a(int); every other InputProcessor callback ignores its input and returns false.
 */
package com.draretro.starcubes.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.draretro.starcubes.MenuScreen;

public class BackListener implements InputProcessor {
	/**
	 * Set once in the constructor; if it is null, a matching key press throws when goBack is
	 * called.
	 */
	private final MenuScreen screen;
	
	public BackListener(final MenuScreen screen) {
		this.screen = screen;
		
	}
	

	@Override
	public boolean a(int keycode) {
		// back key or escape key
    	if ((keycode == 4) || (keycode == 131)) {
			Gdx.a.c(getClass().getSimpleName(), "#BACK: "+keycode);
			screen.goBack();
    		
    	}
		// Returns false even after goBack has run, so the key press is reported as not consumed.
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
