/*
 * Draws one frame of the game board: the feeder cubes, the board rows, the score text, the
 * progress bar, the bonus rings, the markers and the hint sprite. Each draw method reads the
 * shared BoardState and the level timer to decide whether a piece is drawn and which of the game's
 * environments (gray, white, bright or side) it gets. Some methods also write back into shared
 * state: the cube draws reset and re-set the feeder and board dirty flags, and drawBonuses sets
 * the ring flags on BoardState. Callers pass the same frame delta and batch to each method.
 */
package com.draretro.starcubes.render;

import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubes.BoardLayout;
import com.draretro.starcubes.BoardState;
import com.draretro.starcubes.Cube;
import com.draretro.starcubes.CubeGrid;
import com.draretro.starcubes.GameScreen2;
import com.draretro.starcubes.HintSprite;
import com.draretro.starcubes.ui.PlayerProfile;
import com.draretro.starcubes.ui.ProgressBar;
import com.draretro.starcubes.ui.ScoreText;
import com.draretro.starcubes.ui.SpinningRings;

public class BoardRenderer2 {

	/**
	 * Supplies the gray, white, bright and side environments that every draw call uses.
	 */
	private final GameScreen2 game;

	private final BoardState state;
	private final BoardLayout board;
	private final CubeGrid feeder;
	private final HintSprite hintSprite;
	private final SpinningRings redBonusMeter;
	private final SpinningRings blueBonusMeter;
	private final SpinningRings greenBonusMeter;
	private final ProgressBar progressBar;
	/**
	 * Holds the PlayerProfile passed to the constructor, used only by drawMarkers.
	 */
	private final PlayerProfile markers;
	private final ScoreText scoreText;

	public BoardRenderer2(GameScreen2 game, BoardState state, BoardLayout board, CubeGrid feeder, HintSprite hintSprite, SpinningRings redBonusMeter,
			SpinningRings blueBonusMeter, SpinningRings greenBonusMeter, ProgressBar progressBar, PlayerProfile profile, ScoreText scoreText) {
		super();
		this.game = game;
		this.state = state;
		this.board = board;
		this.feeder = feeder;
		this.hintSprite = hintSprite;
		this.redBonusMeter = redBonusMeter;
		this.blueBonusMeter = blueBonusMeter;
		this.greenBonusMeter = greenBonusMeter;
		this.progressBar = progressBar;
		this.markers = profile;
		this.scoreText = scoreText;
	}

	/**
	 * Animation time is the frame delta scaled by the feeder speed, so speed 2 with delta 0.016
	 * advances cubes by 0.032.
	 */
	public void drawCubes(float delta, ModelBatch batch) {
		Array cubes = feeder.getCubes();
		float time = delta * feeder.getSpeed();

		// A pending reset clears both the reset and clear flags before the feeder updates.
		if (feeder.isResetPending()) {
			feeder.setResetPending(false);
			feeder.setClearPending(false);
		}

		feeder.update();
		// Dirty is cleared here and set again in the loop, so it ends true only if at least one
		// visible cube animated this frame.
		feeder.setDirty(false);

		// The bound is read once, before any cube is drawn.
		for (int i = 0, size = cubes.b; i < size; i++) {
			Cube cube = (Cube) cubes.a(i);
			if (cube.isVisible()) {
				if (cube.isAnimating()) {
					cube.animate(time);
					feeder.setDirty(true);
					cube.updateTransform();
				}

				// Outside play every visible cube is gray; isFlashOn is evaluated before the
				// disabled check, so it still runs for each visible cube while playing.
				if (!state.isPlaying()) {
					batch.a(cube.instance, game.grayEnvironment);
				} else {
					if (cube.isFlashOn(delta) && !state.isFlashDisabled()) {
						batch.a(cube.instance, game.whiteEnvironment);
					} else {
						batch.a(cube.instance, game.brightEnvironment);
					}
				}
			}
		}
	}

	public void drawScore(ModelBatch batch) {
		// With an active level of more than one count, the score appears only in the last 1000 ms
		// and shows the remaining millis; 800 remaining shows 800, 1200 remaining draws nothing.
		if (state.level.isActive() && state.level.getCount() > 1) {
			if (state.level.getRemainingMillis() <= 1000) {
				scoreText.setVisible(true);
				scoreText.setValue(state.level.getRemainingMillis());
				batch.a(scoreText.getInstance(), game.sideEnvironment);
			}
		} else {
			// Otherwise the score is drawn with whatever value and visibility it already holds.
			batch.a(scoreText.getInstance(), game.sideEnvironment);
		}
	}

	/**
	 * Same animate and dirty pattern as drawCubes, but with no reset handling and with board
	 * shifting added.
	 */
	public void drawRows(float delta, ModelBatch batch) {
		Array rows = board.getCubes();
		float time = delta * board.getSpeed();

		board.update();
		board.setDirty(false);

		for (int i = 0, size = rows.b; i < size; i++) {
			Cube cube = (Cube) rows.a(i);
			if (cube.isVisible()) {
				if (cube.isAnimating()) {
					cube.animate(time);
					board.setDirty(true);
					cube.updateTransform();
				}

				// While shifting, a nonzero shift is applied to each visible cube on every frame.
				if (state.isShifting()) {
					if (state.getShift() != 0) {
						cube.shift(state.getShift(), true);
					}
				}

				// Locked or cleared cubes stay gray even during play, and no flash-disabled check
				// applies to rows.
				if (!state.isPlaying() || cube.isLocked() || cube.isCleared()) {
					batch.a(cube.instance, game.grayEnvironment);
				} else {
					if (cube.isFlashOn(delta)) {
						batch.a(cube.instance, game.whiteEnvironment);
					} else {
						batch.a(cube.instance, game.brightEnvironment);
					}
				}
			}
		}
	}

	/**
	 * The bar is updated with 1600 and the remaining millis, then each segment is drawn; it shows
	 * only under the same condition as the timed score.
	 */
	public void drawEffects(float delta, ModelBatch batch) {
		if (state.level.isActive() && state.level.getCount() > 1) {
			progressBar.update(delta, 1600, state.level.getRemainingMillis());
			for (int i = 0; i < progressBar.getSegmentCount(); i++) {
				batch.a(progressBar.getSegment(i), game.sideEnvironment);
			}
		}
	}

	public void drawBonuses(float delta, ModelBatch batch) {
		// An active bonus of -1 means none is running; only then are the left rings drawn, each
		// advanced by idle-timer progress for colors whose count is above zero.
		if (state.getActiveBonus() == -1) {
			if (state.getRedBonusCount() > 0) {
				redBonusMeter.advanceLeft(delta, state.idleTimer.getProgress());
				if (redBonusMeter.isLeftDone()) {
					state.redIdleRingActive = false;
				}
				batch.a(redBonusMeter.getLeftRing(), game.sideEnvironment);
			}

			if (state.getBlueBonusCount() > 0) {
				blueBonusMeter.advanceLeft(delta, state.idleTimer.getProgress());
				if (blueBonusMeter.isLeftDone()) {
					state.blueIdleRingActive = false;
				}
				batch.a(blueBonusMeter.getLeftRing(), game.sideEnvironment);
			}
			if (state.getGreenBonusCount() > 0) {
				greenBonusMeter.advanceLeft(delta, state.idleTimer.getProgress());
				if (greenBonusMeter.isLeftDone()) {
					state.greenIdleRingActive = false;
				}
				batch.a(greenBonusMeter.getLeftRing(), game.sideEnvironment);
			}
		}

		// Bonus-time indexes map 2 to red, 1 to blue and 0 to green; right rings follow
		// active-timer progress and mark their done flag.
		if (state.getBonusTime(2) > 0) {
			redBonusMeter.advanceRight(delta, state.activeTimer.getProgress());
			if (redBonusMeter.isRightDone()) {
				state.redActiveRingDone = true;
			}
			batch.a(redBonusMeter.getRightRing(), game.sideEnvironment);
		}
		if (state.getBonusTime(1) > 0) {
			blueBonusMeter.advanceRight(delta, state.activeTimer.getProgress());
			if (blueBonusMeter.isRightDone()) {
				state.blueActiveRingDone = true;
			}
			batch.a(blueBonusMeter.getRightRing(), game.sideEnvironment);
		}
		if (state.getBonusTime(0) > 0) {
			greenBonusMeter.advanceRight(delta, state.activeTimer.getProgress());
			if (greenBonusMeter.isRightDone()) {
				state.greenActiveRingDone = true;
			}
			batch.a(greenBonusMeter.getRightRing(), game.sideEnvironment);
		}
	}

	public void drawMarkers(float delta, ModelBatch batch) {
		// Markers show only when the level count is exactly 1, the case the score and progress bar
		// skip.
		if (state.level.isActive() && state.level.getCount() == 1) {
			markers.update(delta, state.level.getRemainingMillis());
			batch.a(markers.getFirstMarker(), game.sideEnvironment);
			batch.a(markers.getSecondMarker(), game.sideEnvironment);
		}
	}

	public void drawHint(float delta, ModelBatch batch) {
		// The hint is white in board mode 1 or with no active bonus, and bright otherwise.
		if (board.getMode() == 1 || state.getActiveBonus() == -1) {
			batch.a(hintSprite.getInstance(), game.whiteEnvironment);
		} else {
			batch.a(hintSprite.getInstance(), game.brightEnvironment);
		}
	}

}
