// Stand-in for libGDX's InputEvent (scene2d): a touch down or up, in stage coordinates.
package com.badlogic.gdx.e.a;

public class f {
	public boolean touchDown;
	public float stageX, stageY;
	public int pointer, button;
	public Actor target, listenerActor;
}
