/*
 * Wraps one collection behind an Iterable of raw Objects; size, add, contains and iteration all
 * forward to that single field.
 */
package com.draretro.starcubes.util;

import com.badlogic.gdx.utils.al;

import java.util.Iterator;

public class ObjectList implements Iterable {
	/**
	 * Created in the constructor and never reassigned in this class.
	 */
	private al items;

	public ObjectList() {
		items = new al();
	}

	public int size() {
		return items.a;
	}

	public void add(Object object) {
		items.a(object, 0);
	}

	public boolean contains(Object object) {
		return items.a(object);
	}

	@Override
	public Iterator iterator() {
		return items.d();
	}
}
