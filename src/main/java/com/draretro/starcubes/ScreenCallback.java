package com.draretro.starcubes;

/**
 * First screen: loads the assets, then opens the tutorial on the first run, a saved game, or
 * the menu.
 */
public class ScreenCallback implements ScreenLifecycle {
	private final GameScreen game;

	public ScreenCallback(GameScreen game) {
		this.game = game;
	}

	@Override
	public void render(float delta) {
		if (game.getAssets().a()) {
			if (!game.tutorialShown) {
				// As the menu's tutorial button: pack 1, level 1, tutorial on, demo off.
				game.getProgressStore().setupMatch(1, 1, false);
				game.switchScreen(new GameScreen2(game, true, false));
			} else if (game.getPrefs().a("paused")) {
				// A saved single-player game resumes paused.
				game.switchScreen(new GameScreen2(game, false, false));
			} else {
				game.switchScreen(new MenuScreen(game, false));
			}
		}
	}
}
