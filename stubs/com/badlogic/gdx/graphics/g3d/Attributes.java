// Stand-in for libGDX's Attributes, the attribute set of Material and Environment: a(attr) set.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.utils.Array;

public class Attributes {
	public final Array<Attribute> attributes = new Array<>();

	public void a(Attribute attribute) {
		for (int i = 0; i < attributes.b; i++) {
			if (attributes.a(i).a == attribute.a) {
				attributes.a[i] = attribute;
				return;
			}
		}
		attributes.a(attribute);
	}
}
