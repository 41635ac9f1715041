// Stand-in for libGDX's BitmapFontLoader.BitmapFontParameter: d minFilter, e magFilter, g atlasName.
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.graphics.w;

public class d extends AssetLoaderParameters {
	public w d = w.Nearest;
	public w e = w.Nearest;
	public String g;
}
