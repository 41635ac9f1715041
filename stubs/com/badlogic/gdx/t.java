// Stand-in for libGDX's Preferences (obfuscated name).
package com.badlogic.gdx;

public interface t extends Preferences {
}
