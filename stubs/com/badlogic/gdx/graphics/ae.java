// Stand-in for libGDX's VertexAttributes: a() size, b(i) get; sets each attribute's offset.
package com.badlogic.gdx.graphics;

public class ae {
	private final ad[] attributes;
	final int vertexSize;

	public ae(ad... attributes) {
		this.attributes = attributes;
		int offset = 0;
		for (ad attribute : attributes) {
			attribute.e = offset;
			offset += 4 * attribute.b;
		}
		vertexSize = offset;
	}

	public int a() {
		return attributes.length;
	}

	public ad b(int index) {
		return attributes[index];
	}
}
