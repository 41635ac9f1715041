package com.draretro.starcubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubes.input.BackListener;
import com.draretro.starcubes.ui.MainMenuScreen;
import com.draretro.starcubes.util.GameState;

/**
 * Hosts the main menu. Each menu page belongs to a state of the stateMachine; back from a game
 * (fromGame) reopens the page of the current state, otherwise the main menu opens.
 */
public class MenuScreen implements ScreenLifecycle {

	public final GameSettings settings;
	public final ScreenManager stateMachine;
	private final GameScreen game;
	private final com.badlogic.gdx.graphics.g2d.y batch;
	private final MainMenuScreen mainMenu;

	public MenuScreen(GameScreen game, boolean fromGame) {
		this.game = game;
		settings = game.getProgressStore();
		stateMachine = game.getScreenManager();
		batch = new com.badlogic.gdx.graphics.g2d.y();

		// The same order as GameScreen2's fonts: the pause font, then the LED font.
		Array<BitmapFont> fonts = new Array<>();
		fonts.a(game.getAssets().a("fonts/LED-Font-pause.fnt", BitmapFont.class));
		fonts.a(game.getAssets().a("fonts/LED-Font.fnt", BitmapFont.class));
		mainMenu = new MainMenuScreen(this, game, game.getAssets().a("images-packed/imagesmainpack.atlas",
				TextureAtlas.class), fonts, Gdx.b.d(), Gdx.b.e(), batch);

		InputMultiplexer input = new InputMultiplexer();
		input.a(new BackListener(this));
		input.a(mainMenu.stage);
		Gdx.d.a(input);

		showPage(fromGame ? stateMachine.getState() : GameState.MENU);
	}

	/**
	 * Sets the state and shows its page.
	 */
	public void showPage(GameState state) {
		stateMachine.setState(state);
		switch (state) {
		case MENU_ARCADE:
			mainMenu.showPlay();
			break;
		case MENU_ARCADE_5_1:
		case MENU_ARCADE_6_1:
		case MENU_ARCADE_5_2:
		case MENU_ARCADE_6_2:
			mainMenu.showLevels();
			break;
		case MENU_ARCADE_SPECIAL:
			mainMenu.showSpecial();
			break;
		case MENU_STATS:
			mainMenu.showStats();
			break;
		case MENU_SHARE:
			mainMenu.showShare();
			break;
		case MENU_OPTIONS:
			mainMenu.showOptions();
			break;
		case MENU_ABOUT:
			mainMenu.showAbout();
			break;
		default:
			mainMenu.showMenu();
		}
	}

	/**
	 * An open popup closes first. The pack and special pages come after MENU_ARCADE in GameState
	 * and step back to it, the other pages to MENU, and MENU quits.
	 */
	public void goBack() {
		if (mainMenu.isShowing()) {
			mainMenu.hideModal();
		} else if (stateMachine.getState() == GameState.MENU) {
			Gdx.a.exit();
		} else {
			showPage(stateMachine.getState().compareTo(GameState.MENU_ARCADE) > 0 ? GameState.MENU_ARCADE
					: GameState.MENU);
		}
	}

	@Override
	public void show() {
		mainMenu.refresh();
		mainMenu.showSignin(game.getServices().isSignedIn());
	}

	@Override
	public void render(float delta) {
		Gdx.g.glClearColor(0f, 0f, 0f, 1f);
		Gdx.g.glClear(16640);
		batch.a(mainMenu.stage.j().f);
		batch.a();
		mainMenu.draw(delta);
		batch.b();
		game.fadeMusic();
	}

	@Override
	public void resize(int width, int height) {
		mainMenu.stage.getViewport().update(width, height);
	}

	@Override
	public void dispose() {
		mainMenu.dispose();
		batch.c();
	}
}
