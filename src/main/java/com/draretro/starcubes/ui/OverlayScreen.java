package com.draretro.starcubes.ui;

import com.draretro.starcubes.GameScreen;
import com.draretro.starcubes.render.FlashingButton;

/**
 * Base of the game overlay and of the menu. The stage draws inside a batch the caller has already
 * begun. Buttons, backdrops and the modal group are built here.
 */
public abstract class OverlayScreen {

	public final GameScreen app;
	public final FlashingButton stage;
	public final com.badlogic.gdx.e.a.b.i labelStyle;
	public final int width;
	public final int height;

	final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas;
	final com.badlogic.gdx.e.a.c.n buttonUp;
	final com.badlogic.gdx.e.a.c.n buttonDown;
	final com.badlogic.gdx.graphics.g2d.BitmapFont buttonFont;
	final float buttonPadding;
	final float buttonWidth;
	final float buttonHeight;

	/** The group shown by showModal, null while none is up. */
	private com.badlogic.gdx.e.a.e modal;

	/**
	 * fonts holds the pause font at index 0, as GameScreen2's font set does.
	 */
	public OverlayScreen(GameScreen app, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, com.badlogic.gdx.utils.Array fonts,
			int width, int height, com.badlogic.gdx.graphics.g2d.y batch) {
		this.app = app;
		this.atlas = atlas;
		this.width = width;
		this.height = height;
		stage = new FlashingButton(new com.badlogic.gdx.utils.c.d(width, height), batch);
		buttonFont = (com.badlogic.gdx.graphics.g2d.BitmapFont) fonts.a(0);
		labelStyle = new com.badlogic.gdx.e.a.b.i(buttonFont);
		buttonUp = new com.badlogic.gdx.e.a.c.n(atlas.a("button"));
		buttonDown = new com.badlogic.gdx.e.a.c.n(atlas.a("buttondown"));
		buttonPadding = height / 80f;
		buttonWidth = width * 0.6f;
		buttonHeight = height / 10f;
	}

	/**
	 * A button centred across the width, with its bottom at y.
	 */
	public com.badlogic.gdx.e.a.b.y createButton(String text, float y) {
		com.badlogic.gdx.e.a.b.y button = new com.badlogic.gdx.e.a.b.y(text, new com.badlogic.gdx.e.a.b.z(buttonUp,
				buttonDown, buttonUp, buttonFont));
		button.g(buttonPadding / 2f);
		button.d(buttonWidth);
		button.e(buttonHeight);
		button.a(width / 2f - button.k() / 2f, y);
		return button;
	}

	/**
	 * A full-screen black backdrop; it also takes the touches meant for what lies below.
	 */
	public com.badlogic.gdx.e.a.b.g createDimmedBackground(float alpha) {
		com.badlogic.gdx.e.a.b.g background = new com.badlogic.gdx.e.a.b.g(atlas.a("mask_black"));
		background.d(width);
		background.e(height);
		background.b(1f, 1f, 1f, alpha);
		return background;
	}

	public com.badlogic.gdx.e.a.b.g createPauseBackground() {
		return createDimmedBackground(0.7f);
	}

	void addHolder(com.badlogic.gdx.e.a.e group, float x, float y) {
		com.badlogic.gdx.e.a.b.g holder = new com.badlogic.gdx.e.a.b.g(atlas.a("holder"));
		holder.d(buttonHeight);
		holder.e(buttonHeight);
		holder.a(x - buttonHeight / 2f, y - buttonHeight / 2f);
		group.b(holder);
	}

	/**
	 * A holder with the piece drawn in it; piece is an index into the tetromino regions.
	 */
	void addPieceHolder(com.badlogic.gdx.e.a.e group, float x, float y, int piece) {
		addHolder(group, x, y);
		com.badlogic.gdx.e.a.b.g image = new com.badlogic.gdx.e.a.b.g(atlas.a(new String[] {"tetr_t", "tetr_j",
				"tetr_z", "tetr_o", "tetr_s", "tetr_l", "tetr_i"}[piece]));
		image.d(buttonHeight * 0.7f);
		image.e(buttonHeight * 0.7f);
		image.a(x - buttonHeight * 0.35f, y - buttonHeight * 0.35f);
		group.b(image);
	}

	public void showModal(com.badlogic.gdx.e.a.e group) {
		modal = group;
		stage.b(group);
	}

	public boolean isShowing() {
		return modal != null;
	}

	public void hideModal() {
		modal.a();
		modal = null;
	}

	/**
	 * Every overlay button runs this first: the click sound.
	 */
	void onButtonClicked() {
		if (app.isSoundEnabled()) {
			app.getAssets().a("audio/" + app.audioFolder + "menu_click.wav", com.badlogic.gdx.audio.Sound.class).a(1f);
		}
	}

	/**
	 * Removes the tutorial's groups, and with them everything else on the stage.
	 */
	void hideTutorial() {
		stage.k().d();
	}

	public void draw(float delta) {
		stage.act(delta);
		stage.a();
	}

	public void dispose() {
		stage.dispose();
	}
}
