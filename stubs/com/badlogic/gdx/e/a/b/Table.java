// Stand-in for libGDX's Table (scene2d ui).
package com.badlogic.gdx.e.a.b;

public class Table extends WidgetGroup {
	// pad: the only cell is centred, so padding moves nothing here
	public Table g(float pad) {
		return this;
	}
}
