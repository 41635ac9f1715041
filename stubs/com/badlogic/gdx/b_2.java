// Stand-in for libGDX's Application.ApplicationType.
package com.badlogic.gdx;

public enum b_2 {
	Android, Desktop, HeadlessDesktop, Applet, WebGL, iOS
}
