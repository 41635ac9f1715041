/*
 * Builds a GameScreen with DesktopServices and DesktopCrypto, writes any given preference lines to
 * GamePref in the temp folder, and runs the game in a 480 by 800 DesktopRunner. The runner's show
 * text, taps and keys are wrapped as test helpers.
 */
package com.draretro.starcubes;

import com.badlogic.gdx.backend.DesktopRunner;
import com.draretro.starcubes.desktop.DesktopCrypto;
import com.draretro.starcubes.desktop.DesktopServices;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;

// The launcher's pieces on a temp preferences folder, driven through the runner.
class Game {
	final DesktopServices services;
	final GameScreen app;
	final DesktopRunner run;
	final Path dir;

	Game(Path dir, String... prefs) throws IOException {
		this(dir, new DesktopServices(), prefs);
	}

	Game(Path dir, DesktopServices services, String... prefs) throws IOException {
		this.dir = dir;
		this.services = services;
		app = new GameScreen(services, new ResultHandler() {
		}, new DesktopCrypto());
		services.setGame(app);
		if (prefs.length > 0)
			Files.write(dir.resolve("GamePref"), List.of(prefs));
		// prefs.dir names the temp folder; prefs() later reads GamePref from that same folder.
		System.setProperty("prefs.dir", dir.toString());
		run = new DesktopRunner(app, 480, 800);
		run.wait(1f);
	}

	static Game menu(Path dir) throws IOException {
		return new Game(dir, "tutorialShowed=true");
	}

	String show() {
		return run.command("show");
	}

	boolean shows(String text) {
		return show().contains("\"" + text + "\"");
	}

	// world coordinates, y up
	void tap(float x, float y) {
		// Screen y grows downward, so world y 100 becomes screen y 700.
		run.touchDown(Math.round(x), 800 - Math.round(y));
		run.touchUp(Math.round(x), 800 - Math.round(y));
		run.wait(0.5f);
	}

	void tap(String text) {
		for (String line : show().split("\n"))
			if (line.startsWith("text \"" + text + "\" ")) {
				// Skips 8 characters around the label, the text prefix, both quotes and a space,
				// leaving the x and y that follow.
				String[] w = line.substring(text.length() + 8).split(" ");
				tap(Float.parseFloat(w[0]), Float.parseFloat(w[1]));
				return;
			}
		throw new AssertionError(text + " not shown in\n" + show());
	}

	void key(int code) {
		run.key(code);
		run.wait(0.5f);
	}

	Properties prefs() throws IOException {
		Properties p = new Properties();
		try (Reader r = Files.newBufferedReader(dir.resolve("GamePref"))) {
			p.load(r);
		}
		return p;
	}

	GameScreen2 match() {
		// Casts the app's current screen, so this is only valid while a match screen is up.
		return (GameScreen2) app.f();
	}
}
