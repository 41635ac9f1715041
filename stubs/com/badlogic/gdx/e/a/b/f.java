// Stand-in for libGDX's Container (scene2d ui): places its one child by alignment or fills its size.
package com.badlogic.gdx.e.a.b;

import com.badlogic.gdx.e.a.Actor;
import com.badlogic.gdx.e.a.c.Drawable;

public class f extends WidgetGroup {
	private final Actor actor;
	private int align = 1;
	private boolean fill;

	public f(Actor actor) {
		this.actor = actor;
		b(actor);
	}

	public f G() {
		align = 1;
		return this;
	}

	public f H() {
		align = 8;
		return this;
	}

	public f d_() {
		align = 16;
		return this;
	}

	public f F() {
		fill = true;
		return this;
	}

	// background: not drawn
	public f b(Drawable background) {
		return this;
	}

	@Override
	protected void layout() {
		if (fill) {
			actor.d(width);
			actor.e(height);
		}
		actor.a(align == 8 ? 0 : align == 16 ? width - actor.width : (width - actor.width) / 2,
				(height - actor.height) / 2);
	}
}
