/*
 * Builds the widgets shared by the menu pages. The constructor sizes icons from the screen height
 * and loads six button faces from the atlas. Factory methods then make back, close, logo and
 * ON/OFF buttons for the pages to place. The close button and the toggles carry their own
 * handlers. Each toggle flips the app's sound or music setting and relabels itself from the value
 * just written.
 */
package com.draretro.starcubes.ui;

import com.draretro.starcubes.GameScreen;

/**
 * The menu's part on top of the overlay base: icon sizes, the menu-only button faces, the back and
 * close buttons and the audio toggles. A popup is the modal group of the base.
 */
public class BaseMenu extends OverlayScreen {

	/**
	 * One twelfth of the height, e.g. 800 gives about 66.7; logos and toggles are sized from it.
	 */
	final float iconSize;
	final float logoBaseSize;
	final com.badlogic.gdx.e.a.c.n smallButtonUp;
	final com.badlogic.gdx.e.a.c.n smallButtonDown;
	final com.badlogic.gdx.e.a.c.n leaderboardUp;
	final com.badlogic.gdx.e.a.c.n leaderboardDown;
	final com.badlogic.gdx.e.a.c.n signInDrawable;
	final com.badlogic.gdx.e.a.c.n signOutDrawable;

	public BaseMenu(GameScreen gameScreen, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, com.badlogic.gdx.utils.Array fonts,
			int width, int height, com.badlogic.gdx.graphics.g2d.y batch) {
		super(gameScreen, atlas, fonts, width, height, batch);
		iconSize = height / 12f;
		logoBaseSize = width;
		smallButtonUp = new com.badlogic.gdx.e.a.c.n(atlas.a("buttonSmall"));
		smallButtonDown = new com.badlogic.gdx.e.a.c.n(atlas.a("buttondownSmall"));
		leaderboardUp = new com.badlogic.gdx.e.a.c.n(atlas.a("buttonLeaderboard"));
		leaderboardDown = new com.badlogic.gdx.e.a.c.n(atlas.a("buttondownLeaderboard"));
		signInDrawable = new com.badlogic.gdx.e.a.c.n(atlas.a("signIn"));
		signOutDrawable = new com.badlogic.gdx.e.a.c.n(atlas.a("signOut"));
	}

	com.badlogic.gdx.e.a.b.y createBackButton() {
		// The second argument is half of a tenth of the height: 40 for an 800-high screen, against
		// 60 for CLOSE.
		return createButton("BACK", height / 10f * 0.5f);
	}

	com.badlogic.gdx.e.a.b.y createCloseButton() {
		com.badlogic.gdx.e.a.b.y button = createButton("CLOSE", height / 10f * 0.75f);
		// The handler runs onButtonClicked, then hideModal, so every close button shuts the open
		// popup.
		button.a(new com.badlogic.gdx.e.a.c.d() {
			@Override
			public void b(com.badlogic.gdx.e.a.f event, float x, float y) {
				onButtonClicked();
				hideModal();
			}
		});
		return button;
	}

	/**
	 * The game services logo, centred at y.
	 */
	com.badlogic.gdx.e.a.b.a createPlayGamesButton(float y) {
		com.badlogic.gdx.e.a.c.n logo = new com.badlogic.gdx.e.a.c.n(atlas.a("playGames"));
		// The same logo serves for all three states, so the button does not change look when
		// pressed.
		com.badlogic.gdx.e.a.b.a button = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(logo, logo, logo));
		button.d(iconSize);
		button.e(iconSize);
		// Centres the square horizontally and on y; at 480 x 800 it sits at x = 240 - 33.3 =
		// 206.7.
		button.a(width / 2f - iconSize / 2f, y - iconSize / 2f);
		return button;
	}

	void addSoundToggle(com.badlogic.gdx.e.a.e group, float x, float y) {
		// Track -1 marks this toggle as the sound toggle inside toggle.
		group.b(createToggle(app.isSoundEnabled(), x, y, -1));
	}

	void addMusicToggle(com.badlogic.gdx.e.a.e group, float x, float y, int track) {
		group.b(createToggle(app.isMusicEnabled(), x, y, track));
	}

	/**
	 * An ON/OFF button centred at x, y. A negative track makes it the sound toggle.
	 */
	private com.badlogic.gdx.e.a.b.y createToggle(boolean on, float x, float y, final int track) {
		// The label comes from the setting at build time, so a page rebuilt after a change shows
		// the current state.
		final com.badlogic.gdx.e.a.b.y button = new com.badlogic.gdx.e.a.b.y(on ? "ON" : "OFF",
				new com.badlogic.gdx.e.a.b.z(smallButtonUp, smallButtonDown, smallButtonUp, buttonFont));
		button.g(buttonPadding / 2f);
		button.d(iconSize * 1.5f);
		button.e(iconSize);
		button.a(x - button.k() / 2f, y - button.l() / 2f);
		button.a(new com.badlogic.gdx.e.a.c.d() {
			@Override
			public void b(com.badlogic.gdx.e.a.f event, float x, float y) {
				onButtonClicked();
				// The button's own label is not read; the flip starts from the app setting.
				toggle(button, track);
			}
		});
		return button;
	}

	/**
	 * The setting is saved by GameScreen.
	 */
	private void toggle(com.badlogic.gdx.e.a.b.y button, int track) {
		boolean on;
		// A negative track selects sound. Otherwise the track number goes to setMusicEnabled along
		// with the new music state.
		if (track < 0) {
			on = !app.isSoundEnabled();
			app.setSoundEnabled(on);
		} else {
			on = !app.isMusicEnabled();
			app.setMusicEnabled(on, track);
		}
		// Relabels from the new value, keeping the text in step with the stored setting.
		button.a(on ? "ON" : "OFF");
	}
}
