/*
 * Calls close on the SettingsScreen given to the constructor when key code 4 or 131 arrives
 * through a(int); every other InputProcessor callback ignores its input and returns false.
 */
package com.draretro.starcubes.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.draretro.starcubes.SettingsScreen;

public class ExitListener implements InputProcessor {

	/**
	 * Not final, but only the constructor assigns it; if it is null, a matching key press throws
	 * when close is called.
	 */
	private SettingsScreen screen;
	
	public ExitListener(final SettingsScreen screen) {
		this.screen = screen;
		
	}
	

	@Override
	public boolean a(int keycode) {
		// back key or escape key
    	if ((keycode == 4) || (keycode == 131)) {
			Gdx.a.c(getClass().getSimpleName(), "#EXIT: "+keycode);
			screen.close();
    		
    	}
		// Returns false even after close has run, so the key press is reported as not consumed.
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
