/*
 * Keeps one current screen and passes each overridden application call to its resize, render (with
 * the frame delta), pause, resume, or hide-then-dispose step, doing nothing while no screen is
 * set. Setting a screen hides the old one, then shows and sizes the new one.
 */
package com.draretro.starcubes;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * Holds the current screen and forwards the application's calls to it.
 */
public abstract class BaseScreen implements ApplicationListener {
	private ScreenLifecycle screen;

	@Override
	public void a(int width, int height) {
		if (screen != null) {
			screen.resize(width, height);
		}
	}

	@Override
	public void b() {
		if (screen != null) {
			screen.render(Gdx.b.getDeltaTime());
		}
	}

	@Override
	public void c() {
		if (screen != null) {
			screen.pause();
		}
	}

	@Override
	public void d() {
		if (screen != null) {
			screen.resume();
		}
	}

	@Override
	public void e() {
		if (screen != null) {
			screen.hide();
			screen.dispose();
		}
	}

	public ScreenLifecycle f() {
		return screen;
	}

	public void a(ScreenLifecycle newScreen) {
		if (screen != null) {
			screen.hide();
		}
		screen = newScreen;
		if (screen != null) {
			screen.show();
			// Sized right after show, so the new screen has the current dimensions before its
			// first render.
			screen.resize(Gdx.b.d(), Gdx.b.e());
		}
	}

	// Like a(screen), then the old screen is disposed.
	public void switchScreen(ScreenLifecycle newScreen) {
		ScreenLifecycle oldScreen = screen;
		a(newScreen);
		if (oldScreen != null) {
			// Disposed only after a() has hidden it and shown its successor.
			oldScreen.dispose();
		}
	}
}
