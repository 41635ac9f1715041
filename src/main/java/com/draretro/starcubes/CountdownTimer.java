/*
 * A countdown timer that works in nanoseconds from TimeUtils.nanoTime(), with a pause mode, a
 * direction that flips on each auto-restart, and a count and tag carried alongside. getState and
 * restore move its settings as six millisecond ints; restore leaves target untouched, so a paused
 * restore must be followed by resume() to rebuild target.
 */
package com.draretro.starcubes;

import com.badlogic.gdx.utils.TimeUtils;

public class CountdownTimer {

	long duration;
	long target;
	/**
	 * Nanoseconds left at pause time; currentTime() then returns target - remaining, freezing
	 * progress and the remaining-time getters.
	 */
	long remaining; // if != 0 -> paused

	int direction;
	int count;
	int tag;

	boolean active;

	public CountdownTimer(int millis) {

		duration = millis * 1000000l;
		target = 0;
		remaining = 0;
		direction = 0;
		count = 0;
		tag = -1;
		active = false;
	}

	private long currentTime() {
		return remaining != 0 ? target - remaining : TimeUtils.nanoTime();
	}

	public void start() {

		target = TimeUtils.nanoTime() + duration;
		remaining = 0;
		tag = -1;
		active = true;
	}

	public void startWithDuration(int millis) {

		duration = millis * 1000000l;
		start();
	}

	public void startCounted(int millis, int count) {

		duration = millis * 1000000l;
		start();
		setCount(count);
	}

	public void restore(int[] state) {

		active = (state[0] != 0);
		remaining = state[1] * 1000000l;
		duration = state[2] * 1000000l;
		direction = state[3];
		count = state[4];
		tag = state[5];
	}
	
	public void reset() {
		
		active = false;
		count = 0;
		target = 0;
		remaining = 0;
	}

	public void setDuration(int millis) {

		duration = millis * 1000000l;
	}

	public void startRandom(int minimumMillis, int maxRandomMillis) {

		// Gives a duration in the range from minimumMillis up to, but not including, minimumMillis
		// + maxRandomMillis.
		long randTime = minimumMillis + (long) (int) (Math.random() * maxRandomMillis);
		duration = randTime * 1000000l;
		start();
	}

	public void clearTimes() {

		target = 0;
		remaining = 0;
	}

	public void setDirection(int direction) {

		this.direction = direction;
	}

	public void pause() {

		// Guards against a second pause overwriting the saved remaining time.
		if (remaining == 0 && active) {
			remaining = target - TimeUtils.nanoTime();
		}
	}

	public void setCount(int count) {

		this.count = count;
	}

	public void resume() {

		if (remaining != 0) {
			target = TimeUtils.nanoTime() + remaining;
		}
		remaining = 0;
	}

	public void addMillis(int milliSecond) {

		target += milliSecond * 1000000l;
	}

	public void addSeconds(int second) {

		target += second * 1000000000l;
	}

	public boolean isActive() {

		return active;
	}

	public void setTag(int tag) {

		this.tag = tag;
	}

	public boolean isFinished() {

		return active && currentTime() > target;
	}

	public boolean update() {

		boolean finished = false;

		// Returns false on the call that restarts and flips direction; otherwise true while active
		// with non-negative remaining.
		if (active && remaining >= 0) { // Not paused
			// Target time passed
			if (remaining == 0 && TimeUtils.nanoTime() > target) {
				// Auto-restart
				start();
				direction *= -1;
			}
			else {
				finished = true;
			}
		}
		return finished;
	}

	public float getProgress() {

		// For example, a 2000 ms duration with 500 ms left gives 1 - 0.5e9/2e9 = 0.75.
		float progress = 1 - ((float) (target - currentTime()) / (float) duration);

		if (progress >= 1) {
			progress = 1.0f;
		}
		else if (progress <= 0) {
			progress = 0.0f;
		}
		return progress;
	}

	public int getDirection() {

		return direction;
	}

	public int getCount() {

		return count;
	}

	public int getDuration() {

		return (int) (duration / 1000000l);
	}

	public int getRemainingMillis() {

		return (int) ((target - currentTime()) / 1000000l);
	}

	public int getRemainingSeconds() {

		return (int) ((target - currentTime()) / 1000000000l);
	}

	public int getRemainingSecondsCeil() {

		// Rounds partial seconds up, so 1.2 s left shows 2.
		return (int) Math.ceil((target - currentTime()) / 1000000000.0) ;
	}

	public int getTag() {

		return tag;
	}

	public int[] getState() {

		// Order is active flag, remaining, duration, direction, count, tag; restore reads the same
		// order.
		return new int[] { (active ? 1 : 0), (int) (remaining / 1000000l), (int) (duration / 1000000l), direction, count, tag };
	}
}
