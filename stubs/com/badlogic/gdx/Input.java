// Stand-in for libGDX's Input.
package com.badlogic.gdx;

public interface Input {
	int a();

	int b();

	boolean c();

	boolean b(int keycode);

	void a(boolean catchBack);

	void a(InputProcessor processor);
}
