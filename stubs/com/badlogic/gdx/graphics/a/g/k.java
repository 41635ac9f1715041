// Stand-in for libGDX's ShaderProvider.
package com.badlogic.gdx.graphics.a.g;

public interface k {
}
