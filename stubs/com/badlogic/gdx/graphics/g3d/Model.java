// Stand-in for libGDX's Model (real name); the loader and ModelBuilder create this one.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.a.e_2;

public class Model extends e_2 {
}
