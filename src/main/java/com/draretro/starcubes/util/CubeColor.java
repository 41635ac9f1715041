/*
 * Lists cube colors, with NONE at ordinal 0.
 */
package com.draretro.starcubes.util;

public enum CubeColor {

	NONE, GREEN, RED, YELLOW, PURPLE, BLUE, ORANGE, GRAY, WHITE

}
