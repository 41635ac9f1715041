/*
 * Runs the in-game tutorial as a chain of screens and numbered steps over the paused game. start
 * builds the hint groups and opens with showStart, whose chain includes ShowPlayingAreaTask;
 * showStepPlayingArea's chain includes ShowGameControlsTask, and that screen's AdvanceStepTask
 * sets step to 1 and calls showCurrentStep. Each step case writes rightBoard modes through
 * SetModeTask and shows tooltips, and cases 1 to 13 each lead to showStep, which pauses the game
 * and presents a hint group. The OK listener on that group resumes the game, writes a leftBoard
 * mode and calls scheduleNextStep, which advances step and repeats. The state these share is step,
 * the four groups and the game's paused flag.
 */
package com.draretro.starcubes.ui;

import com.draretro.starcubes.render.FlashingButton;

public class Tutorial {

	/**
	 * Hint groups for showStep ids 3, 2 and 1; start creates them and showTouchHints gives each a
	 * panel and an OK listener whose leftBoard mode equals that id.
	 */
	com.badlogic.gdx.e.a.e fallGroup;
	com.badlogic.gdx.e.a.e rotateRightGroup;
	com.badlogic.gdx.e.a.e rotateLeftGroup;
	/**
	 * Reused by showTooltipOnGroup for every step tooltip; it is null until start runs, so
	 * showCurrentStep must not run earlier.
	 */
	com.badlogic.gdx.e.a.e tooltipGroup;
	/**
	 * Current tutorial step, 0 after start; AdvanceStepTask and AdvanceStepAfterDelayTask
	 * increment it and showCurrentStep maps 1 to 14 to step scripts.
	 */
	int step;
	final PauseOverlay pauseOverlay;
	/**
	 * The pauseOverlay's stage; every group and scheduled chain in this class goes through it.
	 */
	FlashingButton overlay;

	/**
	 * Set by start and used as the vertical anchor for tooltips and the playing-area labels.
	 */
	private int boardTop;
	private com.badlogic.gdx.e.a.c.n tooltipBackground;
	private com.badlogic.gdx.e.a.c.n touchBackground;
	private int screenWidth;
	private int screenHeight;
	private com.badlogic.gdx.e.a.b.i labelStyle;

	/**
	 * Copies label style, screen size and overlay from pauseOverlay, so pauseOverlay must be fully built
	 * before the tutorial is created.
	 */
	public Tutorial(PauseOverlay pauseOverlay, com.badlogic.gdx.e.a.c.n buttonTextureRegion, com.badlogic.gdx.e.a.c.n tooltipBackground, com.badlogic.gdx.e.a.c.n touchBackground) {
		this.pauseOverlay = pauseOverlay;
		labelStyle = pauseOverlay.labelStyle;
		this.tooltipBackground = tooltipBackground;
		screenWidth = pauseOverlay.width;
		this.touchBackground = touchBackground;
		screenHeight = pauseOverlay.height;
		overlay = pauseOverlay.stage;
	}

	/**
	 * Sizes are doubled and paired with scale 0.5, e.g. widthInPixel 300 gives label.d(600); the
	 * position is then moved from (x, y) by half of label.k() and all of label.l(), each times the
	 * scale, so (x, y) is not the label's corner.
	 */
	private com.badlogic.gdx.e.a.b.f createLabel(String labelText, float widthInPixel, float heightInPixel, float x,
												 float y) {
		com.badlogic.gdx.e.a.b.h style = new com.badlogic.gdx.e.a.b.h(labelText, labelStyle);
		style.c(1);
		com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(style);
		label.G();
		label.b(true);
		float scale = 0.5f;
		float width = widthInPixel / scale;
		float height = heightInPixel / scale;
		label.d(width);
		label.e(height);
		label.f(scale);
		label.F();
		label.a(x - label.k() * scale / 2.0f, y - scale * label.l());
		label.b(tooltipBackground);
		return label;
	}

	/**
	 * Builds a group of a background from touchBackground at (x, y) with the given size, plus a
	 * label at the same point whose size is doubled against scale 0.5 as in createLabel but
	 * without its shift. With animated true the background gets a chain of b(0.6, 0.3) and b(1.0,
	 * 0.3); showTouchHints asks for that, createStaticPanel does not.
	 */
	private com.badlogic.gdx.e.a.e createPanel(String text, float width, float height, float x, float y, boolean animated) {
		com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();
		com.badlogic.gdx.e.a.b.g background = new com.badlogic.gdx.e.a.b.g(touchBackground);
		background.d(width);
		background.e(height);
		background.b(1.0f, 1.0f, 1.0f, 1.0f);
		background.b(x);
		background.c(y);
		if (animated) {
			background.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a
					.b(0.6f, 0.3f), com.badlogic.gdx.e.a.a.a.b(1.0f, 0.3f))));
		}
		group.b(background);
		com.badlogic.gdx.e.a.b.h style = new com.badlogic.gdx.e.a.b.h(text, labelStyle);
		style.c(1);
		com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(style);
		label.G();
		label.b(true);
		float scale = 0.5f;
		float panelWidth = width / scale;
		float panelHeight = height / scale;
		label.d(panelWidth);
		label.e(panelHeight);
		label.f(scale);
		label.F();
		label.a(x, y);
		group.b(label);
		return group;
	}

	/**
	 * Builds the opening screen; with screenHeight 800 the three labels get y 680, 464 and 400 and
	 * createButton gets 60. The group's chain holds a PauseGameTask and then a
	 * ShowPlayingAreaTask, which carry the tutorial on, while the SKIP button ends it instead.
	 */
	private void showStart() {
		com.badlogic.gdx.Gdx.a.c(this.getClass().getSimpleName(), "####Tutorial: showStart");
		com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();
		group.b(pauseOverlay.createDimmedBackground(1.0f));
		com.badlogic.gdx.e.a.b.h style = new com.badlogic.gdx.e.a.b.h("TUTORIAL", labelStyle);
		style.c(1);
		com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(style);
		float scale = 1.45f;
		label.b(true);
		label.a(screenWidth / 2.0f, screenHeight / 10.0f * 8.5f);
		label.f(scale);
		group.b(label);
		style = new com.badlogic.gdx.e.a.b.h("Duration:", labelStyle);
		style.c(1);
		label = new com.badlogic.gdx.e.a.b.f(style);
		scale = 0.85f;
		label.b(true);
		label.a(screenWidth / 2.0f, screenHeight / 10.0f * 5.8f);
		label.f(scale);
		group.b(label);
		style = new com.badlogic.gdx.e.a.b.h("1 minute", labelStyle);
		style.c(1);
		label = new com.badlogic.gdx.e.a.b.f(style);
		scale = 0.85f;
		label.b(true);
		label.a(screenWidth / 2.0f, screenHeight / 10.0f * 5.0f);
		label.f(scale);
		group.b(label);
		com.badlogic.gdx.e.a.b.y button = pauseOverlay.createButton("SKIP", screenHeight / 10.0f * 0.75f);
		button.a(new SkipClickListener(this));
		group.b(button);
		overlay.b(group);
		group.u();
		group.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(1.0f), com.badlogic.gdx.e.a.a.a.d(2.9f), com
				.badlogic.gdx.e.a.a.a.b(0.0f, 0.1f), com.badlogic.gdx.e.a.a.a.a(new PauseGameTask(this)), com
				.badlogic.gdx.e.a.a.a.d(0.5f), com.badlogic.gdx.e.a.a.a.a(new ShowPlayingAreaTask(this)), com
				.badlogic.gdx.e.a.a.a.a()));
	}

	/**
	 * Hands overlay a chain of delay and a ShowStepTask for stepId; showTooltipOnGroup and
	 * showStepDelayed reach showStep only through this.
	 */
	private void showStepAfter(final int stepId, float delay) {
		overlay.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.d(delay), com.badlogic.gdx.e.a.a.a.a(new
				ShowStepTask(this, stepId))));
	}

	/**
	 * A one-off tooltip in its own group. Width is screenHeight/2.6 and height screenHeight/8 with
	 * y factor 1.07; orientation 1 widens to screenHeight/2.1 and position 3 gives height
	 * screenHeight/6.5 and factor 1.095, other values keep the defaults. With screenHeight 800,
	 * boardTop 300, orientation 1 and position 3 that is about 381 by 123 at y 328.5. The group's
	 * chain ends in ShowStepIfSetTask, so stepId 0 shows no hint.
	 */
	private void showTooltip(String text, int orientation, int position, float delay, float fadeOutDelay,
							 final int stepId) {
		com.badlogic.gdx.Gdx.a.c(this.getClass().getSimpleName(), "####Tutorial: showTooltip");
		com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();
		float width = screenHeight / 2.6f;
		float height = screenHeight / 8.0f;
		float cfactor = 1.07f;
		if (orientation == 1) {
			width = screenHeight / 2.1f;
		}
		if (position == 3) {
			cfactor = 1.095f;
			height = screenHeight / 6.5f;
		}
		group.b(createLabel(text, width, height, screenWidth / 2.0f, boardTop * cfactor));
		final float fadeinTime = 0.1f;
		final float fadeOutTime = 0.1f;
		group.b(1.0f, 1.0f, 1.0f, 0.0f);
		group.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx
				.e.a.a.a.b(1.0f, fadeinTime), com.badlogic.gdx.e.a.a.a.d(fadeOutDelay), com.badlogic.gdx.e.a
				.a.a.b(0.0f, fadeOutTime), com.badlogic.gdx.e.a.a.a.a(new ShowStepIfSetTask(
				this, stepId)), com.badlogic.gdx.e.a.a.a.a()));
		// The group reaches overlay.b only through the RemoveGroupTask in this chain, which starts
		// with delay; case 10 passes 0.5 and 4.7 for its two tooltips.
		overlay.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.d(delay), com
				.badlogic.gdx.e.a.a.a.a(new RemoveGroupTask(this, group))));
	}

	/**
	 * Sizes the label like showTooltip but places it on the shared tooltipGroup. The step is
	 * scheduled with delay plus fadeinTime, e.g. case 1 passes 0.3, so showStep(3) is scheduled
	 * with 0.4, while RemoveTooltipTask gets 0.3.
	 */
	private void showTooltipOnGroup(String text, int orientation, int position, float delay, final int stepId) {
		com.badlogic.gdx.Gdx.a.c(this.getClass().getSimpleName(), "####Tutorial: showTooltip");
		tooltipGroup.d();
		float width = screenHeight / 2.6f;
		float height = screenHeight / 8.0f;
		float cfactor = 1.07f;
		if (orientation == 1) {
			width = screenHeight / 2.1f;
		}
		if (position == 3) {
			cfactor = 1.095f;
			height = screenHeight / 6.5f;
		}
		tooltipGroup.b(createLabel(text, width, height, screenWidth / 2.0f, boardTop * cfactor));
		final float fadeinTime = 0.1f;
		tooltipGroup.b(1.0f, 1.0f, 1.0f, 0.0f);
		tooltipGroup.a(com.badlogic.gdx.e.a.a.a.b(1.0f, fadeinTime));
		showStepAfter(stepId, delay + fadeinTime);
		overlay.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.d(delay), com
				.badlogic.gdx.e.a.a.a.a(new RemoveTooltipTask(this))));
	}

	private com.badlogic.gdx.e.a.e createStaticPanel(String text, float width, float height, float x, float y) {
		return createPanel(text, width, height, x, y, false);
	}

	/**
	 * Labels the two halves around boardTop: with boardTop 300 and screenHeight 800 the opponent
	 * label gets y 300 + 500 * 0.7 = 650 and the player's 210, before createLabel's shift. The
	 * chain ends with ShowGameControlsTask, the next screen.
	 */
	final void showStepPlayingArea() {
		com.badlogic.gdx.Gdx.a.c(this.getClass().getSimpleName(), "####Tutorial: showStepPlayingArea");
		com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();
		group.b(createLabel("Opponent\nPlaying Area", screenHeight / 2.6f, screenHeight / 8.0f, screenWidth / 2.0f, boardTop + (screenHeight - boardTop) * 0.7f));
		group.b(createLabel("Your\nPlaying Area", screenHeight / 2.6f, screenHeight / 8.0f, screenWidth / 2.0f, boardTop * 0.7f));
		final float delay = 0.2f;
		final float fadeinTime = 0.1f;
		group.b(1.0f, 1.0f, 1.0f, 0.0f);
		group.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a
				.a.d(delay), com.badlogic.gdx.e.a.a.a.b(1.0f, fadeinTime), com.badlogic.gdx.e.a.a.a
				.d(2.5f), com.badlogic.gdx.e.a.a.a.b(0.0f, 0.1f), com.badlogic.gdx.e.a.a.a.a
				(new ShowGameControlsTask(this)), com.badlogic.gdx.e.a.a.a.a()));
		overlay.b(group);
		group.u();
	}

	/**
	 * pauseGame comes first, so the game is paused whenever a hint group is presented; ids other
	 * than 1, 2 and 3 still pause but present no group. Id 1 is rotate-left, 2 rotate-right and 3
	 * fall, matching the leftBoard mode each OK listener writes.
	 */
	final void showStep(int step) {
		pauseGame();
		if (step == 1) {
			overlay.b(rotateLeftGroup);
			rotateLeftGroup.u();
		} else if (step == 2) {
			overlay.b(rotateRightGroup);
			rotateRightGroup.u();
		} else if (step == 3) {
			overlay.b(fallGroup);
			fallGroup.u();
		}
	}

	/**
	 * SetModeTask writes game.rightBoard.mode, not leftBoard.mode.
	 */
	private void setModeAfter(int mode, float delay) {
		overlay.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.d(delay), com
				.badlogic.gdx.e.a.a.a.a(new SetModeTask(this, mode))));
	}

	/**
	 * Puts labeled panels over the fall and rotate controls, using the same leftBoard-derived
	 * arguments as showTouchHints so these panels and the later touch hints coincide. The chain
	 * ends with AdvanceStepTask, which moves step from 0 to 1 and starts showCurrentStep.
	 */
	final void showStepGameControls() {
		com.badlogic.gdx.Gdx.a.c(this.getClass().getSimpleName(), "####Tutorial: showStepGameControls");
		com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();
		group.b(createLabel("GAME\nCONTROLS", screenHeight / 2.6f, screenHeight / 8.0f, screenWidth / 2.0f, boardTop * 1.07f));
		group.b(createStaticPanel("Fall\nor\nSend", pauseOverlay.game.leftBoard.fallRight - pauseOverlay.game.leftBoard.fallWidth, pauseOverlay.game.leftBoard.controlsTop - pauseOverlay.game.leftBoard.controlsHeight,
				pauseOverlay.game.leftBoard.fallWidth, pauseOverlay.game.leftBoard.controlsHeight));
		group.b(createStaticPanel("Rotate\nRight",
				screenWidth - pauseOverlay.game.leftBoard.rotateRightWidth - screenWidth / 50.0f,
				pauseOverlay.game.leftBoard.controlsTop - pauseOverlay.game.leftBoard.controlsHeight, pauseOverlay.game.leftBoard.rotateRightWidth,
				pauseOverlay.game.leftBoard.controlsHeight));
		group.b(createStaticPanel("Rotate\nLeft", pauseOverlay.game.leftBoard
						.rotateLeftEdge - screenWidth / 50.0f,
				pauseOverlay.game.leftBoard.controlsTop - pauseOverlay.game.leftBoard.controlsHeight, screenWidth / 50.0f, pauseOverlay.game.leftBoard.controlsHeight));
		final float delay = 0.2f;
		final float fadeinTime = 0.1f;
		group.b(1.0f, 1.0f, 1.0f, 0.0f);
		group.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a
				.a.d(delay), com.badlogic.gdx.e.a.a.a.b(1.0f, fadeinTime), com.badlogic.gdx.e.a.a.a
				.d(4.0f), com.badlogic.gdx.e.a.a.a.b(0.0f, fadeinTime), com.badlogic.gdx.e.a.a.a.a
				(new AdvanceStepTask(this)), com.badlogic.gdx.e.a.a.a.a()));
		overlay.b(group);
		group.u();
	}

	/**
	 * Fixed 1.4 for steps whose only action after the mode change is a hint; cases 3, 5 and 7 use
	 * it.
	 */
	private void showStepDelayed(int step) {
		float delay = 1.4f;
		showStepAfter(step, delay);
	}

	/**
	 * Fills each hint group once with an animated Touch Here panel and attaches its OK listener;
	 * showStep later presents these same groups, so they must exist before this runs, which start
	 * ensures.
	 */
	private void showTouchHints() {
		fallGroup.b(createPanel("Touch\nHere", pauseOverlay.game.leftBoard.fallRight - pauseOverlay.game.leftBoard.fallWidth, pauseOverlay.game.leftBoard.controlsTop - pauseOverlay.game.leftBoard.controlsHeight,
				pauseOverlay.game.leftBoard.fallWidth, pauseOverlay.game.leftBoard.controlsHeight, true));
		fallGroup.a(new FallOkClickListener(this));
		rotateRightGroup.b(createPanel("Touch\nHere",
				screenWidth - pauseOverlay.game.leftBoard.rotateRightWidth - screenWidth / 50.0f,
				pauseOverlay.game.leftBoard.controlsTop - pauseOverlay.game.leftBoard.controlsHeight, pauseOverlay.game.leftBoard.rotateRightWidth,
				pauseOverlay.game.leftBoard.controlsHeight, true));
		rotateRightGroup.a(new RotateRightOkClickListener(this));
		rotateLeftGroup.b(createPanel("Touch\nHere", pauseOverlay.game.leftBoard
						.rotateLeftEdge - screenWidth / 50.0f,
				pauseOverlay.game.leftBoard.controlsTop - pauseOverlay.game.leftBoard.controlsHeight, screenWidth / 50.0f, pauseOverlay.game.leftBoard.controlsHeight, true));
		rotateLeftGroup.a(new RotateLeftOkClickListener(this));
	}

	private void setModeSoon(int mode) {
		setModeAfter(mode, 0.1f);
	}

	/**
	 * Called by the three OK listeners after they resume the game; the AdvanceStepAfterDelayTask
	 * in this chain, after 0.2, increments step and runs showCurrentStep.
	 */
	final void scheduleNextStep() {
		overlay.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.d(0.2f), com
				.badlogic.gdx.e.a.a.a.a(new AdvanceStepAfterDelayTask(this))));
	}

	// Shows the instructions belonging to the current tutorial step
	final void showCurrentStep() {
		// Cases 1 to 13 each lead to a hint group, either through the stepId of showTooltipOnGroup
		// or through showStepDelayed. Case 14 passes stepId 0, so no hint or listener follows and
		// step stays 14; values outside 1 to 14 do nothing.
		switch (step) {
			case 1:
				showTooltipOnGroup("Follow the\nInstructions", 0, 2, 0.3f, 3);
				break;
			case 2:
				showTooltipOnGroup("Cubes of the same color\nwill be connected", 1, 2, 1.4f, 3);
				break;
			case 3:
				setModeSoon(3);
				showStepDelayed(2);
				break;
			case 4:
				setModeSoon(1);
				showTooltipOnGroup("Connected cubes behave\nlike a single block", 1, 2, 0.8f, 3);
				break;
			case 5:
				setModeSoon(3);
				showStepDelayed(3);
				break;
			case 6:
				showTooltipOnGroup("Speed of execution\nis very important,\ntry to be QUICK!", 1, 3, 0.8f, 3);
				break;
			case 7:
				setModeSoon(3);
				showStepDelayed(3);
				break;
			case 8:
				setModeSoon(3);
				showTooltipOnGroup("Connect 4 or more\ncubes of the same color\nto destroy them", 1, 3, 1.4f, 1);
				break;
			case 9:
				setModeSoon(1);
				showTooltipOnGroup("Now the grid blinks and\nyou can send SPECIAL\ncubes to your opponent", 1, 3, 1.4f, 3);
				break;
			case 10:
				// rightBoard gets mode 1 at 0.1 and 3 at 2.8 and 4.8; the two stepId 0 tooltips
				// only inform, and the tooltipGroup one with 8.3 schedules showStep(3) with 8.4.
				setModeSoon(1);
				setModeAfter(3, 2.8f);
				setModeAfter(3, 4.8f);
				showTooltip("Your opponent\nwill receive your\nSPECIAL cubes", 1, 3, 0.5f, 3.2f, 0);
				showTooltip("SPECIAL cubes can\nnot be connected", 1, 2, 4.7f, 2.6f, 0);
				showTooltipOnGroup("Your next cube will\nbe a BONUS cube", 1, 2, 8.3f, 3);
				break;
			case 11:
				setModeSoon(3);
				showTooltipOnGroup("BONUS cubes will\nhelp you when\nyou destroy them", 1, 3, 1.4f, 3);
				break;
			case 12:
				setModeSoon(2);
				showTooltipOnGroup("When the grid blinks\nyou can rotate to\ndestroy more cubes", 1, 3, 1.8f, 2);
				break;
			case 13:
				setModeSoon(1);
				showTooltipOnGroup("Now you can send\n3 SPECIAL cubes\nto your opponent!", 1, 3, 1.6f, 3);
				break;
			case 14:
				setModeAfter(3, 0.8f);
				setModeAfter(2, 2.8f);
				setModeAfter(3, 4.8f);
				setModeAfter(3, 8.8f);
				showTooltip("You WIN when your\nopponent makes an error\nor his grid is full", 1, 3, 0.7f, 5.0f, 0);
				break;
			default:
				break;
		}
	}

	/**
	 * The paused flag guards this, so repeated calls from showStep don't pause the two boards
	 * twice.
	 */
	final void pauseGame() {
		if (!pauseOverlay.game.paused) {
			pauseOverlay.game.paused = true;
			pauseOverlay.game.leftBoard.pause();
			pauseOverlay.game.rightBoard.pause();
		}
	}

	/**
	 * Counterpart of pauseGame, guarded by the same flag, so an OK click while the game already
	 * runs leaves both boards untouched.
	 */
	final void resumeGame() {
		if (pauseOverlay.game.paused) {
			pauseOverlay.game.paused = false;
			pauseOverlay.game.leftBoard.resume();
			pauseOverlay.game.rightBoard.resume();
		}
	}

	/**
	 * step and boardTop are reset and the four groups rebuilt before showTouchHints fills them;
	 * showStart itself reads none of them. Calling start again replaces the groups, leaving
	 * earlier listeners on the old ones.
	 */
	public void start(int boardTop) {
		showStart();
		step = 0;
		this.boardTop = boardTop;
		fallGroup = new com.badlogic.gdx.e.a.e();
		rotateRightGroup = new com.badlogic.gdx.e.a.e();
		rotateLeftGroup = new com.badlogic.gdx.e.a.e();
		tooltipGroup = new com.badlogic.gdx.e.a.e();
		showTouchHints();
	}
}
