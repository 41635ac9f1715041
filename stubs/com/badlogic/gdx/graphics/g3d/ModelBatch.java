// Stand-in for libGDX's ModelBatch (real name).
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.a.f_2;
import com.badlogic.gdx.graphics.a.g.k;

public class ModelBatch extends f_2 {
	public ModelBatch(k shaderProvider) {
	}
}
