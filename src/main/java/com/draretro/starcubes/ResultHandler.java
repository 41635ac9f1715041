package com.draretro.starcubes;

/**
 * Host handler handed in by the launcher; GameScreen keeps it.
 */
public interface ResultHandler {
}
