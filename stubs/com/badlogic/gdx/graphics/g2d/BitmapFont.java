// Stand-in for libGDX's BitmapFont (real name); the loader creates this one.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFont extends b {
}
