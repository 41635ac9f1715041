// Stand-in for libGDX's Array (real name); the engine creates only this one.
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
}
