// Stand-in for libGDX's WidgetGroup (scene2d ui): lays its children out before drawing them.
package com.badlogic.gdx.e.a.b;

public class WidgetGroup extends com.badlogic.gdx.e.a.e {
	protected void layout() {
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.a batch, float parentAlpha) {
		layout();
		super.a(batch, parentAlpha);
	}
}
