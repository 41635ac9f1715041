/*
 * Overrides a() to call j().a(), then k().a(f(), 1f) only when k().h() holds and f() is non-null.
 */
package com.draretro.starcubes.render;

import com.badlogic.gdx.e.a.j;
import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.utils.c.d;

public class FlashingButton extends j {

	public FlashingButton(d viewport, a batch) {
		super(viewport, batch);
	}
	
	@Override
	public void a() {
	    j().a();
	    if((k().h())&&(f() != null)){
			k().a(f(), 1f);
		}
	}

}
