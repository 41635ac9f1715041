package com.draretro.starcubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.e.a.b.i;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.a.h;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.draretro.starcubes.render.BoardRenderer;
import com.draretro.starcubes.render.BoardRenderer2;
import com.draretro.starcubes.render.FlashingButton;
import com.draretro.starcubes.ui.Effect;
import com.draretro.starcubes.ui.MessageOverlay;
import com.draretro.starcubes.ui.PlayerProfile;
import com.draretro.starcubes.ui.ProgressBar;
import com.draretro.starcubes.ui.ScoreText;
import com.draretro.starcubes.ui.SpinningRings;
import com.draretro.starcubes.util.Counts;
import com.draretro.starcubes.util.CubeEffect;
import com.draretro.starcubes.util.RandomSource;
import com.draretro.starcubes.util.TextBuilder;

import java.util.Arrays;

/**
 * One player's board: its grid, feeder and state, the rounds and actions of the rules, its AI,
 * its cameras and renderers. Player 1 is the lower board, player 2 the upper one.
 */
public class PlayerBoard {

	/**
	 * Tetrominoes T J Z O S L I, four cells each as x, y pairs (y up).
	 */
	private static final int[][] SHAPES = { { 0, 1, 1, 1, 2, 1, 1, 0 }, { 1, 0, 1, 1, 1, 2, 0, 0 },
			{ 0, 1, 1, 1, 1, 0, 2, 0 }, { 0, 0, 1, 0, 0, 1, 1, 1 }, { 0, 0, 1, 0, 1, 1, 2, 1 },
			{ 0, 0, 0, 1, 0, 2, 1, 0 }, { 0, 0, 0, 1, 0, 2, 0, 3 } };

	/**
	 * The tutorial's rounds on its 5x5 grids, by column, for the lower and the upper board: the
	 * steps connect, destroy a tetromino, send, explode a bonus cube, and fill the upper grid.
	 */
	private static final String[] TUTORIAL = { ".3... 3.2.. .1..2 ....3 ..12. 13... 2..1. ..11.",
			"...1. 3.2.. .1... 1.... ..1.. ....1 .2... 22... ....1 211.." };

	final int player;
	final GameScreen gameContext;
	final GameScreen2 screen;
	final y spriteBatch;
	private final int n;
	private final float heightShare;

	public int screenWidth, screenHeight;
	public BoardState state;
	public CubeGrid pieceGrid;
	BoardLayout layout;
	public PerspectiveCamera camera;
	public OrthographicCamera hudCamera;

	/**
	 * Held by GameScreen2 while the opponent pauses.
	 */
	public boolean paused;

	/**
	 * Scripted (tutorial) or remote action to run: 1 rotate left, 2 rotate right, 3 fall or send.
	 */
	public int mode;

	/**
	 * Touch zones in board pixels: x edges of the three zones and their bottom and top.
	 */
	public float fallWidth, fallRight, rotateLeftEdge, rotateRightWidth, controlsHeight, controlsTop;

	public Array<Effect> effects = new Array<>();
	public Pool<Effect> effectPool;
	public BitmapFont timerFontLarge, scoreFontLarge, timerFontSmall, scoreFontSmall;
	public float largeDigitsWidth, smallDigitsWidth;
	public GlyphLayout[] textBounds = { new GlyphLayout() };
	public TextBuilder numberFormatter = new TextBuilder();
	public i hudLabel;

	private RandomSource random;
	private boolean held, settling, whitePhase;
	private int aiMoves;
	private int[] snapshot;
	private final CountdownTimer aiTimer = new CountdownTimer(1000), messageTimer = new CountdownTimer(2000);
	private String lastMessage;
	private h grid, gridAlt, sky, cone, hole, holeMouth;
	private final h[] lasers = new h[6];
	private BoardRenderer2 modelRenderer;
	private BoardRenderer hudRenderer;
	private MessageOverlay messages;
	private FlashingButton stage;

	public PlayerBoard(int player, GameScreen gameContext, GameScreen2 screen, int playerType, int width,
			int height, float camZ, y spriteBatch) {
		this.player = player;
		this.gameContext = gameContext;
		this.screen = screen;
		this.spriteBatch = spriteBatch;
		n = screen.gameState.getGridSize();
		heightShare = height / (float) Gdx.b.e();
		// The tutorial scripts both boards and the remote player drives the upper board online.
		int ai = screen.isTutorialMode || (screen.isMultiplayer && player == 2) ? 0 : playerType;
		state = new BoardState(player, ai);
		pieceGrid = new CubeGrid(n, state.waitGauge);
		state.feeder = pieceGrid;
		layout = new BoardLayout(n, state.level);
		camera = new PerspectiveCamera(67, width, height);
		camera.position.a(0f, 0f, camZ);
		camera.lookAt(0f, 0f, 0f);
		camera.far = 300f;
		hudCamera = new OrthographicCamera();
		screenWidth = width;
		screenHeight = height;
		effectPool = new Pool<Effect>() {
			@Override
			protected Effect newObject() {
				return new Effect(scoreFontSmall, screenWidth / 2f, screenHeight / 2f);
			}
		};
	}

	/**
	 * Starts the board's copy of the shared cube sequence.
	 */
	public void init() {
		random = GameLogic.newSource();
		state.rounds = 0;
	}

	public void resize(int w, int h) {
		screenWidth = w;
		screenHeight = Math.round(h * heightShare);
		layout.resize(w, screenHeight);
		pieceGrid.place(layout);
		// One world unit at z 0 covers one cube of pixels.
		camera.viewportWidth = w;
		camera.viewportHeight = screenHeight;
		camera.fieldOfView = (float) Math.toDegrees(2 * Math.atan(screenHeight / (2 * layout.cell * camera.position.c)));
		camera.a();
		// The HUD camera covers the whole screen with this board's corner at 0,0; the upper board
		// starts where the lower one ends.
		hudCamera.setToOrtho(false, w, h);
		if (player == 2) {
			hudCamera.position.b -= h - screenHeight;
			hudCamera.a();
		}
		rotateLeftEdge = w / 3f - w / 100f;
		fallWidth = w / 3f + w / 100f;
		fallRight = 2 * w / 3f - w / 100f;
		rotateRightWidth = 2 * w / 3f + w / 100f;
		controlsHeight = screenHeight / 50f;
		controlsTop = screenHeight - screenHeight / 50f;
		largeDigitsWidth = 0.9f * layout.cell;
		smallDigitsWidth = 0.5f * layout.cell;
		textBounds[0].c_3 = largeDigitsWidth;
		for (Cube cube : pieceGrid.cells)
			cube.updateTransform();
	}

	/**
	 * Builds the 3D instances from the models of GameScreen2 (0 cube, 1 and 2 grid, 3-8 lasers,
	 * 9 cone, 10 and 11 black hole, 12 and 13 sky).
	 */
	public void prepareRenderers(Array modelSet, ColorAttribute[] cubeMaterials, ColorAttribute[] cubeBorderMaterials,
			TextureAttribute[] cubeMaterialsAll, ColorAttribute gridDiffuse, ColorAttribute gridSpecular,
			TextureAttribute gridBorder) {
		Cube.colors = cubeMaterials;
		Cube.borders = cubeBorderMaterials;
		Cube.textures = cubeMaterialsAll;
		Model cubeModel = (Model) modelSet.a(0);
		for (Cube cube : layout.cells)
			prepare(cube, cubeModel);
		for (Cube cube : pieceGrid.cells)
			prepare(cube, cubeModel);
		float gy = layout.cubeAt(0, 0).y + (n - 1) / 2f;
		grid = new h((Model) modelSet.a(1));
		gridAlt = new h((Model) modelSet.a(2));
		for (h g : new h[] { grid, gridAlt }) {
			Material material = g.b.a(0);
			material.a(gridDiffuse);
			material.a(gridSpecular);
			material.a(gridBorder);
			g.f.b(0f, gy, 0f, 1f, 1f, 1f);
		}
		for (int k = 0; k < 6; k++) {
			lasers[k] = new h((Model) modelSet.a(3 + k));
			lasers[k].f.b((k < 3 ? -1 : 1) * (n / 2f + 0.5f), gy + (k % 3 - 1) * n / 3f, 0f, 1f, 1f, 1f);
		}
		cone = new h((Model) modelSet.a(9));
		cone.f.b(0f, gy, -10f, 1f, 1f, 1f);
		holeMouth = new h((Model) modelSet.a(10));
		holeMouth.f.b(0f, gy, -60f, 1f, 1f, 1f);
		hole = new h((Model) modelSet.a(11));
		hole.f.b(0f, gy, -80f, 1f, 1f, 1f);
		sky = new h((Model) modelSet.a(player == 1 ? 12 : 13));
		SpinningRings[] rings = new SpinningRings[3];
		for (int k = 0; k < 3; k++)
			rings[k] = new SpinningRings(cubeModel, cubeModel, -n / 2f - 1.5f, gy + k - 1, 0f, 0f, gy, 0f, 2f, 2f);
		modelRenderer = new BoardRenderer2(screen, state, layout, pieceGrid,
				new HintSprite(cubeModel, gy - n / 2f - 0.2f, n),
				rings[2], rings[1], rings[0],
				new ProgressBar(cubeModel, 10, -2.25f, gy + n / 2f + 0.4f),
				new PlayerProfile(cubeModel, n / 2f + 0.3f, gy - n / 2f, n),
				new ScoreText(cubeModel, 0f, gy + n / 2f + 1f));
	}

	private void prepare(Cube cube, Model model) {
		cube.instance = new h(model);
		cube.set(cube.color, cube.effect);
		cube.updateTransform();
	}

	/**
	 * Fonts in GameScreen2's order: 0 pause, 1 and 2 LED, 3 and 4 small, 5 and 6 high, 7 and 8
	 * small high; the -2 variants serve screens of 800 pixels or more.
	 */
	public void loadAssets(Array fontSet) {
		int v = screen.scale > 1 ? 1 : 0;
		scoreFontLarge = (BitmapFont) fontSet.a(1 + v);
		scoreFontSmall = (BitmapFont) fontSet.a(3 + v);
		timerFontLarge = (BitmapFont) fontSet.a(5 + v);
		timerFontSmall = (BitmapFont) fontSet.a(7 + v);
		hudLabel = new i((BitmapFont) fontSet.a(0));
	}

	/**
	 * Builds the parts that need the fonts: the message stage and the HUD renderer.
	 */
	public void renderState() {
		stage = new FlashingButton(new com.badlogic.gdx.utils.c.d(screenWidth, screenHeight), spriteBatch);
		messages = new MessageOverlay(this, screen, state, stage, screen.whiteSplashRegion, screen.maskBlackRegion);
		hudRenderer = new BoardRenderer(this, screen, state, layout, pieceGrid, screenWidth, screenHeight);
	}

	/**
	 * t >= 0: a new match, t ms after its start; -2: a resumed game, which plays on as saved.
	 */
	public void onRoundStart(int t) {
		if (t < 0) {
			// A game saved before GO has no countdown left to start it.
			if (!state.running)
				changeState(-1);
			return;
		}
		if (screen.isTutorialMode) {
			changeState(-1);
		} else if (screen.isMultiplayer && gameContext.getServices().isRankedMatch()) {
			if (player == 1)
				messages.showXpRecord(t, 0f, gameContext.getProgress(), gameContext.getBestScore());
			else
				messages.showReadyGo(t, 4f);
		} else {
			messages.showReadyGo(t, 0f);
		}
	}

	/**
	 * -1 (the end of READY/GO): play starts.
	 */
	public void changeState(int s) {
		state.status = s;
		state.running = true;
		state.idleTimer.start();
		screen.canStart = true;
	}

	// ****************** ROUNDS ***************** //

	/**
	 * Fills the feeder with this round's cubes; received charges take effect.
	 */
	public void nextRound() {
		int[] colors = draw();
		state.rounds++;
		CubeEffect effect = state.bonusLevel > 0 ? CubeEffect.values()[Counts.VALUES[state.bonusLevel - 1]] : CubeEffect.NONE;
		state.bonusLevel = 0;
		for (int c = 0; c < n; c++) {
			if (colors[c] > 0) {
				Cube cube = pieceGrid.cells[c];
				cube.set(colors[c], effect);
				cube.oy = 1;
				effect = CubeEffect.NONE;
			}
		}
		applyCharges();
		pieceGrid.setResetPending(true);
		aiMoves = 0;
		state.waiting = true;
		state.status = 0;
		if (!GameLogic.tutorial)
			state.waitGauge.startWithDuration(gaugeMillis());
	}

	/**
	 * This round's colours by column: between the settings' minimum and maximum count, at most
	 * one a column; the tutorial plays its script.
	 */
	private int[] draw() {
		String[] script = TUTORIAL[player - 1].split(" ");
		int[] colors = new int[n];
		if (GameLogic.tutorial && n == 5 && state.rounds < script.length) {
			for (int c = 0; c < n; c++)
				colors[c] = script[state.rounds].charAt(c) == '.' ? 0 : script[state.rounds].charAt(c) - '0';
			return colors;
		}
		// GameSettings.prepare() keeps the counts within the grid.
		int min = screen.gameState.getMinCubes();
		int count = min + random.nextInt(screen.gameState.getMaxCubes() - min + 1);
		int[] columns = new int[n];
		for (int c = 0; c < n; c++)
			columns[c] = c;
		for (int k = 0; k < count; k++) {
			int j = k + random.nextInt(n - k);
			int col = columns[j];
			columns[j] = columns[k];
			columns[k] = col;
			colors[col] = 1 + random.nextInt(GameLogic.colorCount);
		}
		return colors;
	}

	/**
	 * The wait gauge lasts the drop speed (ms); a warp halves it and a slowdown stretches it.
	 */
	private int gaugeMillis() {
		int ms = GameLogic.dropSpeed;
		if (state.bonus[0].isActive())
			ms /= 2;
		if (state.topCounter.isActive())
			ms = ms * 3 / 2;
		return ms;
	}

	/**
	 * Charges from the opponent: 0 warp (10 s each), 1 black hole (one gray cube each), 2
	 * slowdown (30 s each). Warp and black hole play only where the feature flags allow them.
	 */
	private void applyCharges() {
		int[] charges = state.charges;
		if ((GameLogic.featureFlags & 1) != 0 && charges[0] > 0) {
			state.bonus[0].startWithDuration(10000 * charges[0]);
			state.activeTimer.startWithDuration(10000 * charges[0]);
			if (messages != null)
				messages.showWarpSpeed();
			screen.playSoundScaled(screen.warpSpeedSound, state, 0.7f);
		}
		if ((GameLogic.featureFlags & 2) != 0 && charges[1] > 0) {
			state.show(charges[1], 1);
			state.sideCount += charges[1];
			state.bonus[1].start();
			state.activeTimer.startWithDuration(3000);
			state.lowerMeter.start();
			state.leftMidFlag = true;
			if (messages != null)
				messages.showBlackHole();
			screen.playSoundScaled(screen.blackHoleSound, state, 0.7f);
		}
		if (charges[2] > 0) {
			state.slowCount = charges[2];
			state.topCounter.startCounted(30000 * charges[2], 1);
			state.activeTimer.startWithDuration(30000 * charges[2]);
			state.sideMeter.start();
			state.leftBotFlag = true;
		}
		charges[0] = charges[1] = charges[2] = 0;
	}

	/**
	 * Per frame: expires the timers, settles the grid step by step, falls when the gauge runs
	 * out and asks for the next round when nothing more happens.
	 */
	public void update() {
		if (held || !state.running)
			return;
		expire();
		state.idleTimer.update();
		if (!layout.isSettled())
			return;
		if (whitePhase) {
			if (layout.fly.getProgress() < 1)
				return;
			layout.fly.reset();
			whitePhase = false;
			for (Cube cube : layout.cells)
				if (cube.color == Cube.WHITE)
					cube.clear();
		}
		if (settling) {
			if (BoardLayout.gravity(layout.cells, n))
				return;
			int destroyed = BoardLayout.match(layout.cells, n, this);
			if (destroyed > 0) {
				destroyed(destroyed);
				return;
			}
			settling = false;
			if (layout.combo > 0)
				state.level.startCounted(1600, layout.combo);
		}
		// The remote board falls only when its player does.
		if (state.waiting && state.waitGauge.isActive() && state.waitGauge.getRemainingMillis() <= 0
				&& !(screen.isMultiplayer && player == 2))
			act(3);
		if (state.level.isActive() && state.level.getRemainingMillis() <= 0)
			state.level.reset();
		if (!state.waiting && !settling && !state.level.isActive() && state.status != 1 && state.status != -13)
			state.status = 1;
	}

	private void expire() {
		for (CountdownTimer t : state.all)
			if (t != state.waitGauge && t != state.level && t != state.idleTimer && t.isActive()
					&& t.getRemainingMillis() <= 0)
				t.reset();
		if (!state.dropAnim.isActive())
			for (Cube cube : layout.cells)
				if (cube.shiftX != 0) {
					cube.shiftX = 0;
					layout.placed = true;
				}
		state.leftTopFlag = state.chainCount() > 0;
		state.leftMidFlag = state.bonus[1].isActive();
		state.leftBotFlag = state.topCounter.isActive();
		if (!state.leftBotFlag)
			state.slowCount = 0;
		state.rightTopFlag = state.score > 0;
		state.speedModifier = state.topCounter.isActive() ? -1 : state.bonus[0].isActive() ? 1 : 0;
		layout.speed = pieceGrid.speed = state.speedModifier < 0 ? 0.5f : state.speedModifier > 0 ? 1.5f : 1f;
	}

	private void destroyed(int count) {
		state.queue += count;
		state.score += count;
		layout.combo++;
		layout.centerTrigger = true;
		state.bigTextFlag.start();
		layout.fly.start();
		whitePhase = true;
		screen.playSoundScaled(screen.destroySound, state, 0.7f);
		if (messages != null)
			messages.showPoints(numberFormatter.appendPlus(count), count, layout.combo);
	}

	/**
	 * A group of 4 or more was found; exactly 4 forms a tetromino marker.
	 */
	void onGroup(int[] group, int count) {
		screen.playSoundScaled(screen.connectSound, state, 0.5f);
		if (count != 4)
			return;
		int[] xs = new int[4], ys = new int[4];
		float px = 0, py = 0;
		for (int k = 0; k < 4; k++) {
			xs[k] = group[k] % n;
			ys[k] = group[k] / n;
			Cube cube = layout.cells[group[k]];
			px += (cube.rect.c + cube.rect.e / 2) / 4;
			py += (cube.rect.d + cube.rect.f / 2) / 4;
		}
		for (int turn = 0; turn < 4; turn++) {
			int mask = mask(xs, ys);
			for (int t = 0; t < 7; t++) {
				int[] s = SHAPES[t];
				if (mask == mask(new int[] { s[0], s[2], s[4], s[6] }, new int[] { s[1], s[3], s[5], s[7] })) {
					state.pieceCounts[t]++;
					state.pieceXs[t] = px;
					state.pieceYs[t] = py;
					state.pieceAngles[t] = 90 * turn;
					state.pieces[t].start();
					state.tetroCount++;
					screen.playSoundScaled(screen.tetrominoSound, state, 0.5f);
					return;
				}
			}
			for (int k = 0; k < 4; k++) {
				int x = xs[k];
				xs[k] = ys[k];
				ys[k] = -x;
			}
		}
	}

	/**
	 * The cells as bits of a 4x4 square, moved to its corner.
	 */
	private static int mask(int[] xs, int[] ys) {
		int minX = 99, minY = 99, mask = 0;
		for (int k = 0; k < 4; k++) {
			minX = Math.min(minX, xs[k]);
			minY = Math.min(minY, ys[k]);
		}
		for (int k = 0; k < 4; k++) {
			if (xs[k] - minX > 3 || ys[k] - minY > 3)
				return -1;
			mask |= 1 << (xs[k] - minX + 4 * (ys[k] - minY));
		}
		return mask;
	}

	/**
	 * A destroyed black cube or slowdown cube is a charge for the next send.
	 */
	void onDestroyed(Cube cube) {
		if (cube.effect == CubeEffect.BLACKCUBE) {
			state.directionCount++;
			layout.leftTrigger = true;
			state.rightFlash.start();
		} else if (cube.effect == CubeEffect.SLOWDOWN) {
			state.multiCount++;
			layout.rightTrigger = true;
			state.rightFlash.start();
		}
	}

	// ****************** ACTIONS ***************** //

	/**
	 * 1 rotate left, 2 rotate right, 3 fall or, while the grid blinks, send. False when the board
	 * cannot act now.
	 */
	boolean act(int action) {
		if (held || !state.isPieceActive() || settling || whitePhase || !layout.isSettled())
			return false;
		// An action outside a blink starts a new chain of combos.
		if (!state.level.isActive())
			layout.combo = 0;
		if (action == 3) {
			if (!state.level.isActive()) {
				fall();
			} else {
				state.level.reset();
				if (state.queue > 0)
					state.status = -13;
			}
		} else {
			BoardLayout.rotate(layout.cells, n, action == 2);
			settling = true;
			screen.playSoundScaled(screen.rotationSound, state, 0.5f);
		}
		if (screen.isMultiplayer && player == 1)
			gameContext.getServices().sendAction(action);
		return true;
	}

	/**
	 * Every waiting cube drops onto the highest cube of its column, then the received gray cubes
	 * of that column; a cube that finds its column full loses the match.
	 */
	private void fall() {
		state.waitGauge.reset();
		state.waiting = false;
		for (int c = 0; c < n; c++) {
			int top = layout.top(c);
			Cube cube = pieceGrid.cells[c];
			if (cube.color != 0) {
				if (top < n)
					cube.moveTo(layout.cubeAt(c, top), 0f, n + 0.5f - top);
				else
					cube.clear();
				state.lost |= top++ >= n;
			}
			for (int k = 0; k < pieceGrid.incoming[c]; k++) {
				if (top < n) {
					layout.cubeAt(c, top).set(Cube.GRAY, CubeEffect.NONE);
					layout.cubeAt(c, top).oy = n + 1.5f - top;
				}
				state.lost |= top++ >= n;
			}
			pieceGrid.incoming[c] = 0;
			pieceGrid.cells[c + n].clear();
		}
		settling = true;
		state.status = 0;
		screen.playSoundScaled(screen.fallDownSound, state, 0.5f);
	}

	public void requestMove(boolean right) {
		act(right ? 2 : 1);
	}

	public void hardDrop() {
		act(3);
	}

	/**
	 * Touch in screen pixels (y down); the thirds of the board rotate left, fall or send, and
	 * rotate right. second is the upper board.
	 */
	public void handleTouch(Vector3 touch, boolean second) {
		float y = (second ? screenHeight : Gdx.b.e()) - touch.b;
		if (y < controlsHeight || y > controlsTop)
			return;
		if (touch.a < rotateLeftEdge)
			requestMove(false);
		else if (touch.a >= fallWidth && touch.a <= fallRight)
			hardDrop();
		else if (touch.a > rotateRightWidth)
			requestMove(true);
	}

	/**
	 * The tutorial's scripted action, once it can run.
	 */
	public void autoPlay() {
		if (mode != 0 && act(mode))
			mode = 0;
	}

	/**
	 * The remote player's actions (online, upper board).
	 */
	public void resumeIfIdle() {
		if (mode == 0)
			mode = gameContext.getServices().receiveAction();
		autoPlay();
	}

	/**
	 * Thinks for a while, shorter as the level rises, then rotates toward the turn that destroys
	 * the most, falls, or sends a queue of 4 or more.
	 */
	public void updateAi() {
		if (held || !state.isPieceActive() || settling || whitePhase) {
			aiTimer.reset();
			return;
		}
		if (!aiTimer.isActive()) {
			// A blink is short, so the AI decides three times as fast in it.
			int think = Math.max(250, 2600 - 400 * state.aiLevel) / (state.waiting ? 1 : 3);
			aiTimer.startRandom(think * 3 / 4, think / 2);
			return;
		}
		if (aiTimer.getRemainingMillis() > 0)
			return;
		aiTimer.reset();
		int best = 0, bestScore = 0;
		for (int k = 0; k < 4; k++) {
			Cube[] g = BoardLayout.copy(layout.cells);
			for (int t = 0; t < k; t++)
				BoardLayout.rotate(g, n, false);
			int score = 10 * BoardLayout.settle(g, n);
			if (state.waiting) {
				for (int c = 0; c < n; c++) {
					int top = BoardLayout.top(g, n, c);
					for (int k2 = -1; k2 < pieceGrid.incoming[c]; k2++) {
						int color = k2 < 0 ? pieceGrid.cells[c].color : Cube.GRAY;
						if (color != 0 && top >= n)
							score -= 1000;
						else if (color != 0)
							g[c + top++ * n].color = color;
					}
				}
				score += 10 * BoardLayout.settle(g, n);
				for (Cube cube : g)
					score -= cube.color != 0 ? 1 : 0;
			}
			if (k == 0 || score > bestScore) {
				best = k;
				bestScore = score;
			}
		}
		if (best != 0 && aiMoves < 3 && (state.waiting || bestScore > 0)) {
			if (act(best == 3 ? 2 : 1))
				aiMoves++;
		} else if (state.waiting || state.queue >= 4) {
			act(3);
		}
	}

	// ****************** MATCH ***************** //

	/**
	 * Ends the match when this board lost.
	 */
	public void checkState() {
		if (state.lost && state.running) {
			opponent().state.winner = true;
			screen.onMatchEnd(layout, state);
		}
	}

	private PlayerBoard opponent() {
		return player == 1 ? screen.rightBoard : screen.leftBoard;
	}

	/**
	 * This board is ahead when its highest column is close to full and higher than the
	 * opponent's.
	 */
	public boolean isAhead() {
		PlayerBoard other = opponent();
		int mine = 0, theirs = 0;
		for (int c = 0; c < n; c++) {
			mine = Math.max(mine, layout.top(c));
			theirs = Math.max(theirs, other.layout.top(c));
		}
		return mine >= n - 1 && mine > theirs;
	}

	public void showMessage(String text) {
		if (messages != null && (!text.equals(lastMessage) || messageTimer.isFinished())) {
			lastMessage = text;
			messageTimer.start();
			messages.showMessage(text);
		}
	}

	public void stop() {
		state.running = false;
		state.waiting = false;
		state.waitGauge.reset();
		pieceGrid.setClearPending(true);
	}

	public void pause() {
		held = true;
		for (CountdownTimer t : state.all)
			t.pause();
		aiTimer.pause();
	}

	public void resume() {
		held = false;
		for (CountdownTimer t : state.all)
			t.resume();
		aiTimer.resume();
	}

	public boolean isPaused() {
		return paused;
	}

	// ****************** SAVING ***************** //

	/**
	 * Snapshot of the paused board: counts, flags, grid, feeder and timers.
	 */
	public void saveState() {
		BoardState s = state;
		int[] head = { n, s.status, s.queue, s.score, s.multiCount, s.directionCount, s.tetroCount, s.bonusLevel,
				s.sideCount, s.slowCount, s.rounds, layout.combo, (s.running ? 1 : 0) | (s.waiting ? 2 : 0)
						| (settling ? 4 : 0) | (whitePhase ? 8 : 0) | (s.leftShown ? 16 : 0) | (s.rightShown ? 32 : 0),
				s.charges[0], s.charges[1], s.charges[2] };
		int[] data = new int[head.length + 7 + n * n + 3 * n + s.all.length * 6];
		int p = 0;
		for (int v : head)
			data[p++] = v;
		for (int v : s.pieceCounts)
			data[p++] = v;
		for (Cube cube : layout.cells)
			data[p++] = cube.color * 16 + cube.effect.ordinal();
		for (Cube cube : pieceGrid.cells)
			data[p++] = cube.color * 16 + cube.effect.ordinal();
		for (int v : pieceGrid.incoming)
			data[p++] = v;
		for (CountdownTimer t : s.all)
			for (int v : t.getState())
				data[p++] = v;
		snapshot = data;
	}

	/**
	 * Puts the snapshot back; the board stays held until resume().
	 */
	public void restoreState() {
		if (snapshot == null)
			return;
		int[] d = snapshot;
		if (d[0] != n)
			throw new IllegalStateException("grid size " + d[0]);
		BoardState s = state;
		s.status = d[1];
		s.queue = d[2];
		s.score = d[3];
		s.multiCount = d[4];
		s.directionCount = d[5];
		s.tetroCount = d[6];
		s.bonusLevel = d[7];
		s.sideCount = d[8];
		s.slowCount = d[9];
		s.rounds = d[10];
		layout.combo = d[11];
		s.running = (d[12] & 1) != 0;
		s.waiting = (d[12] & 2) != 0;
		settling = (d[12] & 4) != 0;
		whitePhase = (d[12] & 8) != 0;
		s.leftShown = (d[12] & 16) != 0;
		s.rightShown = (d[12] & 32) != 0;
		int p = 13;
		for (int k = 0; k < 3; k++)
			s.charges[k] = d[p++];
		for (int k = 0; k < 7; k++)
			s.pieceCounts[k] = d[p++];
		for (Cube cube : layout.cells)
			load(cube, d[p++]);
		for (Cube cube : pieceGrid.cells)
			load(cube, d[p++]);
		for (int c = 0; c < n; c++)
			pieceGrid.incoming[c] = d[p++];
		for (CountdownTimer t : s.all) {
			t.restore(Arrays.copyOfRange(d, p, p + 6));
			p += 6;
		}
		random = GameLogic.newSource();
		for (int k = 0; k < s.rounds; k++)
			draw();
		held = true;
	}

	private static void load(Cube cube, int v) {
		if (v == 0)
			cube.clear();
		else
			cube.set(v / 16, CubeEffect.values()[v % 16]);
	}

	/**
	 * Writes the paused board to the preferences.
	 */
	public void saveProgress() {
		pause();
		saveState();
		StringBuilder text = new StringBuilder();
		for (int v : snapshot)
			text.append(v).append(',');
		screen.preferences.a("board" + player, text.toString());
	}

	/**
	 * Reads the board written by saveProgress; a missing or broken entry throws.
	 */
	public void loadProgress() {
		String[] parts = screen.preferences.b("board" + player).split(",");
		int[] data = new int[parts.length];
		for (int k = 0; k < parts.length; k++)
			data[k] = Integer.parseInt(parts[k]);
		snapshot = data;
	}

	// ****************** DRAWING ***************** //

	public void renderModels(float delta, boolean paused, ModelBatch batch) {
		batch.a(sky, screen.brightEnvironment);
		if (state.bonus[1].isActive()) {
			batch.a(hole, screen.sideEnvironment);
			batch.a(holeMouth, screen.sideEnvironment);
		}
		if (state.bonus[0].isActive())
			batch.a(cone, screen.sideEnvironment);
		batch.a(state.level.isActive() ? gridAlt : grid, screen.brightEnvironment);
		if (state.laser.isActive())
			for (h laser : lasers)
				batch.a(laser, screen.sideEnvironment);
		modelRenderer.drawRows(delta, batch);
		modelRenderer.drawCubes(delta, batch);
		modelRenderer.drawHint(delta, batch);
		modelRenderer.drawBonuses(delta, batch);
		modelRenderer.drawEffects(delta, batch);
		modelRenderer.drawScore(batch);
		modelRenderer.drawMarkers(delta, batch);
	}

	public void renderHud(float delta, y batch) {
		hudRenderer.drawFloor(batch);
		hudRenderer.drawCounters(batch);
		hudRenderer.drawRowMarkers(batch);
		hudRenderer.drawHud(batch);
		hudRenderer.drawStatusIcons(batch);
		hudRenderer.drawCubeEffects(batch);
		stage.act(delta);
		stage.a();
	}

	public void renderProfile(y batch, long fpsWindowNanos, int slowFrames) {
		int fps = fpsWindowNanos > 0 ? (int) (60e9 / fpsWindowNanos) : 0;
		scoreFontSmall.a(batch, numberFormatter.appendIntStringInt(fps, " fps ", slowFrames), layout.margin,
				screenHeight - layout.margin);
	}

	public void updateEffects(float delta) {
		hudRenderer.updateEffects(delta, spriteBatch);
	}

	public void dispose() {
		if (stage != null)
			stage.dispose();
	}
}
