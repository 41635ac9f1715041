// Stand-in for libGDX's ClickListener (scene2d utils): a touch down then up over the actor is a click.
package com.badlogic.gdx.e.a.c;

import com.badlogic.gdx.e.a.InputListener;
import com.badlogic.gdx.e.a.f;

public class d extends InputListener {
	private boolean pressed;

	@Override
	public boolean touchDown(f event, float x, float y, int pointer, int button) {
		pressed = true;
		return true;
	}

	@Override
	public void touchUp(f event, float x, float y, int pointer, int button) {
		if (pressed && event.listenerActor.hit(x, y) != null) {
			b(event, x, y);
		}
		pressed = false;
	}

	// clicked
	public void b(f event, float x, float y) {
	}
}
