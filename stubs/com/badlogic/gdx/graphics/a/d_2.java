// Stand-in for libGDX's Material (obfuscated name): a(attr) set.
package com.badlogic.gdx.graphics.a;

import com.badlogic.gdx.graphics.g3d.Attribute;
import com.badlogic.gdx.utils.Array;

public class d_2 {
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
