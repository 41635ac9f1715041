// Stand-in for libGDX's Array; the engine creates it: a ordered items, b size.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Iterator;

public class Array<T> implements Iterable<T> {
	public Object[] a = new Object[16];
	public int b;

	public void a(T value) {
		if (b == a.length) a = Arrays.copyOf(a, b * 2);
		a[b++] = value;
	}

	@SuppressWarnings("unchecked")
	public T a(int index) {
		if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
		return (T) a[index];
	}

	public T b(int index) {
		T value = a(index);
		System.arraycopy(a, index + 1, a, index, b - index - 1);
		a[--b] = null;
		return value;
	}

	/**
	 * Compares by identity only; libGDX's removeValue takes a second flag choosing equals or
	 * identity.
	 */
	public boolean removeValue(T value) {
		for (int i = 0; i < b; i++) {
			if (a[i] == value) {
				b(i);
				return true;
			}
		}
		return false;
	}

	public void clear() {
		Arrays.fill(a, 0, b, null);
		b = 0;
	}

	public Iterator<T> iterator() {
		return new Iterator<T>() {
			int i;

			public boolean hasNext() {
				return i < b;
			}

			public T next() {
				return a(i++);
			}
		};
	}
}
