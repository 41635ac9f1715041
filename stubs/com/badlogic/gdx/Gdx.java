// Stand-in for libGDX's Gdx (real name); shares h's static fields.
package com.badlogic.gdx;

public class Gdx extends h {
}
