// Stand-in for libGDX's Batch (obfuscated name).
package com.badlogic.gdx.graphics.g2d;

public interface a {
}
