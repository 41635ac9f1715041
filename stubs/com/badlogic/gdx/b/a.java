// Stand-in for libGDX's Music: a play, b stop, d isPlaying, e getVolume, a(bool) setLooping, a(float) setVolume; play and stop are logged with the file name at log level 3.
package com.badlogic.gdx.b;

import com.badlogic.gdx.Gdx;

public class a {
	private final String file;
	public boolean playing;
	public float volume = 1;

	public a(String file) {
		this.file = file;
	}

	public void a() {
		if (!playing) Gdx.a.c("Music", "play " + file);
		playing = true;
	}

	public void b() {
		if (playing) Gdx.a.c("Music", "stop " + file);
		playing = false;
	}

	public boolean d() {
		return playing;
	}

	public float e() {
		return volume;
	}

	public void a(boolean looping) {
	}

	public void a(float volume) {
		this.volume = volume;
	}
}
