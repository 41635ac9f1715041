// Stand-in for libGDX's AssetManager (obfuscated name); GS creates this one.
package com.badlogic.gdx.a;

import com.badlogic.gdx.assets.AssetManager;

public class f extends AssetManager {
}
