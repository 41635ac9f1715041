// Stand-in for libGDX's desktop backend: sets Gdx's fields, plays frames of 1/60 s and reads runner commands.
package com.badlogic.gdx.backend;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.GL20;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.b_2;
import com.badlogic.gdx.utils.TimeUtils;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class DesktopRunner {
	static final float DELTA = 1 / 60f;
	private final ApplicationListener listener;
	private final DesktopInput input = new DesktopInput();
	private final DesktopApplication app = new DesktopApplication();
	private boolean ended;

	public DesktopRunner(ApplicationListener listener, int width, int height) {
		this.listener = listener;
		Gdx.a = app;
		Gdx.b = new DesktopGraphics(width, height);
		Gdx.d = input;
		Gdx.g = Gdx.h = new GL20();
		listener.a();
		listener.a(width, height);
	}

	public void frame() {
		if (ended) return;
		// Advances the stubbed clock by one 1/60 s frame, where libGDX's backend lets real time
		// pass between frames.
		TimeUtils.advance(Math.round(DELTA * 1e9));
		DrawLog.clear();
		listener.b();
		input.justTouched = false;
		input.justPressed.clear();
		if (app.exitRequested) end();
	}

	public void touchDown(int x, int y) {
		input.x = x;
		input.y = y;
		input.justTouched = true;
		if (input.processor != null) input.processor.a(x, y, 0, 0);
	}

	public void touchUp(int x, int y) {
		input.x = x;
		input.y = y;
		if (input.processor != null) input.processor.b(x, y, 0, 0);
	}

	public void key(int code) {
		input.justPressed.add(code);
		if (input.processor != null) input.processor.a(code);
		if (input.processor != null) input.processor.b(code);
	}

	public void wait(float seconds) {
		for (int i = Math.round(seconds * 60); i > 0 && !ended; i--) frame();
	}

	private void end() {
		if (ended) return;
		ended = true;
		listener.c();
		listener.e();
	}

	// runs one command line; returns what it printed
	public String command(String line) {
		String[] w = line.trim().split("\\s+");
		if (ended || w[0].isEmpty()) return "";
		switch (w[0]) {
		case "tap":
			touchDown(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			touchUp(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
			frame();
			return "";
		case "key":
			key(Integer.parseInt(w[1]));
			frame();
			return "";
		case "wait":
			wait(Float.parseFloat(w[1]));
			return "";
		case "show":
			StringBuilder out = new StringBuilder();
			for (String text : DrawLog.texts) out.append(text).append('\n');
			return out.append("instances ").append(DrawLog.instances).append('\n').toString();
		case "log":
			app.a(Integer.parseInt(w[1]));
			return "";
		case "pause":
			listener.c();
			return "";
		case "resume":
			listener.d();
			return "";
		case "quit":
			end();
			return "";
		default:
			return "unknown command: " + w[0] + "\n";
		}
	}

	/**
	 * Frames run only on command lines read from standard input, not in libGDX's continuous window
	 * loop; it stops when a command ends the runner or input runs out.
	 */
	public static void run(ApplicationListener listener, int width, int height) {
		DesktopRunner runner = new DesktopRunner(listener, width, height);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		try {
			for (String line; !runner.ended && (line = in.readLine()) != null;) System.out.print(runner.command(line));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		runner.end();
	}

	static class DesktopApplication implements Application {
		private final Map<String, Preferences> preferences = new HashMap<>();
		private int logLevel = 2;
		boolean exitRequested;

		public void a(int level) {
			logLevel = level;
		}

		public Preferences a(String name) {
			return preferences.computeIfAbsent(name, FilePreferences::new);
		}

		public void c(String tag, String message) {
			if (logLevel >= 3) System.out.println("[" + tag + "] " + message);
		}

		public int c() {
			return logLevel;
		}

		public b_2 d() {
			return b_2.Desktop;
		}

		public void exit() {
			exitRequested = true;
		}
	}

	static class DesktopGraphics implements Graphics {
		private final int width, height;

		DesktopGraphics(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int d() {
			return width;
		}

		public int e() {
			return height;
		}

		public float getDeltaTime() {
			// Always the fixed frame step; libGDX measures the real time since the last frame.
			return DELTA;
		}
	}

	static class DesktopInput implements Input {
		int x, y;
		boolean justTouched;
		final Set<Integer> justPressed = new HashSet<>();
		InputProcessor processor;

		public int a() {
			return x;
		}

		public int b() {
			return y;
		}

		public boolean c() {
			return justTouched;
		}

		public boolean b(int keycode) {
			return justPressed.contains(keycode);
		}

		public void a(boolean catchBack) {
		}

		public void a(InputProcessor processor) {
			this.processor = processor;
		}
	}

	// one java.util.Properties file per name under prefs.dir, written on flush
	static class FilePreferences implements Preferences {
		private final Properties values = new Properties();
		private final Path file;

		FilePreferences(String name) {
			file = Paths.get(System.getProperty("prefs.dir", System.getProperty("user.home") + "/.prefs"), name);
			if (Files.isRegularFile(file)) {
				try (Reader reader = Files.newBufferedReader(file)) {
					// Plain Properties text here and on flush; libGDX's desktop preferences load
					// and store the XML form.
					values.load(reader);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}
		}

		public Preferences a(String key, String value) {
			values.setProperty(key, value);
			return this;
		}

		public Preferences a(String key, boolean value) {
			return a(key, String.valueOf(value));
		}

		public Preferences a(String key, int value) {
			return a(key, String.valueOf(value));
		}

		public boolean a(String key) {
			return Boolean.parseBoolean(values.getProperty(key));
		}

		public String b(String key) {
			return values.getProperty(key, "");
		}

		public int b(String key, int def) {
			try {
				return Integer.parseInt(values.getProperty(key));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		public void c(String key) {
			values.remove(key);
		}

		public void a() {
			try {
				Files.createDirectories(file.getParent());
				try (Writer writer = Files.newBufferedWriter(file)) {
					values.store(writer, null);
				}
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
