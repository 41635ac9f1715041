// Stand-in for libGDX's Group (scene2d): children act, draw and are hit-tested (last added first).
package com.badlogic.gdx.e.a;

import java.util.ArrayList;

public class e extends Actor {
	final ArrayList<Actor> children = new ArrayList<>();

	public void b(Actor actor) {
		if (actor.parent != null) {
			actor.parent.removeActor(actor);
		}
		children.add(actor);
		actor.parent = this;
	}

	public boolean removeActor(Actor actor) {
		if (!children.remove(actor)) {
			return false;
		}
		actor.parent = null;
		return true;
	}

	// setTransform: no pixels, so nothing changes
	public void b(boolean transform) {
	}

	@Override
	public void d() {
		super.d();
		for (Actor child : new ArrayList<>(children)) {
			removeActor(child);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (Actor child : new ArrayList<>(children)) {
			child.act(delta);
		}
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		for (Actor child : new ArrayList<>(children)) {
			if (child.visible) {
				child.a(batch, parentAlpha * alpha);
			}
		}
	}

	@Override
	public Actor hit(float x, float y) {
		if (touchable == l.disabled || !visible) {
			return null;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			// Scale is undone about the child's corner, and origin and rotation are ignored, which
			// libGDX's parentToLocalCoordinates does take into account.
			Actor hit = child.hit((x - child.x) / child.scaleX, (y - child.y) / child.scaleY);
			if (hit != null) {
				return hit;
			}
		}
		return super.hit(x, y);
	}
}
