// Stand-in for libGDX's Mesh: CPU-side vertex and index arrays only.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.utils.Disposable;

public class j implements Disposable {
	private final ae attributes;
	private final float[] vertices;
	private final short[] indices;
	private int numVertices, numIndices;

	public j(boolean isStatic, int maxVertices, int maxIndices, ad... attributes) {
		this(isStatic, maxVertices, maxIndices, new ae(attributes));
	}

	public j(boolean isStatic, int maxVertices, int maxIndices, ae attributes) {
		this.attributes = attributes;
		// The vertex size comes from ae at 4 bytes per component, where libGDX counts packed
		// colour as 4 bytes in all.
		vertices = new float[maxVertices * attributes.vertexSize / 4];
		indices = new short[maxIndices];
	}

	public int a() {
		return numIndices;
	}

	public int b() {
		return numVertices;
	}

	public int f() {
		return attributes.vertexSize;
	}

	public ae g() {
		return attributes;
	}

	public ad a(int usage) {
		for (int i = 0; i < attributes.a(); i++) if (attributes.b(i).a == usage) return attributes.b(i);
		return null;
	}

	public float[] a(int srcOffset, int count, float[] dst) {
		return a(srcOffset, count, dst, 0);
	}

	public float[] a(int srcOffset, int count, float[] dst, int dstOffset) {
		if (count == -1) count = numVertices * attributes.vertexSize / 4 - srcOffset;
		System.arraycopy(vertices, srcOffset, dst, dstOffset, count);
		return dst;
	}

	public j a(float[] v, int offset, int count) {
		System.arraycopy(v, offset, vertices, 0, count);
		numVertices = count * 4 / attributes.vertexSize;
		return this;
	}

	public j a(float[] v) {
		return a(v, 0, v.length);
	}

	public j a(short[] idx) {
		System.arraycopy(idx, 0, indices, 0, idx.length);
		numIndices = idx.length;
		return this;
	}

	public void b(short[] dst) {
		a(dst, 0);
	}

	public void a(short[] dst, int dstOffset) {
		System.arraycopy(indices, 0, dst, dstOffset, numIndices);
	}

	// Mesh.transform: multiplies the positions (of the given dimensions) by m
	public static void a(Matrix4 m, float[] v, int vertexSize, int offset, int dimensions, int start, int count) {
		float[] t = m.val;
		for (int i = start; i < start + count; i++) {
			int p = i * vertexSize + offset;
			float x = v[p], y = dimensions > 1 ? v[p + 1] : 0, z = dimensions > 2 ? v[p + 2] : 0;
			v[p] = t[0] * x + t[4] * y + t[8] * z + t[12];
			if (dimensions > 1) v[p + 1] = t[1] * x + t[5] * y + t[9] * z + t[13];
			if (dimensions > 2) v[p + 2] = t[2] * x + t[6] * y + t[10] * z + t[14];
		}
	}

	/**
	 * It frees nothing, while libGDX releases its GPU buffers here.
	 */
	public void dispose() {
	}
}
