// Stand-in for libGDX's RenderableProvider.
package com.badlogic.gdx.graphics.g3d;

public interface RenderableProvider {
}
