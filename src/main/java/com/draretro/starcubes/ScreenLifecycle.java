package com.draretro.starcubes;

/**
 * A screen of the game, held and switched by BaseScreen. A screen overrides only what it uses.
 */
public interface ScreenLifecycle {
	default void show() {
	}

	void render(float delta);

	default void resize(int width, int height) {
	}

	default void pause() {
	}

	default void resume() {
	}

	default void hide() {
	}

	default void dispose() {
	}

	// The host covered (false) or uncovered (true) the screen.
	default void onVisibilityChanged(boolean visible) {
	}
}
