// Stand-in for libGDX's Sound (real name); the loader creates this one, counting plays.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.b.c;

public class Sound implements c {
	public int plays;

	public long a(float volume) {
		return ++plays;
	}

	public long a(float volume, float pitch, float pan) {
		return ++plays;
	}
}
