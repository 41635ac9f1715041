// Stand-in for libGDX's TextureRegion: no pixels.
package com.badlogic.gdx.graphics.g2d;

public class ag {
}
