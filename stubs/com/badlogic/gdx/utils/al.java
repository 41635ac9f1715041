// Stand-in for libGDX's ObjectIntMap: a size, a(k,v) put, a(k) containsKey, d() keys.
package com.badlogic.gdx.utils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class al<K> {
	public int a;
	private final Map<K, Integer> map = new LinkedHashMap<>();

	public void a(K key, int value) {
		map.put(key, value);
		a = map.size();
	}

	public boolean a(K key) {
		return map.containsKey(key);
	}

	public Iterator<K> d() {
		return map.keySet().iterator();
	}
}
