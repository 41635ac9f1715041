/*
 * Builds a stage with a title label, a status label, a sign-in label and two match buttons, laid
 * out from fractions of the screen size. Each frame polls the services for the room status,
 * refreshes both labels and draws the stage. The buttons only ask the services for a match; the
 * switch to the game happens in render once the services report a ready room.
 */
package com.draretro.starcubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.e.a.b.h;
import com.badlogic.gdx.e.a.b.i;
import com.badlogic.gdx.e.a.b.y;
import com.badlogic.gdx.e.a.b.z;
import com.badlogic.gdx.e.a.c.d;
import com.badlogic.gdx.e.a.f;
import com.badlogic.gdx.e.a.j;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.draretro.starcubes.input.ExitListener;

/**
 * Online screen: shows the room status, asks the services for a ranked or friend match and starts
 * it in mode 7 (ranked) or 8 (friend) once the room is ready (status 2).
 */
public class SettingsScreen implements ScreenLifecycle {
	private final GameScreen game;
	private final GameServices services;
	private final com.badlogic.gdx.graphics.g2d.y batch;
	private final j stage;
	private final h statusLabel;
	private final h playerLabel;

	public SettingsScreen(GameScreen game, boolean matchEnded) {
		this.game = game;
		services = game.getServices();
		// The size is read once here, and resize is left to the interface's empty default, so the
		// layout does not follow later size changes.
		int width = Gdx.b.d();
		int height = Gdx.b.e();
		batch = new com.badlogic.gdx.graphics.g2d.y();
		stage = new j(new com.badlogic.gdx.utils.c.d(width, height), batch);

		BitmapFont font = game.getAssets().a("fonts/LED-Font-small.fnt", BitmapFont.class);
		i style = new i(font);
		createLabel(matchEnded ? "MATCH OVER" : "ONLINE", style, width, height * 0.8f);
		statusLabel = createLabel("", style, width, height * 0.65f);
		playerLabel = createLabel("", style, width, height * 0.57f);
		createButton("RANKED", true, font, width, height * 0.4f);
		createButton("FRIEND", false, font, width, height * 0.28f);
	}

	private h createLabel(String text, i style, int width, float top) {
		h label = new h(text, style);
		label.c(1);
		label.d(width);
		label.a(0, top);
		stage.b(label);
		return label;
	}

	private void createButton(String text, final boolean ranked, BitmapFont font, int width, float top) {
		y button = new y(text, new z(null, null, null, font));
		button.d(width / 2f);
		button.e(width / 6f);
		button.a(width / 4f, top);
		button.a(new d() {
			@Override
			public void b(f event, float x, float y) {
				// The second argument packs two values as gridSize * 1000 + stage; for example,
				// grid 6 and stage 3 give 6003.
				services.requestMatch(ranked, game.getProgressStore().getGridSize() * 1000 + game.getProgressStore().getStage());
			}
		});
		stage.b(button);
	}

	public void close() {
		game.switchScreen(new MenuScreen(game, false));
	}

	@Override
	public void show() {
		InputMultiplexer input = new InputMultiplexer();
		// InputMultiplexer offers each event to its processors in the order they were added, so
		// the exit listener sees input before the stage.
		input.a(new ExitListener(this));
		input.a(stage);
		Gdx.d.a(input);
	}

	@Override
	public void render(float delta) {
		int status = services.getStatus();
		// Statuses 0, 1 and 2 have fixed texts; any other value shows its number, for example
		// "STATUS 5".
		statusLabel.a(status == 0 ? "NO ROOM" : status == 1 ? "WAITING FOR OPPONENT" : status == 2 ? "ROOM READY" : "STATUS " + status);
		playerLabel.a(services.isSignedIn() ? "SIGNED IN" : "NOT SIGNED IN");
		stage.act(delta);
		stage.a();

		// This check runs after the frame is drawn, so the ready status is shown for that frame
		// before the game screen replaces this one.
		if (status == 2) {
			game.getProgressStore().setMode(services.isRankedMatch() ? 7 : 8);
			game.switchScreen(new GameScreen2(game, false, false));
		}
	}

	@Override
	public void dispose() {
		stage.dispose();
		batch.c();
	}
}
