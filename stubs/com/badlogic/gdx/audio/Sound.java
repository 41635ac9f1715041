// Stand-in for libGDX's Sound (real name); the loader creates this one. Nothing is heard.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.b.c;

public class Sound implements c {
	public long a(float volume) {
		return 0;
	}

	public long a(float volume, float pitch, float pan) {
		return 0;
	}
}
