// Stand-in for libGDX's Node: a id, i parts.
package com.badlogic.gdx.graphics.a.d;

import com.badlogic.gdx.utils.Array;

public class c {
	public String a;
	public final Array<f> i = new Array<>();
}
