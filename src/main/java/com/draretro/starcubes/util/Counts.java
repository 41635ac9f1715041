/*
 * Holds the counts 1 through 4 as a shared static array.
 */
package com.draretro.starcubes.util;

public final class Counts {

	public static final int[] VALUES = { 1, 2, 3, 4 };

}
