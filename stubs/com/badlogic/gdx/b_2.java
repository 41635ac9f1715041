// Stand-in for libGDX's Application.ApplicationType.
package com.badlogic.gdx;

public enum b_2 {
	Desktop
}
