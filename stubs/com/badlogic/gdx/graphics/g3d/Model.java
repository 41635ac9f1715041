// Stand-in for libGDX's Model; the loader and ModelBuilder create it: a materials, b_3 nodes, d meshes, e meshParts.
package com.badlogic.gdx.graphics.g3d;

import com.badlogic.gdx.graphics.a.d.b;
import com.badlogic.gdx.graphics.a.d.c;
import com.badlogic.gdx.graphics.j;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class Model implements Disposable {
	public final Array<Material> a = new Array<>();
	public final Array<c> b_3 = new Array<>();
	public final Array<j> d = new Array<>();
	public final Array<b> e = new Array<>();
	private final Array<Disposable> disposables = new Array<>();

	public void a(Disposable disposable) {
		disposables.a(disposable);
	}

	public void dispose() {
		for (Disposable disposable : disposables) disposable.dispose();
		disposables.clear();
	}
}
