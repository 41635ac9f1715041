// Stand-in for libGDX's InputListener (scene2d): passes touches to touchDown/touchUp in the listener actor's coordinates.
package com.badlogic.gdx.e.a;

public class InputListener implements EventListener {
	public boolean handle(f event) {
		float x = event.listenerActor.localX(event.stageX);
		float y = event.listenerActor.localY(event.stageY);
		if (event.touchDown) {
			return touchDown(event, x, y, event.pointer, event.button);
		}
		touchUp(event, x, y, event.pointer, event.button);
		return true;
	}

	public boolean touchDown(f event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchUp(f event, float x, float y, int pointer, int button) {
	}
}
