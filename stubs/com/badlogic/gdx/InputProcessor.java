// Stand-in for libGDX's InputProcessor.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean a(int keycode);

	boolean b(int keycode);

	boolean keyTyped(char character);

	boolean a(int x, int y, int pointer, int button);

	boolean b(int x, int y, int pointer, int button);

	boolean touchDragged(int x, int y, int pointer);

	boolean mouseMoved(int x, int y);

	boolean c(int amount);
}
