// Stand-in for libGDX's Sound; the loader creates it. Nothing is heard.
package com.badlogic.gdx.audio;

public class Sound {
	public long a(float volume) {
		return 0;
	}

	public long a(float volume, float pitch, float pan) {
		return 0;
	}
}
