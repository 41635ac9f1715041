// Stand-in for libGDX's Drawable (scene2d utils).
package com.badlogic.gdx.e.a.c;

public interface Drawable {
}
