// Stand-in for libGDX's Preferences.
package com.badlogic.gdx;

/**
 * Declares eight methods, fewer than libGDX's Preferences.
 */
public interface Preferences {
	Preferences a(String key, String value);

	Preferences a(String key, boolean value);

	Preferences a(String key, int value);

	boolean a(String key);

	String b(String key);

	int b(String key, int def);

	void c(String key);

	void a();
}
