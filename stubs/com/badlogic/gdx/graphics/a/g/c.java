// Stand-in for libGDX's DefaultShaderProvider.
package com.badlogic.gdx.graphics.a.g;

import com.badlogic.gdx.graphics.a.f.h;

public class c implements k {
	public c(h config) {
	}
}
