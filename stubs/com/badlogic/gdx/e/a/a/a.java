// Stand-in for libGDX's Actions (scene2d): sequence, forever, removeActor, alpha, fadeOut, delay, scaleTo, run.
package com.badlogic.gdx.e.a.a;

import com.badlogic.gdx.e.a.Action;
import com.badlogic.gdx.e.a.Actor;

public class a {
	// sequence: each action starts in the same act in which the previous one ends
	public static Action a(Action... actions) {
		return new Action() {
			int index;

			public boolean act(float delta) {
				// libGDX's sequence starts the next action only on the following act.
				while (index < actions.length) {
					if (!actions[index].act(delta)) {
						return false;
					}
					index++;
				}
				return true;
			}

			public void restart() {
				index = 0;
				for (Action action : actions) {
					action.restart();
				}
			}

			public void setActor(Actor actor) {
				super.setActor(actor);
				for (Action action : actions) {
					action.setActor(actor);
				}
			}
		};
	}

	// forever
	public static Action a(Action action) {
		return new Action() {
			public boolean act(float delta) {
				if (action.act(delta)) {
					action.restart();
				}
				return false;
			}

			public void setActor(Actor actor) {
				super.setActor(actor);
				action.setActor(actor);
			}
		};
	}

	// removeActor
	public static Action a() {
		return new Action() {
			public boolean act(float delta) {
				actor.a();
				return true;
			}
		};
	}

	public static Action a(float alpha) {
		return b(alpha, 0);
	}

	public static Action b(float alpha, float duration) {
		return new Temporal(duration) {
			float start;

			void begin() {
				start = actor.alpha;
			}

			void update(float percent) {
				actor.alpha = start + (alpha - start) * percent;
			}
		};
	}

	// fadeOut
	public static Action b(float duration) {
		return b(0, duration);
	}

	// delay
	public static Action d(float duration) {
		return new Temporal(duration);
	}

	// scaleTo
	public static Action a(float x, float y, float duration) {
		return new Temporal(duration) {
			float startX, startY;

			void begin() {
				startX = actor.scaleX;
				startY = actor.scaleY;
			}

			void update(float percent) {
				actor.scaleX = startX + (x - startX) * percent;
				actor.scaleY = startY + (y - startY) * percent;
			}
		};
	}

	// run: once, when reached
	public static Action a(Runnable runnable) {
		return new Action() {
			boolean ran;

			public boolean act(float delta) {
				if (!ran) {
					ran = true;
					runnable.run();
				}
				return true;
			}

			public void restart() {
				ran = false;
			}
		};
	}

	// linear over its duration; a delay when begin and update are not overridden
	static class Temporal extends Action {
		final float duration;
		float time;
		boolean began;

		Temporal(float duration) {
			this.duration = duration;
		}

		void begin() {
		}

		void update(float percent) {
		}

		public boolean act(float delta) {
			if (!began) {
				began = true;
				begin();
			}
			time += delta;
			boolean done = time >= duration;
			update(done ? 1 : time / duration);
			return done;
		}

		public void restart() {
			time = 0;
			began = false;
		}
	}
}
