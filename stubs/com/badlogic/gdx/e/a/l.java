// Stand-in for libGDX's Touchable (scene2d).
package com.badlogic.gdx.e.a;

public enum l {
	enabled, disabled
}
