// Stand-in for a libGDX backend's drawing: records what one frame drew (texts and 3D instances), no pixels.
package com.badlogic.gdx.backend;

import java.util.ArrayList;
import java.util.List;

public final class DrawLog {
	public static final List<String> texts = new ArrayList<>();
	public static int instances;

	public static void text(CharSequence text, float x, float y) {
		texts.add("text \"" + text.toString().replace("\n", "\\n") + "\" " + Math.round(x) + " " + Math.round(y));
	}

	public static void instance() {
		instances++;
	}

	public static void clear() {
		texts.clear();
		instances = 0;
	}
}
