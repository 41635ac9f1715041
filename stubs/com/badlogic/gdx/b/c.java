// Stand-in for libGDX's Sound (obfuscated name): play returns an id and is counted.
package com.badlogic.gdx.b;

public interface c {
	long a(float volume);
}
