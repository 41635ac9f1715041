// Stand-in for libGDX's TextButton (scene2d ui): a button holding a centred Label.
package com.badlogic.gdx.e.a.b;

public class y extends a {
	private final h label;

	public y(String text, z style) {
		super(style);
		label = new h(text, new i(style.font));
		label.c(1);
		b(label);
	}

	public h U() {
		return label;
	}

	public void a(String text) {
		label.a(text);
	}

	@Override
	protected void layout() {
		label.a((width - label.width) / 2, (height - label.height) / 2);
	}
}
