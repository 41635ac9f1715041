package com.draretro.starcubes;

import com.draretro.starcubes.util.GameState;

/**
 * Holds the menu page to show; games set it before going back to the menu.
 */
public class ScreenManager {
	private GameState state;

	public void setState(GameState state) {
		this.state = state;
	}

	public GameState getState() {
		return state;
	}
}
