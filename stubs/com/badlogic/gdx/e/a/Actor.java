// Stand-in for libGDX's Actor (scene2d): position, size, scale, alpha, actions, listeners; no pixels.
package com.badlogic.gdx.e.a;

import java.util.ArrayList;

public class Actor {
	public float x, y, width, height, scaleX = 1, scaleY = 1, alpha = 1;
	public boolean visible = true;
	e parent;
	j stage;
	l touchable = l.enabled;
	final ArrayList<Action> actions = new ArrayList<>();
	final ArrayList<EventListener> listeners = new ArrayList<>();

	public boolean a() {
		return parent != null && parent.removeActor(this);
	}

	public void b() {
		actions.clear();
	}

	public void d() {
		b();
		listeners.clear();
	}

	public boolean h() {
		return visible;
	}

	public float i() {
		return x;
	}

	public float j() {
		return y;
	}

	public float k() {
		return width;
	}

	public float l() {
		return height;
	}

	public void u() {
		if (parent != null) {
			parent.children.remove(this);
			parent.children.add(this);
		}
	}

	public void a(Action action) {
		action.setActor(this);
		actions.add(action);
	}

	public boolean a(EventListener listener) {
		return listeners.add(listener);
	}

	public void a(l touchable) {
		this.touchable = touchable;
	}

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	// setOrigin: scale is not applied to positions, so the origin changes nothing here
	public void d(float originX, float originY) {
	}

	public void b(float x) {
		this.x = x;
	}

	public void c(float y) {
		this.y = y;
	}

	public void d(float width) {
		this.width = width;
	}

	public void e(float height) {
		this.height = height;
	}

	public void f(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	// only the alpha matters without pixels
	public void b(float red, float green, float blue, float alpha) {
		this.alpha = alpha;
	}

	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
	}

	public void act(float delta) {
		for (int i = 0; i < actions.size(); i++) {
			Action action = actions.get(i);
			if (action.act(delta) && actions.remove(action)) {
				i--;
			}
		}
	}

	// x, y in the actor's own coordinates (scaled about its corner)
	public Actor hit(float x, float y) {
		return touchable == l.enabled && visible && x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	public j getStage() {
		return parent != null ? parent.getStage() : stage;
	}

	// a point of the actor in stage coordinates, and back
	public float stageX(float localX) {
		return parent != null ? parent.stageX(x + localX * scaleX) : x + localX * scaleX;
	}

	public float stageY(float localY) {
		return parent != null ? parent.stageY(y + localY * scaleY) : y + localY * scaleY;
	}

	public float localX(float stageX) {
		return ((parent != null ? parent.localX(stageX) : stageX) - x) / scaleX;
	}

	public float localY(float stageY) {
		return ((parent != null ? parent.localY(stageY) : stageY) - y) / scaleY;
	}
}
