// Stand-in for libGDX's Pool: d() obtain, a(T) free.
package com.badlogic.gdx.utils;

public abstract class Pool<T> {
	private final Array<T> freeObjects = new Array<>();

	protected abstract T newObject();

	public T d() {
		return freeObjects.b == 0 ? newObject() : freeObjects.b(freeObjects.b - 1);
	}

	/**
	 * Accepts null, where libGDX's free throws IllegalArgumentException.
	 */
	public void a(T object) {
		if (object instanceof Poolable) ((Poolable) object).reset();
		freeObjects.a(object);
	}

	public interface Poolable {
		void reset();
	}
}
