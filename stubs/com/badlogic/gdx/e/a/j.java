// Stand-in for libGDX's Stage (scene2d): a root group, a viewport for touches, touch focus for listeners.
package com.badlogic.gdx.e.a;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import java.util.ArrayList;

public class j implements InputProcessor {
	private final com.badlogic.gdx.utils.c.d viewport;
	private final com.badlogic.gdx.graphics.g2d.a batch;
	private final e root = new e();
	private final ArrayList<EventListener> focusListeners = new ArrayList<>();
	private final ArrayList<Actor> focusActors = new ArrayList<>();

	public j(com.badlogic.gdx.utils.c.d viewport, com.badlogic.gdx.graphics.g2d.a batch) {
		this.viewport = viewport;
		this.batch = batch;
		root.stage = this;
	}

	public void a() {
		j().a();
		// Unlike libGDX's Stage.draw, the batch is never begun or ended and gets no projection
		// matrix.
		if (root.visible && batch != null) {
			root.a(batch, 1f);
		}
	}

	public void a(Action action) {
		root.a(action);
	}

	public void b(Actor actor) {
		root.b(actor);
	}

	public com.badlogic.gdx.graphics.g2d.a f() {
		return batch;
	}

	public float h() {
		return viewport.getWorldWidth();
	}

	public float i() {
		return viewport.getWorldHeight();
	}

	public com.badlogic.gdx.graphics.Camera j() {
		return viewport.getCamera();
	}

	public e k() {
		return root;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void dispose() {
		root.d();
	}

	public com.badlogic.gdx.utils.c.d getViewport() {
		return viewport;
	}

	private f event(boolean down, int screenX, int screenY, int pointer, int button) {
		Vector3 point = viewport.unproject(new Vector3(screenX, screenY, 0));
		f event = new f();
		event.touchDown = down;
		event.stageX = point.a;
		event.stageY = point.b;
		event.pointer = pointer;
		event.button = button;
		return event;
	}

	public boolean a(int screenX, int screenY, int pointer, int button) {
		f event = event(true, screenX, screenY, pointer, button);
		// Listeners run only bubbling from the hit actor upward, with no capture phase. A miss
		// reaches no listener, where libGDX fires on the root.
		event.target = root.hit(event.stageX, event.stageY);
		boolean handled = false;
		for (Actor actor = event.target; actor != null; actor = actor.parent) {
			for (EventListener listener : new ArrayList<>(actor.listeners)) {
				event.listenerActor = actor;
				if (listener.handle(event)) {
					handled = true;
					focusListeners.add(listener);
					focusActors.add(actor);
				}
			}
		}
		return handled;
	}

	public boolean b(int screenX, int screenY, int pointer, int button) {
		if (focusListeners.isEmpty()) {
			return false;
		}
		f event = event(false, screenX, screenY, pointer, button);
		ArrayList<EventListener> listeners = new ArrayList<>(focusListeners);
		ArrayList<Actor> actors = new ArrayList<>(focusActors);
		focusListeners.clear();
		focusActors.clear();
		// Every focus gets the touch-up whatever its pointer and button, where libGDX matches
		// both.
		for (int n = 0; n < listeners.size(); n++) {
			event.listenerActor = actors.get(n);
			listeners.get(n).handle(event);
		}
		return true;
	}

	public boolean a(int keycode) {
		return false;
	}

	public boolean b(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	public boolean c(int amount) {
		return false;
	}
}
