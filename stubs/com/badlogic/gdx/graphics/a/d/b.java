// Stand-in for libGDX's MeshPart: a id, b primitiveType, c offset, d size, e mesh.
package com.badlogic.gdx.graphics.a.d;

import com.badlogic.gdx.graphics.j;

public class b {
	public String a;
	public int b;
	public int c;
	public int d;
	public j e;
}
