/*
 * Lists cube effect kinds: NONE at ordinal 0, then thirteen more.
 */
package com.draretro.starcubes.util;

public enum CubeEffect {

	NONE, EXPLODE, MULTI, BLACKCUBE, SLOWDOWN, MINUS, PLUS, EQUALS, AUDIO_ON, AUDIO_OFF, PLAY, SQUARE, ROTATE_L, ROTATE_R

}
