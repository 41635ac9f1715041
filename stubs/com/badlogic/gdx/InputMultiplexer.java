// Stand-in for libGDX's InputMultiplexer: each event goes to the processors in order until one handles it.
package com.badlogic.gdx;

import com.badlogic.gdx.utils.Array;
import java.util.function.Predicate;

public class InputMultiplexer implements InputProcessor {
	private final Array<InputProcessor> processors = new Array<>();

	public void a(InputProcessor p) {
		// No null check, unlike libGDX, which throws on a null processor.
		processors.a(p);
	}

	public void b(InputProcessor p) {
		processors.removeValue(p);
	}

	public Array<InputProcessor> a() {
		return processors;
	}

	private boolean send(Predicate<InputProcessor> event) {
		// Reads the live array, where libGDX dispatches over a snapshot.
		for (int i = 0; i < processors.b; i++) if (event.test(processors.a(i))) return true;
		return false;
	}

	public boolean a(int keycode) {
		return send(p -> p.a(keycode));
	}

	public boolean b(int keycode) {
		return send(p -> p.b(keycode));
	}

	public boolean keyTyped(char c) {
		return send(p -> p.keyTyped(c));
	}

	public boolean a(int x, int y, int pointer, int button) {
		return send(p -> p.a(x, y, pointer, button));
	}

	public boolean b(int x, int y, int pointer, int button) {
		return send(p -> p.b(x, y, pointer, button));
	}

	public boolean touchDragged(int x, int y, int pointer) {
		return send(p -> p.touchDragged(x, y, pointer));
	}

	public boolean mouseMoved(int x, int y) {
		return send(p -> p.mouseMoved(x, y));
	}

	public boolean c(int amount) {
		return send(p -> p.c(amount));
	}
}
