/*
 * Lists game states: play, no play, waiting to start, and eleven menu states.
 */
package com.draretro.starcubes.util;

public enum GameState {

	PLAY, NO_PLAY, WAIT_START, MENU, MENU_STATS, MENU_SHARE, MENU_OPTIONS, MENU_ABOUT, MENU_ARCADE, MENU_ARCADE_5_1, MENU_ARCADE_5_2, MENU_ARCADE_6_1, MENU_ARCADE_6_2, MENU_ARCADE_SPECIAL

}
