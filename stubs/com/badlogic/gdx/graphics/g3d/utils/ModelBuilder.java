// Stand-in for libGDX's ModelBuilder: a(...) createRect, one mesh of 4 vertices and 6 indices.
package com.badlogic.gdx.graphics.g3d.utils;

import com.badlogic.gdx.graphics.a.d.b;
import com.badlogic.gdx.graphics.a.d.c;
import com.badlogic.gdx.graphics.a.d.f;
import com.badlogic.gdx.graphics.ad;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.j;

public class ModelBuilder {
	public Model a(float x00, float y00, float z00, float x10, float y10, float z10, float x11, float y11, float z11,
			float x01, float y01, float z01, float nx, float ny, float nz, Material material, long attributes) {
		j mesh = new j(true, 4, 6, new ad(1, 3, "a_position"), new ad(8, 3, "a_normal"), new ad(16, 2, "a_texCoord0"));
		mesh.a(new float[] {x00, y00, z00, nx, ny, nz, 0, 1, x10, y10, z10, nx, ny, nz, 1, 1,
				x11, y11, z11, nx, ny, nz, 1, 0, x01, y01, z01, nx, ny, nz, 0, 0});
		mesh.a(new short[] {0, 1, 2, 2, 3, 0});
		Model model = new Model();
		b part = new b();
		part.a = "rect";
		part.b = 4;
		part.d = 6;
		part.e = mesh;
		f nodePart = new f();
		nodePart.a = part;
		nodePart.b = material;
		c node = new c();
		node.a = "node";
		node.i.a(nodePart);
		model.a.a(material);
		model.b_3.a(node);
		model.d.a(mesh);
		model.e.a(part);
		model.a(mesh);
		return model;
	}
}
