// Stand-in for libGDX's AssetLoaderParameters.
package com.badlogic.gdx.assets;

public class AssetLoaderParameters {
}
