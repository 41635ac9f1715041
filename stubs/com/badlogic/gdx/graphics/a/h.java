// Stand-in for libGDX's ModelInstance: b materials (copied from the model), f transform.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.RenderableProvider;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Array;

public class h implements RenderableProvider {
	public final Array<Material> b = new Array<>();
	public final Matrix4 f = new Matrix4();

	public h(Model model) {
		for (Material material : model.a) {
			Material copy = new Material();
			// The attribute objects are shared with the model, where libGDX copies each attribute.
			for (com.badlogic.gdx.graphics.g3d.Attribute attribute : material.attributes) copy.a(attribute);
			b.a(copy);
		}
	}
}
