// Stand-in for libGDX's g3d Attribute: a type.
package com.badlogic.gdx.graphics.g3d;

public abstract class Attribute {
	public final long a;

	protected Attribute(long type) {
		a = type;
	}
}
