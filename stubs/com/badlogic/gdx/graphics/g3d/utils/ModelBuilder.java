// Stand-in for libGDX's ModelBuilder: a(...) createRect, a model holding the material; no mesh without pixels.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;

public class ModelBuilder {
	public Model a(float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11, float z11,
			float x01, float y01, float z01, float nx, float ny, float nz, Material material, long attributes) {
		Model model = new Model();
		model.a.a(material);
		return model;
	}
}
