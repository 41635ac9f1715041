// Stand-in for libGDX's Music: a play, b pause, d isPlaying, e getVolume, a(bool) setLooping, a(float) setVolume.
package com.badlogic.gdx.b;

public class a {
	public boolean playing;
	public float volume = 1;

	public void a() {
		playing = true;
	}

	public void b() {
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
