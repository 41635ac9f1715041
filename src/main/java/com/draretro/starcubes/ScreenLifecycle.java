package com.draretro.starcubes;

/**
 * A screen of the game, held and switched by BaseScreen.
 */
public interface ScreenLifecycle {
	void show();

	void render(float delta);

	void resize(int width, int height);

	void pause();

	void resume();

	void hide();

	void dispose();

	// The host covered (false) or uncovered (true) the screen.
	void onVisibilityChanged(boolean visible);
}
