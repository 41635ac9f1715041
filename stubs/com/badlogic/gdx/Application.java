// Stand-in for libGDX's Application.
package com.badlogic.gdx;

/**
 * Declares six methods, far fewer than libGDX's Application.
 */
public interface Application {
	void a(int level);

	Preferences a(String name);

	void c(String tag, String message);

	int c();

	b_2 d();

	void exit();
}
