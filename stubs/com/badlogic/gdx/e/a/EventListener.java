// Stand-in for libGDX's EventListener (scene2d).
package com.badlogic.gdx.e.a;

public interface EventListener {
	boolean handle(f event);
}
