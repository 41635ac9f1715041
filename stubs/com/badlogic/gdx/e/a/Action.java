// Stand-in for libGDX's Action (scene2d): act returns true when done.
package com.badlogic.gdx.e.a;

public abstract class Action {
	protected Actor actor;

	public abstract boolean act(float delta);

	public void restart() {
	}

	public void setActor(Actor actor) {
		this.actor = actor;
	}
}
