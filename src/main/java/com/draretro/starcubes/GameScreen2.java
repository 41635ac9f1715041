/*
 * Runs a split-screen match between two PlayerBoard instances. The constructor reads the mode and
 * the preferences, may restore a saved game, sizes both cameras and splits the screen height
 * between the boards. render waits while setupPending is set. On the first frame after loading it
 * fetches sounds, atlas regions, fonts, materials, environments and models, starts or restores
 * GameLogic and hands the shared assets to both boards. Each later frame updates the boards, draws
 * their models through one ModelBatch and their HUDs and the PauseOverlay through one sprite
 * batch, then reads keys and touches and passes cubes between the boards. The flags isPaused,
 * matchEnded, matchOver, multiplayerWait and saveFailed are shared by all these steps, and
 * pauseMatch and pauseGame store the game in preferences as encrypted JSON so a later GameScreen2
 * can resume it.
 */
package com.draretro.starcubes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.ag;
import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.graphics.profiling.GLProfiler;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.draretro.starcubes.input.GameBackListener;
import com.draretro.starcubes.ui.PauseOverlay;
import com.draretro.starcubes.util.Counts;
import com.draretro.starcubes.util.GameState;
import com.draretro.starcubes.util.SavedGameData;

import java.nio.IntBuffer;

/**
 * Main game screen: loads the assets, drives the two player boards and renders them.
 */
public class GameScreen2 implements ScreenLifecycle {

    // ****************** CLASS VAR ***************** //

    /**
     * Adds a shininess attribute (and the laser colour) to the loaded and built models.
     */
    static boolean sharpTextures;

    /**
     * Adds an ambient colour attribute to the built models.
     */
    static boolean wireframeGrid;

    /**
     * Collect and log frame timing data.
     */
    static boolean profilingEnabled;

    // ****************** SOUNDS ***************** //

    public Sound countdownSound;

    /**
     * Every Sound field is filled by loadAudio from the folder named by gameContext.audioFolder,
     * so each stays null until the first frame after loading has run initSession.
     */
    public Sound countdownAllSound;

    public Sound rotationSound;

    public Sound fallDownSound;

    public Sound laserToSound;

    public Sound laserFromSound;

    public Sound connectSound;

    public Sound destroySound;

    public Sound tetrominoSound;

    public Sound cubeVsSound;

    public Sound clickStartSound;

    public Sound cubeDeleteSound;

    public Sound cubeAddSound;

    public Sound readySound;

    public Sound goSound;

    public Sound youWinSound;

    public Sound youLoseSound;

    public Sound warpSpeedSound;

    public Sound blackHoleSound;

    public Sound cubeSpecSound;

    public Sound whiteBarSound;

    // ****************** TEXTURES ***************** //

    public ag explodeRegion;

    /**
     * explodeRegion, multiRegion, blackCubeRegion and slowdownRegion are the four regions
     * regionForBoard chooses from by cube type, with explodeRegion also used as its fallback.
     */
    public ag multiRegion;

    public ag blackCubeRegion;

    public ag slowdownRegion;

    /**
     * Every region field of this class, public or private, is taken from the packed atlas by
     * initTextures and is null before the first loaded frame.
     */
    public ag whiteCubeImage;

    public ag blackCubeImage;

    public ag slowdownImage;

    public ag whiteCubeImage2;

    public ag blackCubeImage2;

    public ag slowdownImage2;

    /**
     * Seven regions in the order of their atlas names t, j, z, o, s, l, i; tetrominoBorderRegions
     * keeps the same order, so index i names the same piece in both arrays.
     */
    public ag[] tetrominoRegions;

    public ag[] tetrominoBorderRegions;

    public ag whiteRegion;

    public ag whiteBarRegion;

    public ag whiteSeparatorRegion;

    public ag whiteSplashRegion;

    public ag laserSplashRegion;

    public ag grayRegion;

    /**
     * Five regions, with countdown1 at index 0 and countdown5 at index 4.
     */
    public ag[] countdownRegions;

    public ag highlightRegion;

    public ag highlightRegion1;

    public ag maskBlackRegion;

    // ****************** COLORS ***************** //

    public Environment brightEnvironment;

    /**
     * The five environments are built by createEnvironments. Four of them share one light object
     * and differ only in the colour attribute they hold, while sideEnvironment gets a light of its
     * own.
     */
    public Environment whiteEnvironment;

    public Environment blackEnvironment;

    public Environment grayEnvironment;

    public Environment sideEnvironment;

    // ****************** FIELDS ***************** //

	/**
	 * Collects graphics statistics at runtime for profiling.
	 */
	GLProfiler renderStats = new GLProfiler(Gdx.b);

	/**
	 * Texture of both sky planes that loadModels builds behind the two boards.
	 */
	private ag skyRegion;

	/**
	 * Every model used during the game.
	 */
	private Array modelSet;

	/**
	 * Textures of all the cube types.
	 */
	private ag[] cubeRegions;

	/**
	 * Diffuse colours of all the cube types.
	 */
	private ColorAttribute[] cubeMaterials;

	/**
	 * Specular colours of all the cube types.
	 */
	private ColorAttribute[] cubeBorderMaterials;

	/**
	 * Texture attributes of all the cube types.
	 */
	private TextureAttribute[] cubeMaterialsAll;

	// ****************** GLOW FIELDS ***************** //

	private ag explodeWhiteBorderRegion;

	/**
	 * The four glow regions are what glowRegionForBoard returns, chosen by the same cube type rule
	 * as regionForBoard.
	 */
	private ag multiWhiteBorderRegion;

	private ag blackCubeWhiteBorderRegion;

	private ag slowdownWhiteBorderRegion;

	/**
	 * Texture of the six laser planes built in loadModels.
	 */
	private ag laserRegion;

	/**
	 * Added to the first material of the cone model in loadModels whatever the flags say.
	 */
	private ag warpTexture;

	// ****************** BLACK HOLE ***************** //

	private ag blackHoleBackRegion;

	private ag blackHoleFrontRegion;

	// ****************** ATLAS ***************** //

	private TextureAtlas atlas;

	// ****************** GRID ***************** //

	private ColorAttribute gridDiffuseAttribute;

	private ColorAttribute gridSpecularAttribute;

	private TextureAttribute gridBorderMaterial;

	// ****************** FONTS ***************** //

	private Array fontSet;

    /**
     * Null until initSession builds it, which is why disposeResources checks it before disposing.
     */
    private PauseOverlay pauseOverlay;

    /**
     * Frame time handed to the boards for rendering and effects; render sets it to zero while
     * isPaused is set, so animations freeze with the game.
     */
    private float deltaSeconds;

    private final GameScreen gameContext;

    /**
     * Holds the "paused" flag and the encrypted "GameDataShared" entry that together decide
     * whether a new screen restores a saved game.
     */
    final Preferences preferences;

    /**
     * Progress data loaded/saved to preferences
     */
    private SavedGameData savedGameData;

    /**
     * Shared settings store from gameContext; restoreGameData writes into it and most of the
     * constructor's mode checks read it.
     */
    public GameSettings gameState;

    /**
     * True when the saved state could not be restored or written.
     */
    private boolean saveFailed;

    public boolean isTutorialMode;

    public boolean isDemoMode;

    /**
     * Set once pauseGame has run and by endGameToMenu, so disposeResources does not save a second
     * time; resumeMatch clears it again.
     */
    private boolean screenPaused;

	/**
	 * Enables the message shown to the player when the opponent is in trouble.
	 */
	public boolean troubleHintEnabled;

	/**
	 * Set only for modes 7 and 8 when no saved game is waiting and the screen is neither tutorial
	 * nor demo, so a resumed game is never a multiplayer one.
	 */
	public boolean isMultiplayer;

	/**
	 * Both boards are held while the opponent is paused.
	 */
	public boolean multiplayerWait;

	/**
	 * Set once the match services report the match finished; from then on neither board is updated
	 * and render leaves for the menu when the services reach status 8.
	 */
	private boolean matchOver;

    /**
     * Cleared by prepareBoard when a saved game is resumed, which makes render show the pause
     * overlay instead of the start overlay.
     */
    public boolean sceneActive;

    /**
     * Points returned by gameContext.activateCube when a single-player win lights a new cube;
     * stays 0 otherwise.
     */
    public int extraPoints;

	/**
	 * Set in initSession for ranked matches only; onMatchEnd adds it to the score on a win and
	 * takes it away on a loss.
	 */
	private int bonusScore;

	/**
	 * Created only in multiplayer with 400 ms; each time it finishes render sends the local wait
	 * state to the opponent and restarts it.
	 */
	CountdownTimer stateReportTimer;

	/**
	 * Created only in multiplayer with 20500 ms; pauseMatch shortens and starts it, resumeMatch
	 * pauses it and render resumes the match once it finishes.
	 */
	CountdownTimer pauseTimer;

    /**
     * Starts true and is cleared only when initSession runs, so nothing in the per-frame branch
     * moves the boards before the assets are in place.
     */
    public boolean isPaused;

	/**
	 * The tutorial's hold at a hint, released only by the hint's touch.
	 */
	public boolean paused;

	/**
	 * Also starts true until initSession; onMatchEnd sets it again and uses it to run its
	 * end-of-match work only once.
	 */
	public boolean matchEnded;

	/**
	 * Set false by the constructor; when set, render logs renderStats counters each frame.
	 */
	private boolean showStats;

	/**
	 * Starts at -1. A value of 0 pauses both boards and reloads it to 20; while it is above 0 it
	 * drops by one each frame and the pause and resume keys are not read.
	 */
	private int pauseCountdown;

	/**
	 * In multiplayer this gates the opponent checks in render and whether pauseMatch may pause at
	 * all.
	 */
	public boolean canStart;

    /**
     * Reused for every touch so no vector is allocated per frame.
     */
    private Vector3 touchPoint;

	private int screenWidth;

	private int screenHeight;

	/**
	 * screenHeight divided by 400 and truncated, never below 1: a height of 1080 gives 2, a height
	 * of 300 gives 0 and so 1.
	 */
	public int scale;

	// ****************** CAMERA PARAMS ***************** //

    private float camZ;
    /**
     * Camera distance of the right board; it starts equal to camZ and is kept equal in each branch
     * of the constructor.
     */
    private float cam2Z;

    public float cameraZoom;
    public float cameraZoom2;

	/**
	 * Share of the screen height given to the left board: 0.5 in mode 6, otherwise the width to
	 * height ratio clamped to between 0.6 and 0.65.
	 */
	public float aspectRatio;

	private int boardHeight;

	/**
	 * Screen height left over after boardHeight, so the two heights always add up to screenHeight.
	 */
	private int board2Height;

    private com.badlogic.gdx.graphics.a.g.k shaderProvider;

	public ModelBatch modelBatch;

    /**
     * One sprite batch shared by both boards and the PauseOverlay, so HUDs and overlay are drawn
     * in one pass.
     */
    private y spriteBatch;

    /**
     * Player 1, given boardHeight and camZ; touches below board2Height go to it.
     */
    public PlayerBoard leftBoard;

    /**
     * Player 2, given board2Height and cam2Z; it takes touches only in single-player games when
     * its aiLevel is 0.
     */
    public PlayerBoard rightBoard;

    public AssetManager assetManager;

    /**
     * While true, render only clears the screen and waits; initSession clears it on the first
     * loaded frame.
     */
    public boolean setupPending;

    /**
     * Set for mode 6 only; when it is set, player 2 sounds are not turned down in playSoundScaled
     * and playSoundIf.
     */
    private boolean endlessMode;

    /**
     * Picks the grid model files in loadModels, for example 5 loads models/grid5x5.g3dj and
     * models/grid5x5_alt.g3dj.
     */
    public int gridSize;

    /**
     * Its first processor is the GameBackListener; the overlay stage is added only when that
     * listener is the sole processor, which keeps the stage from being added twice.
     */
    private InputMultiplexer inputMultiplexer;

	private GameBackListener inputHandler;

    /**
     * Distance of the sky planes from the cameras.
     */
    public float camDistance;

    // ****************** PERF STATS ***************** //

    /**
     * Frames that took 20 ms or more.
     */
    int slowFrameCount;

    /**
     * Nanoseconds taken by the last 60 frames.
     */
    long fpsWindowNanos;

    /**
     * Start of the current 60 frames window.
     */
    long fpsWindowStart;

    /**
     * Set once any profiled frame took 0.02 s or more.
     */
    boolean slowFrameSeen;

    /**
     * Number of profiled frames after the first; render closes an FPS window each time it reaches
     * a multiple of 60.
     */
    int frameSamples;

    /**
     * Time of the last frame.
     */
    long lastFrameTime;

    /**
     * Nanoseconds between the last two frames.
     */
    long frameDelta;

    /**
     * Time of the first profiled frame; disposeResources uses it with lastFrameTime to log the
     * averages.
     */
    long startTime;

    float frameSeconds;

    /**
     * Sum of all profiled frame gaps, in the same units as frameDelta.
     */
    long totalFrameNanos;

    /**
     * Sum of the profiled frame times in seconds.
     */
    float totalFrameSeconds;

    // ****************** METHODS ***************** //

    public GameScreen2(GameScreen gameContext, boolean tutorialMode, boolean demoMode) {

        // The context supplies the preferences, the settings store, the services and the assets
        // used by the whole screen.
        this.gameContext = gameContext;
        preferences = gameContext.getPrefs();
        savedGameData = new SavedGameData();
        gameState = gameContext.getProgressStore();

        // A pending sync from an earlier screen counts as a failure, so no saved game is restored
        // while it is set.
        saveFailed = GameScreen.needsSync;

        isTutorialMode = false;
        isDemoMode = demoMode;

        screenPaused = false;
        troubleHintEnabled = false;

        if (tutorialMode)
        	isTutorialMode = true;

        // A saved game is restored only when the paused entry is set, no failure is known, and the
        // game is neither the tutorial nor the demo. Any exception sets saveFailed, so the boards and
        // GameLogic skip their own restores.
        if (preferences.a("paused") && !saveFailed && !isTutorialMode && !isDemoMode) {
            try {
                // The stored entry is decrypted, parsed into SavedGameData and copied into
                // gameState before the mode checks below, so a resumed game gets the saved mode,
                // grid size and stage.
                savedGameData = GameScreen.json.a(
                        SavedGameData.class, gameContext.getCrypto().decrypt(
                                preferences.b("GameDataShared")));
                restoreGameData(savedGameData);
            } catch (final Exception e) {
                e.printStackTrace();
                saveFailed = true;
            }
        }

		// These start values are set after the restore, so a restore never leaves multiplayer
		// state from the saved data.
		isMultiplayer = false;
    	multiplayerWait = false;
        matchOver = false;
        sceneActive = true;
		extraPoints = 0;
		bonusScore = 0;

		// The "paused" check means a saved game waiting to resume turns off multiplayer even when
		// the restored mode is 7 or 8.
		if ((gameState.getMode() == 7 || gameState.getMode() == 8)
				&& !preferences.a("paused") && !isTutorialMode && !isDemoMode) {

    		isMultiplayer = true;
			// stateReportTimer paces the state reports sent to the opponent. pauseTimer limits how long
			// a pause can last.
			stateReportTimer = new CountdownTimer(400);
			pauseTimer = new CountdownTimer(20500);

			// The grid size and stage of the match come from the other player
			if (!gameContext.getServices().isHost()) {
				// The match config packs the grid size in the thousands and the stage in the rest;
				// for example 5012 gives grid size 5 and stage 12.
				int matchConfig = gameContext.getServices().getMatchConfig();
				gameState.setGridSize(matchConfig / 1000);
				gameState.setStage(matchConfig % 1000);
			}
		}

		isPaused = true;
		matchEnded = true;
        // These statics are reset on each new screen, so loadModels of this screen sees
        // sharpTextures set and wireframeGrid clear unless they are changed before the first
        // loaded frame.
        sharpTextures = true;
        wireframeGrid = false;
        showStats = false;
        profilingEnabled = GameScreen.profilingEnabled;

        pauseCountdown = -1;
        canStart = false;

    	touchPoint = new Vector3();
    	screenWidth = Gdx.b.d();
    	screenHeight = Gdx.b.e();

		// Scale for HUD use, derived from the height alone so it does not depend on the aspect
		// ratio.
		scale = (int) (screenHeight / 400.0F);
		if (scale == 0) scale = 1;

		// Default camera distances and zooms, changed below by the mode and the screen shape.
		camZ = 22.2f;
		cam2Z = camZ;
    	cameraZoom = 3.70f;
		cameraZoom2 = 3.9f;

		// Mode 6 splits the screen in equal halves. For a 1080 by 1920 screen zoom is 960/1080 =
		// 0.889, camZ becomes 22 * 0.889 = 19.56 (kept, as it is above 18.2) and cameraZoom grows
		// by 3.7 * 0.125 * 0.2 to about 3.79.
		if (gameState.getMode() == 6) {

			aspectRatio = 0.5f;

			float zoom = (screenHeight/2f)/screenWidth;

			camZ = 22.0f * zoom;
			if (camZ < 18.2)
				camZ = 18.2f;
			cam2Z = camZ;

			cameraZoom = cameraZoom + cameraZoom * ((1/zoom)-1) * 0.2f;
			cameraZoom2 = cameraZoom2 + cameraZoom2 * ((1/zoom)-1) * 0.2f;
		} else {

			// For a 1080 by 2400 screen the ratio is 0.45, below 0.6, so camZ moves back to 22.2 *
			// 0.6 / 0.45 = 29.6 and the ratio is clamped to 0.6; a ratio above 0.65 is clamped
			// without moving the camera.
			aspectRatio = screenWidth / (float) screenHeight;
			if (aspectRatio < 0.6) {
				camZ = camZ * 0.6f / aspectRatio;
				cam2Z = camZ;
				aspectRatio = 0.6f;
			} else if (aspectRatio > 0.65f) {
				aspectRatio = 0.65f;
			}
		}

		Gdx.a.c(getClass().getSimpleName(), "camZ: "+camZ + " cam2Z: "+cam2Z);

		// With a 1920 pixel height and ratio 0.6 the left board gets 1152 pixels and the right
		// board the remaining 768.
		boardHeight = (int) (Gdx.b.e() * aspectRatio);
		board2Height = screenHeight - boardHeight;

		Gdx.a.c(getClass().getSimpleName(), "H: "+boardHeight + " H2: "+board2Height);

		// Shader setup: two directional lights, no point or spot lights
		com.badlogic.gdx.graphics.a.f.h builder = new com.badlogic.gdx.graphics.a.f.h();
		builder.c = 2;
		builder.d = 0;
		builder.e = 0;
		shaderProvider = new com.badlogic.gdx.graphics.a.g.c(builder);
		modelBatch = new ModelBatch(shaderProvider);

	    // Must exist before the boards are built, since both receive it.
	    spriteBatch = new y();

        // Each board gets its player number, its player type from the settings, the full width,
        // its own height and camera distance, and the shared sprite batch.
        leftBoard = new PlayerBoard(1, gameContext, this, gameState.getPlayerType(1), screenWidth, boardHeight, camZ, spriteBatch);

	    rightBoard = new PlayerBoard(2, gameContext, this, gameState.getPlayerType(2), screenWidth, board2Height, cam2Z, spriteBatch);

        // render polls this manager before running the one-time setup that reads every asset from
        // it.
        this.assetManager = gameContext.getAssets();

        setupPending = true;

        endlessMode = false;
		// Endless mode is mode 6, the same mode that gave the boards equal halves above.
		if (gameState.getMode() == 6) {
			endlessMode = true;
		}

		gridSize = gameState.getGridSize();

        Gdx.d.a(true);

        // Back button handler
        inputMultiplexer = new InputMultiplexer();
		// The back listener is registered first, so it stays the lone processor until an overlay
		// stage is added.
		inputHandler = new GameBackListener(this);
        inputMultiplexer.a(inputHandler);
        Gdx.d.a(inputMultiplexer);
    }

    /**
     * Restores the saved progress of a board when resuming a paused game.
     */
    private void restoreBoard(PlayerBoard board) {

		// Same condition as the constructor's restore, so boards load saved progress only when the
		// screen's settings were restored too; any failure marks the save as failed and unpauses
		// the screen.
		if (preferences.a("paused") && !saveFailed && !isTutorialMode && !isDemoMode) {

			try {
				board.loadProgress();
				board.restoreState();
				isPaused = true;
			} catch (final Exception e) {
				e.printStackTrace();
				saveFailed = true;
				isPaused = false;
			}
		}
	}

	/**
	 * Prepares a board for the first frame and starts its round.
	 */
	private void prepareBoard(PlayerBoard board, int resumeRoundTime) {

		// init comes before restoreBoard so loaded progress lands on a prepared board, and resize
		// follows so the board matches the current window.
		board.init();

		restoreBoard(board);

		board.resize(Gdx.b.d(), Gdx.b.e());

		// After a failed restore the renderers, fonts and round start are skipped, and render then
		// checks saveFailed on the same frame.
		if (!saveFailed) {

			board.prepareRenderers(modelSet, cubeMaterials, cubeBorderMaterials, cubeMaterialsAll,
					gridDiffuseAttribute, gridSpecularAttribute, gridBorderMaterial);

			board.loadAssets(fontSet);
			board.renderState();

			// A resumed game starts its round with -2, saves the board state again and clears
			// sceneActive so the pause overlay is shown; a fresh game starts with the elapsed
			// round time, with a negative value treated as 0.
			if (preferences.a("paused") && !isTutorialMode && !isDemoMode) {
				sceneActive = false;
				board.onRoundStart(-2);
				board.saveState();
			} else
				board.onRoundStart(resumeRoundTime < 0 ? 0 : resumeRoundTime);
		}
	}

	/**
	 * Moves the board to the next round, or hands the cubes it sent over to the other board.
	 */
	private void handleBoardTrouble(PlayerBoard hostBoard, PlayerBoard otherBoard) {

		// A positive status is acted on only once the grid has stopped animating and no piece is
		// falling; only status 1 moves to the next round, and with the hint enabled the other
		// board first gets a message when this board is ahead.
		if ((hostBoard.state.getStatus() > 0) && !hostBoard.pieceGrid.isAnimating()
			&& !hostBoard.state.isPieceActive()) {
			if (hostBoard.state.getStatus() == 1) {
                if (troubleHintEnabled && hostBoard.isAhead()) {
                    otherBoard.showMessage("Your opponent is in trouble\nsend him some cubes!");
                }

				hostBoard.nextRound();
			}
		} else if (hostBoard.state.getStatus() == -13) {
		    // Status -13 hands over the cubes this board sent: its animator plays them, the other
		    // board plays the laser sound and shows the count, and it receives the multi,
		    // direction and tetromino group counts as specials 2, 1 and 0. Setting status -1
		    // afterwards makes this run once per send.
		    hostBoard.state.animator.play(hostBoard.state.getPendingCubes());

            playSoundScaled(laserFromSound, otherBoard.state, 0.7f);
            otherBoard.state.scoreView.show(hostBoard.state.getPendingCubes(), 1);

			otherBoard.state.addSpecial(2, hostBoard.state.getMultiCount());
			otherBoard.state.addSpecial(1, hostBoard.state.getDirectionCount());
			otherBoard.state.addSpecial(0, hostBoard.state.getTetroGroupCount());

			hostBoard.state.setStatus(-1);
        }
	}

	/**
	 * Save a limited state of the game screen so that the player can switch app and resume later.
	 */
	private void saveGameState(SavedGameData data) {
		// The grid size is stored in the level field; restoreGameData reads the same six fields
		// back.
		data.mode = gameState.getMode();
		data.level = gameState.getGridSize();
        data.stage = gameState.getStage();
		data.difficulty = gameState.getDifficulty();
		data.minCubes = gameState.getMinCubes();
		data.maxCubes = gameState.getMaxCubes();
	}

	/**
	 * Restore the above state when resuming
	 */
	private void restoreGameData(SavedGameData data) {
		// Mode and grid size are set before the others so the rest of the settings apply to the
		// restored mode.
		gameState.setMode(data.mode);
		gameState.setGridSize(data.level);
        gameState.setStage(data.stage);
		// The special game's settings; a level's stage gives the same values.
		gameState.setDifficulty(data.difficulty);
		gameState.setMaxCubes(data.maxCubes);
		gameState.setMinCubes(data.minCubes);
    }

    /**
     * Loads fonts, sounds, textures, materials and models and builds the overlay on the first frame.
     */
    private void initSession() {
        // initTextures has to come before buildCubeMaterials and loadModels, which read cubeRegions,
        // atlas and the regions it fills.
        loadFonts();
        // Fonts and sounds do not depend on the atlas, so their order does not matter.
        loadAudio();
    	initTextures();
    	buildCubeMaterials();
    	createEnvironments();
        loadModels();

        // In a ranked match the bonus is the current progress plus the services bonus for 1; it is
        // stored as the reward and committed now, and onMatchEnd uses it again.
        if (gameContext.getServices().isRankedMatch()) {
            bonusScore = gameContext.getProgress() + gameContext.getServices().getBonus(1);
            gameContext.setReward(bonusScore);
            gameContext.commitChanges();
        }

		// The overlay takes the same packed atlas initTextures used, the font list built by
		// loadFonts and the shared sprite batch.
		pauseOverlay = new PauseOverlay(this, gameContext,
        		assetManager.a(
                        "images-packed/imagespack.atlas", TextureAtlas.class), fontSet, screenWidth, screenHeight, spriteBatch
        );

    	// A multiplayer match first shows a waiting message until the opponent is ready.
    	if (isMultiplayer)
    		pauseOverlay.showWaiting();

        // Clearing setupPending sends render to the per-frame branch from now on.
        setupPending = false;
        // Clearing both flags lets render update the boards and accept input from the next frame
        // on.
        matchEnded = false;
		isPaused = false;

		Gdx.a.c(getClass().getSimpleName(), "####Screen: " + screenWidth + "x" + screenHeight);

        // frameDelta of 0 is what render uses to spot the first profiled frame, so resetting it
        // here restarts the timing.
        if (profilingEnabled) {
            slowFrameCount = 0;
            fpsWindowNanos = 0;
            fpsWindowStart = 0;
            slowFrameSeen = false;
            frameSamples = 0;
            frameDelta = 0;
            lastFrameTime = 0;
            startTime = 0;
            frameSeconds = 0;
            totalFrameNanos = 0;
            totalFrameSeconds = 0f;
        }

        if (showStats)
            renderStats.a();
    }

    /**
     * Restores or starts the game logic for the current mode.
     */
    private void initGameLogic() {
        // Restores GameLogic only under the same condition the constructor used. On success the
        // overlay stage is attached for the pause screen; on failure the stage is removed again
        // and saveFailed makes the code below start a fresh game.
        if (preferences.a("paused") && !saveFailed && !isTutorialMode && !isDemoMode) {
            try {
                GameLogic.restore(savedGameData);
                if (inputMultiplexer.a().b == 1) {
                    inputMultiplexer.a(pauseOverlay.stage);
                }
            } catch (final Exception e) {
                e.printStackTrace();
                if (inputMultiplexer.a().b > 1) {
                    inputMultiplexer.b(pauseOverlay.stage);
                }
                saveFailed = true;
            }
        }

        // prepare runs for both fresh and restored games, and the trouble hint is turned on only
        // for stages 1 and 2 on a grid of size 5.
        gameState.prepare();
        if ((gameState.getStage() == 1 || gameState.getStage() == 2) && gameState.getGridSize() == 5) {
            troubleHintEnabled = true;
        }

        // A fresh GameLogic starts whenever nothing was restored, and always in tutorial mode, which
        // runs the tutorial. Multiplayer games take their seed from the match services.
        if (!preferences.a("paused") || saveFailed || isTutorialMode || isDemoMode) {
            GameLogic.init(gameState.getDropSpeed(), gameState.getColorCount(), gridSize, gameState.getFeatureFlags());
            if (isMultiplayer) {
                // Both players' GameLogic take the same seed from the match services.
                GameLogic.setSeed(gameContext.getServices().getMatchSeed());
            }
            if (!isTutorialMode) {
                GameLogic.start();
            } else {
                GameLogic.startTutorial();
            }
        }
    }

    /**
     * Changes the menu state only while it is MENU. A negative stage selects the special arcade
     * menu, packs 1 to 4 select their arcade menus and any other pack leaves the state unchanged.
     */
    private void updateMenuState() {
		if (gameContext.getScreenManager().getState() == GameState.MENU) {
			if (gameState.getStage() < 0) {
				gameContext.getScreenManager().setState(GameState.MENU_ARCADE_SPECIAL);
			} else {
				switch (gameState.getPack()) {
				case 1:
					gameContext.getScreenManager().setState(GameState.MENU_ARCADE_5_1);
					break;
				case 2:
					gameContext.getScreenManager().setState(GameState.MENU_ARCADE_6_1);
					break;
				case 3:
					gameContext.getScreenManager().setState(GameState.MENU_ARCADE_5_2);
					break;
				case 4:
					gameContext.getScreenManager().setState(GameState.MENU_ARCADE_6_2);
					break;
				default:
					break;
				}
			}
		}
	}

    /**
     * Creates the lighting environments of the 3D scene.
     */
    private void createEnvironments() {
        // One light object is shared by the first four environments, so changing it changes all
        // four.
        DirectionalLight dirLights =
                new DirectionalLight().a(.8f, .8f, .8f, -1f, -0.4f, -0.6f);

        // The four environments differ only in the colour attribute: 0.8 grey, white, black and
        // 0.6 grey.
        brightEnvironment = new Environment();
        brightEnvironment.a(new ColorAttribute(ColorAttribute.g, 0.8f, 0.8f, 0.8f, 1.0f));
        brightEnvironment.a(dirLights);
        whiteEnvironment = new Environment();
        whiteEnvironment.a(new ColorAttribute(ColorAttribute.g, 1.0f, 1.0f, 1.0f, 1.0f));
        whiteEnvironment.a(dirLights);
        blackEnvironment = new Environment();
        blackEnvironment.a(new ColorAttribute(ColorAttribute.g, 0f, 0f, 0f, 1.f));
        blackEnvironment.a(dirLights);
        grayEnvironment = new Environment();
        grayEnvironment.a(new ColorAttribute(ColorAttribute.g, 0.6f, 0.6f, 0.6f, 1.f));
        grayEnvironment.a(dirLights);
        // Gives full light to grid side lasers
        sideEnvironment = new Environment();
        sideEnvironment.a(new ColorAttribute(ColorAttribute.g, 1f, 1f, 1f, 1.0f));
        sideEnvironment.a(new DirectionalLight().a(0.8f, .8f, .8f, 0, 0, -.6f));
    }

    private void loadFonts() {
        // The order of this list is the index order boards and overlay use to pick fonts, so new
        // fonts belong at the end.
        fontSet = new Array();
		fontSet.a(assetManager.a(
                "fonts/LED-Font-pause.fnt", BitmapFont.class));
		fontSet.a(assetManager.a(
                "fonts/LED-Font.fnt", BitmapFont.class));
		fontSet.a(assetManager.a(
                "fonts/LED-Font-2.fnt", BitmapFont.class));
		fontSet.a(assetManager.a(
                "fonts/LED-Font-small.fnt", BitmapFont.class));
		fontSet.a(assetManager.a(
                "fonts/LED-Font-small-2.fnt", BitmapFont.class));
		fontSet.a(assetManager.a(
                "fonts/LED-Font-high.fnt", BitmapFont.class));
		fontSet.a(assetManager.a(
                "fonts/LED-Font-high-2.fnt", BitmapFont.class));
		fontSet.a(assetManager.a(
                "fonts/LED-Font-small-high.fnt", BitmapFont.class));
		fontSet.a(assetManager.a(
                "fonts/LED-Font-small-high-2.fnt", BitmapFont.class));
    }

    private void loadAudio() {
        // Every sound path is the audio folder plus a file name, so changing audioFolder swaps the
        // whole set.
        final String dir = "audio/" + gameContext.audioFolder;

        countdownSound = assetManager.a(dir+"countdown.wav", Sound.class);
        countdownAllSound = assetManager.a(dir+"countdown_all.wav", Sound.class);
        rotationSound = assetManager.a(dir+"rotation.wav", Sound.class);
        fallDownSound = assetManager.a(dir+"falldown.wav", Sound.class);
        laserToSound = assetManager.a(dir+"laserto.wav", Sound.class);
        laserFromSound = assetManager.a(dir+"laserfrom.wav", Sound.class);
        connectSound = assetManager.a(dir+"connect.wav", Sound.class);
        destroySound = assetManager.a(dir+"destroy.wav", Sound.class);
        tetrominoSound = assetManager.a(dir+"tetromino.wav", Sound.class);
        cubeVsSound = assetManager.a(dir+"cubevs.wav", Sound.class);
        clickStartSound = assetManager.a(dir+"click_start.wav", Sound.class);
		cubeDeleteSound = assetManager.a(dir + "cube_del_sim.wav", Sound.class);
		cubeAddSound = assetManager.a(dir + "cube_add.wav", Sound.class);
        readySound = assetManager.a(dir+"ready.wav", Sound.class);
        goSound = assetManager.a(dir+"go.wav", Sound.class);
        youWinSound = assetManager.a(dir+"you_win.wav", Sound.class);
        youLoseSound = assetManager.a(dir+"you_lose.wav", Sound.class);
        warpSpeedSound = assetManager.a(dir+"warp_speed.wav", Sound.class);
        blackHoleSound = assetManager.a(dir+"black_hole.wav", Sound.class);
        cubeSpecSound = assetManager.a(dir+"cube_spec.wav", Sound.class);
        whiteBarSound = assetManager.a(dir+"whitebar.wav", Sound.class);
    }

    /**
     * Load textures
     */
    private void initTextures() {

    	// The same atlas path is passed to the PauseOverlay in initSession.
    	String dir = "images-packed/imagespack.atlas";

        atlas =
                assetManager.a(dir, TextureAtlas.class);

        skyRegion = atlas.a("sky");

		laserRegion = atlas.a("laser");

        warpTexture = atlas.a("warp_tx");

        blackHoleBackRegion = atlas.a("black_hole_back");

        blackHoleFrontRegion = atlas.a("black_hole_front");

        maskBlackRegion = atlas.a("mask_black");

        explodeWhiteBorderRegion =  atlas.a("explode_w_b");
        multiWhiteBorderRegion =  atlas.a("multi_w_b");
        blackCubeWhiteBorderRegion =  atlas.a("blackcube_w_b");
        slowdownWhiteBorderRegion =  atlas.a("slowdown_w_b");
        explodeRegion = atlas.a("explode_w");
        multiRegion = atlas.a("multi_w");
        blackCubeRegion = atlas.a("blackcube_w");
        slowdownRegion = atlas.a("slowdown_w");

		whiteCubeImage = atlas.a("whitecube_img");
		blackCubeImage = atlas.a("blackcube_img");
		slowdownImage = atlas.a("slowdown_img");

		whiteCubeImage2 = atlas.a("whitecube_img2");
		blackCubeImage2 = atlas.a("blackcube_img2");
		slowdownImage2 = atlas.a("slowdown_img2");

		// Index i of tetrominoRegions and tetrominoBorderRegions refers to the same piece, so both
		// arrays must keep the same order.
		tetrominoRegions = new ag[]{
				atlas.a("tetr_t"),
				atlas.a("tetr_j"),
				atlas.a("tetr_z"),
				atlas.a("tetr_o"),
				atlas.a("tetr_s"),
				atlas.a("tetr_l"),
				atlas.a("tetr_i")
		};
		tetrominoBorderRegions = new ag[]{
				atlas.a("tetr_t_b"),
				atlas.a("tetr_j_b"),
				atlas.a("tetr_z_b"),
				atlas.a("tetr_o_b"),
				atlas.a("tetr_s_b"),
				atlas.a("tetr_l_b"),
				atlas.a("tetr_i_b")
		};

        countdownRegions = new ag[]{
        	atlas.a("countdown1"),
        	atlas.a("countdown2"),
        	atlas.a("countdown3"),
        	atlas.a("countdown4"),
        	atlas.a("countdown5")
        };
        highlightRegion = atlas.a("highlight");
        highlightRegion1 = atlas.a("highlight1");
        whiteRegion = atlas.a("white");
        whiteBarRegion = atlas.a("whitebar");
        whiteSeparatorRegion = atlas.a("whiteseparator");
        whiteSplashRegion = atlas.a("whiteSplash");
        laserSplashRegion = atlas.a("laserSplash");
        grayRegion = atlas.a("gray");

        // Sixty regions: eight plain cubes (six colours, GR and WH), then seven each for explode,
        // multi, black cube and slowdown, then six glow regions each for the same four types.
        // buildCubeMaterials reads them by number, so this order must not change.
        cubeRegions = new ag[]{
            	// Cubes
                atlas.a("none_G"),
                atlas.a("none_R"),
                atlas.a("none_Y"),
                atlas.a("none_P"),
                atlas.a("none_B"),
                atlas.a("none_O"),
            	atlas.a("none_GR"),
                atlas.a("none_WH"),
            	// Explode block
                atlas.a("explode_G"),
                atlas.a("explode_R"),
                atlas.a("explode_Y"),
                atlas.a("explode_P"),
                atlas.a("explode_B"),
                atlas.a("explode_O"),
                atlas.a("explode_WH"),
                // Multi block
                atlas.a("multi_G"),
                atlas.a("multi_R"),
                atlas.a("multi_Y"),
                atlas.a("multi_P"),
                atlas.a("multi_B"),
                atlas.a("multi_O"),
                atlas.a("multi_WH"),
                // Black cube block
                atlas.a("blackcube_G"),
                atlas.a("blackcube_R"),
                atlas.a("blackcube_Y"),
                atlas.a("blackcube_P"),
                atlas.a("blackcube_B"),
                atlas.a("blackcube_O"),
                atlas.a("blackcube_WH"),
                // Slowdown
                atlas.a("slowdown_G"),
                atlas.a("slowdown_R"),
                atlas.a("slowdown_Y"),
                atlas.a("slowdown_P"),
                atlas.a("slowdown_B"),
                atlas.a("slowdown_O"),
                atlas.a("slowdown_WH"),
            	// Explode block glow
                atlas.a("explode_G_b"),
                atlas.a("explode_R_b"),
                atlas.a("explode_Y_b"),
                atlas.a("explode_P_b"),
                atlas.a("explode_B_b"),
                atlas.a("explode_O_b"),
                // Multi block glow
                atlas.a("multi_G_b"),
                atlas.a("multi_R_b"),
                atlas.a("multi_Y_b"),
                atlas.a("multi_P_b"),
                atlas.a("multi_B_b"),
                atlas.a("multi_O_b"),
                // Black cube block glow
                atlas.a("blackcube_G_b"),
                atlas.a("blackcube_R_b"),
                atlas.a("blackcube_Y_b"),
                atlas.a("blackcube_P_b"),
                atlas.a("blackcube_B_b"),
                atlas.a("blackcube_O_b"),
                // Slowdown glow
                atlas.a("slowdown_G_b"),
                atlas.a("slowdown_R_b"),
                atlas.a("slowdown_Y_b"),
                atlas.a("slowdown_P_b"),
                atlas.a("slowdown_B_b"),
                atlas.a("slowdown_O_b")
        };
    }

    /**
     * Builds the cube colours and the cube and grid material attributes.
     */
    private void buildCubeMaterials() {

		// Sixteen colours: the first eight match the plain cube order (six colours, grey, white),
		// and the second eight are slightly darker versions of the same colours in the same order.
		Color[] noisyColors = new Color[]{ new Color(0.305f, 0.73f, 0.39f, 1.0f),
				new Color(0.9372549f, 0.16470589f, 0.12156863f, 1.0f),
				new Color(0.9529412f, 0.9529412f, 0.1882353f, 1.0f),
				new Color(0.71f, 0.307f, 0.72f, 1.0f),
				new Color(0.36f, 0.58f, 0.815f, 1.0f),
				new Color(0.9529412f, 0.70980394f, 0.16470589f, 1.0f),
				new Color(0.53f, 0.53f, 0.53f, 1.0f),
				new Color(1f, 1f, 1f, 1.0f),
				new Color(0.29f, 0.706f, 0.38f, 1.0f),
				new Color(0.878f, 0.153f, 0.117f, 1.0f),
				new Color(0.906f, 0.906f, 0.184f, 1.0f),
				new Color(0.69f, 0.294f, 0.702f, 1.0f),
				new Color(0.349f, 0.557f, 0.773f, 1.0f),
				new Color(0.906f, 0.678f, 0.157f, 1.0f),
				new Color(0.5f, 0.5f, 0.5f, 1.0f),
				new Color(0.97f, 0.97f, 0.97f, 1.0f)
        };

        // Entry i wraps noisyColors[i], so the index of a colour in this array matches its index
        // in noisyColors.
        cubeMaterials = new ColorAttribute[]{
                new ColorAttribute(ColorAttribute.b, noisyColors[0]),
                new ColorAttribute(ColorAttribute.b, noisyColors[1]),
                new ColorAttribute(ColorAttribute.b, noisyColors[2]),
                new ColorAttribute(ColorAttribute.b, noisyColors[3]),
                new ColorAttribute(ColorAttribute.b, noisyColors[4]),
                new ColorAttribute(ColorAttribute.b, noisyColors[5]),
                new ColorAttribute(ColorAttribute.b, noisyColors[6]),
                new ColorAttribute(ColorAttribute.b, noisyColors[7]),

                new ColorAttribute(ColorAttribute.b, noisyColors[8]),
                new ColorAttribute(ColorAttribute.b, noisyColors[9]),
                new ColorAttribute(ColorAttribute.b, noisyColors[10]),
                new ColorAttribute(ColorAttribute.b, noisyColors[11]),
                new ColorAttribute(ColorAttribute.b, noisyColors[12]),
                new ColorAttribute(ColorAttribute.b, noisyColors[13]),
                new ColorAttribute(ColorAttribute.b, noisyColors[14]),
                new ColorAttribute(ColorAttribute.b, noisyColors[15]),
        };

		// The same sixteen colours in the same order, under the other colour attribute type.
		cubeBorderMaterials = new ColorAttribute[]{
				new ColorAttribute(ColorAttribute.c, noisyColors[0]),
				new ColorAttribute(ColorAttribute.c, noisyColors[1]),
				new ColorAttribute(ColorAttribute.c, noisyColors[2]),
				new ColorAttribute(ColorAttribute.c, noisyColors[3]),
				new ColorAttribute(ColorAttribute.c, noisyColors[4]),
				new ColorAttribute(ColorAttribute.c, noisyColors[5]),
				new ColorAttribute(ColorAttribute.c, noisyColors[6]),
				new ColorAttribute(ColorAttribute.c, noisyColors[7]),

				new ColorAttribute(ColorAttribute.c, noisyColors[8]),
				new ColorAttribute(ColorAttribute.c, noisyColors[9]),
				new ColorAttribute(ColorAttribute.c, noisyColors[10]),
				new ColorAttribute(ColorAttribute.c, noisyColors[11]),
				new ColorAttribute(ColorAttribute.c, noisyColors[12]),
				new ColorAttribute(ColorAttribute.c, noisyColors[13]),
				new ColorAttribute(ColorAttribute.c, noisyColors[14]),
				new ColorAttribute(ColorAttribute.c, noisyColors[15]),
		};

        // Index 6 (gray) and 7 (white) fill the gaps of the special cube groups
        cubeMaterialsAll = new TextureAttribute[]{
                new TextureAttribute(TextureAttribute.b, cubeRegions[0]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[1]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[2]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[3]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[4]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[5]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[6]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[7]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[8]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[9]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[10]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[11]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[12]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[13]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[6]),

                new TextureAttribute(TextureAttribute.b, cubeRegions[14]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[15]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[16]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[17]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[18]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[19]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[20]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[6]),

                new TextureAttribute(TextureAttribute.b, cubeRegions[21]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[22]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[23]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[24]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[25]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[26]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[27]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[6]),

                new TextureAttribute(TextureAttribute.b, cubeRegions[28]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[29]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[30]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[31]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[32]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[33]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[34]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[6]),

                new TextureAttribute(TextureAttribute.b, cubeRegions[35]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[36]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[37]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[38]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[39]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[40]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[41]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[6]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[7]),

                new TextureAttribute(TextureAttribute.b, cubeRegions[42]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[43]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[44]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[45]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[46]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[47]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[6]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[7]),

                new TextureAttribute(TextureAttribute.b, cubeRegions[48]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[49]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[50]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[51]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[52]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[53]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[6]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[7]),

                new TextureAttribute(TextureAttribute.b, cubeRegions[54]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[55]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[56]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[57]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[58]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[59]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[6]),
                new TextureAttribute(TextureAttribute.b, cubeRegions[7])
        };

        // The grid uses one colour for both colour attributes; its border texture comes from the
        // atlas, so initTextures must have run.
        gridDiffuseAttribute = new ColorAttribute(ColorAttribute.b, new Color(0.62f, 0.647f, 0.694f, 1f));
        gridSpecularAttribute = new ColorAttribute(ColorAttribute.c, new Color(0.62f, 0.647f, 0.694f, 1f));
        gridBorderMaterial = new TextureAttribute(TextureAttribute.b, atlas.a("gridborder_tx"));
    }

    /**
     * Load shapes and textures
     */
    private void loadModels() {

        // The boards receive this list in prepareBoard. Its order is cube, grid, alternate grid,
        // six laser planes, cone, black hole mouth, black hole back, left sky and right sky, so
        // indices 0 to 13 must stay in this order.
        modelSet = new Array();

        Model cube = assetManager.a("models/cube_tx.g3dj", Model.class);
        // When sharpTextures is set a FloatAttribute of 16 is added to the loaded model; the same
        // step is repeated for every model below.
        if (sharpTextures) {
            cube.a.a(0).a(FloatAttribute.a(16.0f));
        }
        modelSet.a(cube);

        Model grid = assetManager.a(
                "models/grid" + gridSize + "x" + gridSize + ".g3dj", Model.class);
        if (sharpTextures) {
            grid.a.a(0).a(FloatAttribute.a(16.0f));
        }
        modelSet.a(grid);

        Model grid2 = assetManager.a(
                "models/grid" + gridSize + "x" + gridSize + "_alt.g3dj", Model.class);
        if (sharpTextures) {
            grid2.a.a(0).a(FloatAttribute.a(16.0f));
        }
        modelSet.a(grid2);

        // Each laser plane spans z from -120 to 120.
        float dimensions = 120f;

        ModelBuilder builder = new ModelBuilder();

        // Used for the extra colour attributes of every built model below.
        Color lasercolor = Color.c;

        TextureAttribute gridLaserMaterial = new TextureAttribute(TextureAttribute.b, laserRegion);
        // The same gridLaserMaterial goes into all six laser plane materials.
        gridLaserMaterial.n = 0.27f;

        // Laser planes along the grid sides
        Model side = builder.a(0, -0.5f, -dimensions, 0, 0.5f, -dimensions, 0, 0.5f,
                dimensions, 0, -0.5f, dimensions, 1f, 0f, 0f,
                new Material(gridLaserMaterial), 25L);
        // The six planes differ only in the x and y of their edges, which gives each a different
        // tilt around the z axis: side lies on x = 0 from y -0.5 to 0.5, while side2 runs from
        // (-0.5, 0.5) to (0.5, -0.5).
        if (sharpTextures) side.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) side.a.a(0).a(FloatAttribute.a(16.0f));
        // wireframeGrid is cleared by the constructor, so this attribute is added only if the flag
        // is set before the first loaded frame.
        if (wireframeGrid) side.a.a(0).a(ColorAttribute.a(lasercolor));
        modelSet.a(side);

        Model side2 = builder.a(-.5f, .5f, -dimensions, .5f, -.5f, -dimensions, .5f, -.5f,
        		dimensions, -.5f, .5f, dimensions, 1f, 0f, 0f,
        		new Material(gridLaserMaterial), 25L);
        if (sharpTextures) side2.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) side2.a.a(0).a(FloatAttribute.a(16.0f));
        if (wireframeGrid) side2.a.a(0).a(ColorAttribute.a(lasercolor));
        modelSet.a(side2);

        Model side3 = builder.a(.15f, -0.5f, -dimensions, -.15f, .5f, -dimensions, -.15f, 0.5f,
        		dimensions, .15f, -.5f, dimensions, 1f, 0f, 0f,
                new Material(gridLaserMaterial), 25L);
        if (sharpTextures) side3.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) side3.a.a(0).a(FloatAttribute.a(16.0f));
        if (wireframeGrid) side3.a.a(0).a(ColorAttribute.a(lasercolor));
        modelSet.a(side3);

        Model side4 = builder.a(-.40f, .5f, -dimensions, .4f, -.5f, -dimensions, .4f, -.5f,
        		dimensions, -.4f, .5f, dimensions, 1f, 0f, 0f,
                new Material(gridLaserMaterial), 25L);
        if (sharpTextures) side4.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) side4.a.a(0).a(FloatAttribute.a(16.0f));
        if (wireframeGrid) side4.a.a(0).a(ColorAttribute.a(lasercolor));
        modelSet.a(side4);

        Model side5 = builder.a(.4f, -.5f, -dimensions, -.4f, .5f, -dimensions, -.4f, .5f,
        		dimensions, .4f, -.5f, dimensions, 1f, 0f, 0f,
                new Material(gridLaserMaterial), 25L);
        if (sharpTextures) side5.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) side5.a.a(0).a(FloatAttribute.a(16.0f));
        if (wireframeGrid) side5.a.a(0).a(ColorAttribute.a(lasercolor));
        modelSet.a(side5);

        Model side6 = builder.a(-.3f, .5f, -dimensions, .3f, -.5f, -dimensions, .3f, -.5f,
        		dimensions, -.3f, .5f, dimensions, 1f, 0f, 0f,
                new Material(gridLaserMaterial), 25L);
        if (sharpTextures) side6.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) side6.a.a(0).a(FloatAttribute.a(16.0f));
        if (wireframeGrid) side6.a.a(0).a(ColorAttribute.a(lasercolor));
        modelSet.a(side6);

        // Warp cone
        Model cone = assetManager.a("models/cone.g3dj", Model.class);
        // The warp texture is added to the loaded cone whatever the flags say; the flagged
        // attributes follow.
        cone.a.a(0).a(TextureAttribute.a(warpTexture));
        if (sharpTextures) cone.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) cone.a.a(0).a(FloatAttribute.a(16.0f));
        if (wireframeGrid) cone.a.a(0).a(ColorAttribute.a(Color.c));
        modelSet.a(cone);

        // The black hole mouth is an 80 by 80 square at z = 0, and the back plane below is about
        // 320 units across.
        Model blackHoleMouth = builder.a(40f, -40f, 0f, 40f, 40f, 0f, -40f, 40f, 0f,
                -40f, -40f, 0f, 1f, 0f, 0f,
    			new Material(TextureAttribute.a(blackHoleFrontRegion)), 25L);
        if (sharpTextures) blackHoleMouth.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) blackHoleMouth.a.a(0).a(FloatAttribute.a(16.0f));
        if (wireframeGrid) blackHoleMouth.a.a(0).a(ColorAttribute.a(lasercolor));
        modelSet.a(blackHoleMouth);

        Model blackHole = builder.a(159.99998f, -159.99998f, 0f, 159.99998f, 159.99998f, 0f, -159.99998f, 159.99998f, 0f,
        		-159.99998f, -159.99998f, 0f, 1f, 0f, 0f,
    			new Material(TextureAttribute.a(blackHoleBackRegion)), 25L);
        if (sharpTextures) blackHole.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) blackHole.a.a(0).a(FloatAttribute.a(16.0f));
        if (wireframeGrid) blackHole.a.a(0).a(ColorAttribute.a(lasercolor));
        modelSet.a(blackHole);

		// Sky planes sized to fill each board's view at the camera distance
        camDistance = 250f - camZ - cam2Z;

		// With the default cameras camDistance is 250 - 22.2 - 22.2 = 205.6. factor widens the
		// plane when a board is shorter than the screen is wide; for a 1080 wide screen and a 648
		// high board it is 1080 / 648 = 1.667, otherwise it is 1. halfDim grows with factor and
		// with the board's total distance camDistance + camZ, scaled by two MathUtils values of
		// 27.5.
		float factor = boardHeight < screenWidth ? screenWidth / (float) boardHeight : 1f;
		float halfDim = MathUtils.c(27.5f) * (factor * ((camDistance + camZ) / MathUtils.d(27.5f)));
		factor = board2Height < screenWidth ? screenWidth / (float) board2Height : 1f;
		// The right sky plane uses the same product as halfDim, written in another order, with
		// board2Height and cam2Z.
		float half2Dim = factor * ((camDistance + cam2Z) / MathUtils.d(27.5f)) * MathUtils.c(27.5f);

		// Each sky plane is a square of side 2 * halfDim (or 2 * half2Dim) placed at z =
		// -camDistance, and both use skyRegion.
		Model skyBox = builder.a(halfDim, -halfDim, -camDistance, halfDim, halfDim, -camDistance, -halfDim, halfDim, -camDistance,
    			-halfDim, -halfDim, -camDistance,
    			1f, 0f, 0f,
				new Material(TextureAttribute.a(skyRegion)), 25L);
        if (sharpTextures) skyBox.a.a(0).a(ColorAttribute.b(lasercolor));
        if (sharpTextures) skyBox.a.a(0).a(FloatAttribute.a(16.0f));
        if (wireframeGrid) skyBox.a.a(0).a(ColorAttribute.a(Color.c));
        modelSet.a(skyBox);

		Model sky2Box = builder.a(half2Dim, -half2Dim, -camDistance, half2Dim, half2Dim, -camDistance, -half2Dim, half2Dim, -camDistance,
				-half2Dim, -half2Dim, -camDistance,
				1f, 0f, 0f,
				new Material(TextureAttribute.a(skyRegion)), 25L);
		if (sharpTextures) sky2Box.a.a(0).a(ColorAttribute.b(lasercolor));
		if (sharpTextures) sky2Box.a.a(0).a(FloatAttribute.a(16.0f));
		if (wireframeGrid) sky2Box.a.a(0).a(ColorAttribute.a(Color.c));
		modelSet.a(sky2Box);
    }

    /**
     * Saves the game to the preferences so that it can be resumed, or clears the paused flag.
     */
    private void pauseGame() {
    	// Nothing is written or cleared once a save has failed, so a failed state never overwrites
    	// the stored one.
    	if (!saveFailed) {
    		// Marks the save as done so disposeResources does not run it again.
    		screenPaused = true;

    		// Only single-player games that are still running and are neither the tutorial nor the demo
    		// are written, and a running match is paused first so the board and GameLogic state
    		// are captured. In any other case a stale paused entry is cleared.
    		if (!isMultiplayer && !matchEnded && !isTutorialMode && !isDemoMode) {
    			if (!isPaused) {
    				// pauseMatch fills savedGameData with the settings and GameLogic state that
    				// are encrypted below.
    				pauseMatch();
    			}
    			Gdx.a.c(getClass().getSimpleName(),
    					"dispose paused: true");

    			// The boards store their own progress first; the settings entry and the paused
    			// flag follow, and the flush request makes them persist together.
    			leftBoard.saveProgress();
    			rightBoard.saveProgress();

    			preferences.a("GameDataShared", gameContext.getCrypto().encrypt(
                        GameScreen.json.a(savedGameData)));
    			preferences.a("paused", true);

                gameContext.requestFlush();

            } else if (preferences.a("paused")) {
                // A stale paused entry is cleared so the next screen does not try to restore this
                // game.
                preferences.a("paused", false);
                gameContext.requestFlush();
            }
    	}
    }

	/**
     * Get specific texture image for the given cube color index.
     */
    public ag regionForBoard(int color) {
        // Counts.VALUES maps a colour index to a cube type: 1 explode, 2 multi, 3 black cube, 4
        // slowdown, and any other value falls back to explodeRegion. color must be a valid index
        // into Counts.VALUES.
        return Counts.VALUES[color] == 1 ? explodeRegion
                : Counts.VALUES[color] == 2 ? multiRegion
                : Counts.VALUES[color] == 3 ? blackCubeRegion
                : Counts.VALUES[color] == 4 ? slowdownRegion
                : explodeRegion;
    }

    @Override
    public void show() {
    }

	@Override
    public void render(float delta) {

		com.badlogic.gdx.graphics.glutils.k.b(0, 0, Gdx.b.d(), Gdx.b.e());
        // The screen is cleared to opaque black each frame, in both the waiting branch and the
        // per-frame branch.
        Gdx.g.glClearColor(0f, 0f, 0f, 1f);
        // Color and depth buffer bits
        Gdx.g.glClear(16640);

        // First frame after the assets finished loading
        if (setupPending && assetManager.a()) {

            // initSession has to run before initGameLogic, which uses pauseOverlay.stage. Both
            // have to run before prepareBoard, which hands the loaded models, materials and fonts to
            // the boards. initSession clears setupPending, so this branch runs once.
            initSession();
            initGameLogic();

            // Elapsed time since the services' start time, divided by 1,000,000 and truncated; a
            // difference of 2,500,000,000 gives 2500. prepareBoard treats a negative value as 0.
            int resumeRoundTime = (int) ((TimeUtils.a() - gameContext.getServices().getStartTime()) / 1000000L);

            // Both boards get the same elapsed time so their rounds start in step.
            prepareBoard(leftBoard, resumeRoundTime);
            prepareBoard(rightBoard, resumeRoundTime);

            // Tutorial and demo attach the overlay stage now; the demo shows the start overlay
            // only if no saved game was resumed.
            if (isTutorialMode) {
                pauseOverlay.showTutorial(boardHeight,
						assetManager.a(
                        "images-packed/imagesmainpack.atlas", TextureAtlas.class));
                if (inputMultiplexer.a().b == 1) {
                    inputMultiplexer.a(pauseOverlay.stage);
                }
            } else if (isDemoMode) {
                if (sceneActive) {
                    pauseOverlay.showStartGame(resumeRoundTime);
                }
                pauseOverlay.showDemoMode();
                if (inputMultiplexer.a().b == 1) {
                    inputMultiplexer.a(pauseOverlay.stage);
                }
            } else if (sceneActive) {
                pauseOverlay.showStartGame(resumeRoundTime);
            } else {
                pauseOverlay.showPause();
            }

			// The first state report goes out once the 400 ms timer has finished.
			if (isMultiplayer) {
            	stateReportTimer.start();
            }

            // After a failed restore the paused entry is cleared and read back. If it still reads
            // true, needsSync is set so the next screen starts with saveFailed, then the game
            // leaves for the menu.
            if (saveFailed && !GameScreen.needsSync) {
                preferences.a("paused", false);
                preferences.a();

				if (!preferences.a("paused"))
					GameScreen.needsSync = false;
				else
					GameScreen.needsSync = true;

                gameContext.switchScreen(new MenuScreen(gameContext, false));

            } else if (preferences.a("paused")) {
                // The saved game has been used, so the entry is cleared and the menu state is set
                // to match the restored pack and stage.
                preferences.a("paused", false);
                preferences.a();

                updateMenuState();
            }

			// Music is chosen by pack.
			gameContext.playMusicTrack(gameState.getPack());

			IntBuffer buffer = BufferUtils.c(16);
			// GL_MAX_TEXTURE_SIZE
	        Gdx.h.glGetIntegerv(3379, buffer);
	        Gdx.a.c(getClass().getSimpleName(),
	        		"Max openGL texture size : "+ buffer.get());

        } else if (!setupPending) {

			// With profiling on, the measured frame time replaces the delta passed in. The first
			// frame seeds every timestamp and uses 1/60 s.
			if (profilingEnabled) {
	    		long now = TimeUtils.a();
	    	    if (frameDelta == 0L) {
	    	    	startTime = now;
	    	    	frameDelta = startTime;
	    	    	lastFrameTime = startTime;
	    	    	fpsWindowNanos = startTime;
	    	    	fpsWindowStart = startTime;
	    	    	delta = 0.01666666f;
	    	    } else {
	    	    	// lastFrameTime holds the time of the previous frame, so frameDelta becomes
	    	    	// the gap between the two frames, turned into seconds by dividing by 1E9.
	    	    	frameDelta = now - lastFrameTime;
	    	    	lastFrameTime = now;
	    	    	frameSeconds = frameDelta / 1E09F;
	    	    	delta = frameDelta / 1E09F;
	    	    	totalFrameNanos += frameDelta;
	    	    	totalFrameSeconds += delta;
	    	    	frameSamples++;
	    	    }

	    	    // Every 60 frames fpsWindowNanos becomes the time since the last window started;
	    	    // 60 frames in 1.2 s give 1,200,000,000.
	    	    if (frameSamples > 0 && (frameSamples % 60) == 0) {
	    	       fpsWindowNanos = now - fpsWindowStart;
	    	       fpsWindowStart = now;
	     	    }

	   	    	// Any frame of 0.02 s or more counts as slow.
	   	    	if (delta >= 0.02f) {
	   	    		slowFrameCount++;
	   	    		slowFrameSeen = true;
	    	    }
			}

            // Tutorial mode keeps updating the boards even while paused.
            if (!isPaused || isTutorialMode) {

				// Multiplayer checks run only once canStart is set.
				if (isMultiplayer && canStart) {

					rightBoard.resumeIfIdle();

					// When the opponent pauses, both local boards are held and their paused flags
					// set; once the opponent is back they are resumed and the flags cleared.
					if (!multiplayerWait && !matchEnded &&
                            gameContext.getServices().isOpponentPaused()) {
						leftBoard.pause();
						rightBoard.pause();

						leftBoard.paused = true;
						rightBoard.paused = true;
						multiplayerWait = true;

						Gdx.a.c(getClass().getSimpleName(),
								"multiplayerWait: " + multiplayerWait);

					} else if (multiplayerWait && !gameContext.getServices().isOpponentPaused()) {

						leftBoard.resume();
						rightBoard.resume();

						leftBoard.paused = false;
						rightBoard.paused = false;
						multiplayerWait = false;

						Gdx.a.c(getClass().getSimpleName(),
								"multiplayerWait: " + multiplayerWait);
					}

					// If the match finishes before matchEnded is set, both boards pause, the error
					// overlay is shown and a penalty is applied with matchEnded false. matchOver
					// is set either way.
					if (gameContext.getServices().isMatchFinished()) {
						if (!matchEnded) {
							leftBoard.pause();
							rightBoard.pause();
							isPaused = true;
							pauseOverlay.showError();
							gameContext.applyPenalty(matchEnded);
						}

						multiplayerWait = false;
						matchOver = true;
					}
				}

				// The left board stops during multiplayerWait while the right board keeps
				// updating, and matchOver stops both.
				if (!multiplayerWait && !matchOver) leftBoard.update();
				if (!matchOver) rightBoard.update();
			}

        	deltaSeconds = isPaused ? 0f : delta;

			// Both boards' models go through the one modelBatch, with the left board's camera
			// passed first and the right board's camera passed before its models.
			modelBatch.a(leftBoard.camera);
            leftBoard.renderModels(deltaSeconds, isPaused, modelBatch);
			modelBatch.b(rightBoard.camera);
			rightBoard.renderModels(deltaSeconds, isPaused, modelBatch);
			modelBatch.b();

			// The left HUD, the profile overlay when profilingEnabled is set, and the right HUD
			// each use their own hudCamera within the same sprite batch.
			spriteBatch.a(leftBoard.hudCamera.f);
            spriteBatch.a();

            leftBoard.renderHud(deltaSeconds, spriteBatch);

			if (profilingEnabled)
				leftBoard.renderProfile(spriteBatch, fpsWindowNanos, slowFrameCount);

			leftBoard.updateEffects(deltaSeconds);

			spriteBatch.a(rightBoard.hudCamera.f);
			rightBoard.renderHud(deltaSeconds, spriteBatch);
			rightBoard.updateEffects(deltaSeconds);

            // In tutorial mode the overlay advances only while the tutorial is active.
            if (isTutorialMode) {
                // The tutorial overlay gets delta only while isInactive() returns true and 0
                // otherwise.
                pauseOverlay.draw(pauseOverlay.isInactive() ? delta : 0f);
            } else if ((isPaused && !matchOver)
                        || matchEnded || sceneActive || multiplayerWait
                        || isDemoMode || (matchOver && !matchEnded)) {
				// Outside the tutorial the overlay is drawn only in these states, so it is hidden
				// during normal play.
				pauseOverlay.draw(delta);
            }

            spriteBatch.b();

        	// Board checks and cube handoffs run only while unpaused. Each board is handled as the
        	// sender with the other as receiver, and a board with its paused flag set is skipped.
        	if (!isPaused) {
				leftBoard.checkState();
				rightBoard.checkState();

				if (!leftBoard.paused) handleBoardTrouble(leftBoard, rightBoard);
				if (!rightBoard.paused) handleBoardTrouble(rightBoard, leftBoard);
        	}

      		// The countdown pause holds both boards without saving state, unlike pauseMatch.
      		if (!isPaused && pauseCountdown == 0) {
      			pauseCountdown = 20;
      			isPaused = true;
                leftBoard.pause();
                rightBoard.pause();
            }

			// Pause and resume keys are read only when no countdown is running; one key pauses a
			// running match and another resumes a paused one.
			if (pauseCountdown <= 0) {
				if (Gdx.d.b(44)) {
					if (!isPaused) {
						pauseMatch();
					}
				} else if (Gdx.d.b(46)) {
					if (isPaused) {
						resumeMatch();
					}
				} else {
					Gdx.d.b(41);
            	}
        	}

        	if (pauseCountdown > 0) {
        		pauseCountdown--;
        	}

        	if (!isPaused) {

                // Touches are ignored while waiting for the opponent and in the tutorial;
                // touchPoint is refilled with the new coordinates for each touch.
                if (!multiplayerWait && !isTutorialMode && Gdx.d.c()) {

                	touchPoint.a(Gdx.d.a(), Gdx.d.b(), 0f);

                    if (!isDemoMode) {
                        // The left board covers the lower part of the screen
                        if (touchPoint.b > board2Height) {
							leftBoard.handleTouch(touchPoint, false);
                        } else if (!isMultiplayer && rightBoard.state.aiLevel == 0) {
							// The right board takes touches only in single-player games with a
							// human right player, and is told so by the true flag.
							rightBoard.handleTouch(touchPoint, true);
						}
					}

					// In demo mode a touch only shows the demo hint.
					if (isDemoMode) {
                        pauseOverlay.showDemoHint();
                    }
                }

                // In the tutorial both boards play themselves.
                if (isTutorialMode) {
                	leftBoard.autoPlay();
                	rightBoard.autoPlay();
                }

                // Left board keys are read only while a piece is falling: two keys move it one way
                // or the other and a third drops it.
                if (leftBoard.state.isPieceActive()) {
                	if (Gdx.d.b(21)) {
                		leftBoard.requestMove(false);
                	} else if (Gdx.d.b(22)) {
                		leftBoard.requestMove(true);
                	} else if (Gdx.d.b(20)) {
                		leftBoard.hardDrop();
                	} else {
                		Gdx.d.b(19);
                	}
            	}
                // AI boards are driven every unpaused frame, whether or not a key was read.
                if (leftBoard.state.aiLevel > 0)
                    leftBoard.updateAi();

				// Right board keys work only for a human player and use their own key codes, so
				// both players can share one keyboard.
				if (rightBoard.state.isPieceActive() && rightBoard.state.aiLevel == 0) {
                	if (Gdx.d.b(54)) {
                		rightBoard.requestMove(false);
                	} else if (Gdx.d.b(52)) {
                		rightBoard.hardDrop();
                	} else if (Gdx.d.b(31)) {
                		rightBoard.requestMove(true);
                    }
                }
                if (rightBoard.state.aiLevel > 0)
                	rightBoard.updateAi();

				// Report the local pause state to the opponent each time the timer runs out
                if (!matchOver && isMultiplayer && stateReportTimer.isFinished()) {
					if (multiplayerWait)
						gameContext.getServices().sendState(0, true);
					else
						gameContext.getServices().sendState(0, false);
					stateReportTimer.start();
				}

            } else if (!matchOver && isMultiplayer) {
				// While a multiplayer match is paused the overlay shows the remaining whole
				// seconds, and when the pause timer runs out the match resumes by itself.
				if (!pauseTimer.isFinished()) {
					pauseOverlay.setCountdown(pauseTimer.getRemainingSecondsCeil());
				} else {
					resumeMatch();
				}
			}

            // Once the match is over, the screen leaves as soon as the services report status 8.
            if (matchOver && gameContext.getServices().getStatus() == 8) {
                endGameToMenu();
            }

			gameContext.fadeMusic();
        }

        if (showStats) {
    		Gdx.a.c(getClass().getSimpleName(),
	        		"Calls: "+renderStats.d()
	        		+" Draw Calls: "+renderStats.f()
	        		+" Shader sw: "+renderStats.g()
	        		+" Texture bd: "+renderStats.e()
	        		+" Vertices: "+renderStats.h());
        	renderStats.i();
        }
    }

    @Override
    public void resize(int width, int height) {
        // Both boards receive the full window size.
        leftBoard.resize(width, height);
		rightBoard.resize(width, height);
    }

	public void playSoundScaled(Sound sound, BoardState boardState, float volume) {
        // Player 2 sounds are turned down to 40 percent unless the mode is endless, so a volume of
        // 0.7 becomes 0.28. The sign of speedModifier picks the call: zero passes the volume
        // alone, positive passes 1.5 and 0, negative 0.75 and 0.
        if (gameContext.isSoundEnabled()) {
			if (!endlessMode && boardState.player == 2) {
				volume *= 0.4f;
			}

			if (boardState.speedModifier == 0) {
                sound.a(volume);
            } else if (boardState.speedModifier > 0) {
                sound.a(volume, 1.5f, 0f);
            } else {
                sound.a(volume, 0.75f, 0f);
            }
        }
	}

	public void playSoundIf(Sound sound, BoardState boardState, float volume, boolean force) {
        // Only player 1 sounds play unless force is set; a forced player 2 sound is turned down to
        // 40 percent outside endless mode.
        if (gameContext.isSoundEnabled() && (boardState.player == 1 || force)) {
			if (force && !endlessMode && boardState.player == 2) {
				volume *= 0.4f;
			}

			sound.a(volume);
        }
	}

	/**
     * End the match saving state and opening dialogs
     */
    public void onMatchEnd(BoardLayout layout, BoardState boardState) {

		Gdx.a.c(getClass().getSimpleName(), "#matchEnd: ");

    	// matchEnded makes this run once per match, however many boards report the end.
    	if (!matchEnded) {

            // The board that ended is stopped first, then both boards.
            layout.setActive(false);
            boardState.setRunning(false);

			leftBoard.stop();
			rightBoard.stop();

			matchEnded = true;
            // Progress before any reward, used to work out the gain shown at the end.
            int overall = gameContext.getProgress();
			if (isTutorialMode) {
				pauseOverlay.showEndTutorial();
            } else if (isDemoMode) {
                pauseOverlay.scheduleHide();
            } else if (!isMultiplayer) {
				// A single-player win lights the pack level's cube only on a positive stage and
				// only if it is not lit yet; the progress difference before and after is shown in
				// the end overlay.
				int previous = gameContext.computeProgress(false);

				if (leftBoard.state.isWinner() && gameState.getStage() > 0
						&& !gameContext.isCubeLit(gameState.getPack(), gameState.getPackLevel())) {
					extraPoints = gameContext.activateCube(gameState.getPack(), gameState.getPackLevel());
					gameContext.updateLitCount();
					gameContext.commitChanges();
				}

				int current = gameContext.computeProgress(false);
				if (leftBoard.state.isWinner())
					pauseOverlay.showEndGame(true, current - previous, overall);
				else
					pauseOverlay.showEndGame(false, current - previous, overall);
            } else if (gameContext.getServices().isRankedMatch()) {

                gameContext.getScore();
				int winStreak = gameContext.getWinStreak();
				int levelPoints;
				boolean highLevel;
				int nextScreen;
				// A win adds to wins and streak, and a streak of exactly 10 records unlock 6. The
				// bonus is added to the score.
				if (leftBoard.state.isWinner()) {

					gameContext.setWins(gameContext.getWins() + 1);
					gameContext.setWinStreak(gameContext.getWinStreak() + 1);

					winStreak = gameContext.getWinStreak();
					if (winStreak == 10) {
                        gameContext.recordUnlock(6);
                    }
					gameContext.setScore(gameContext.getScore() + bonusScore);
					levelPoints = gameContext.getScore();
					// A new best score adds one high level for each hundred crossed: a best of 180
					// and a score of 320 give 3 - 1 = 2 levels.
					if (levelPoints > gameContext.getBestScore()) {
						int extraLevels = levelPoints / 100 - gameContext.getBestScore() / 100;
                        if (extraLevels > 0) {
							gameContext.setHighLevel(extraLevels + gameContext.getHighLevel());
                        }
                        gameContext.setBestScore(gameContext.getScore());
                        gameContext.setStreak(gameContext.getWinStreak());

						highLevel = true;
                    } else {
						highLevel = false;
					}

					// gameContext.stage keeps the highest score reached; passing it can make a
					// bonus claimable, which sets rewardReady.
					if (levelPoints > gameContext.stage) {
						gameContext.stage = levelPoints;
						if (gameContext.claimBonus(levelPoints)) {
							gameContext.rewardReady = true;
						}
					}
					nextScreen = 1;
				} else {
					gameContext.setLosses(gameContext.getLosses() + 1);
					// A loss takes the bonus off the score and never goes below zero: a score of
					// 40 with a bonus of 60 becomes 0. The streak resets.
					levelPoints = gameContext.getScore() - bonusScore;

                    if (levelPoints < 0)
                        levelPoints = 0;

					gameContext.setScore(levelPoints);
					gameContext.setWinStreak(0);
					highLevel = false;
					nextScreen = 2;
				}

				// nextScreen is 1 after a win and 2 after a loss; the reward is reset and
				// everything is committed before the final progress is read.
				gameContext.reduceBonusPercent(nextScreen);
				gameContext.setReward(0);
				gameContext.commitChanges();
				int updated = gameContext.getProgress();
				if (leftBoard.state.isWinner())
					pauseOverlay.showMultiplayerEndGame(true, levelPoints, winStreak, bonusScore, highLevel,
                            updated - overall);
				else
					pauseOverlay.showMultiplayerEndGame(false, levelPoints, winStreak, bonusScore, highLevel,
                            updated - overall);
			} else if (leftBoard.state.isWinner()) {
				// Friend matches change no scores and only show who won.
				pauseOverlay.showFriendEndGame(true);
			} else {
				pauseOverlay.showFriendEndGame(false);
			}
		}
	}

    /**
     * <em>Game screen visibility change.</em>
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
    }

	/**
	 * Get the specific glow texture for the given cube color index.
	 */
	public ag glowRegionForBoard(int color) {
		// Uses the same cube type rule as regionForBoard; any type outside 1 to 4 falls back to
		// the explode glow region.
		return Counts.VALUES[color] == 1 ? explodeWhiteBorderRegion
				: Counts.VALUES[color] == 2 ? multiWhiteBorderRegion
                : Counts.VALUES[color] == 3 ? blackCubeWhiteBorderRegion
                : Counts.VALUES[color] == 4 ? slowdownWhiteBorderRegion
                : explodeWhiteBorderRegion;
	}

    @Override
	public void pause() {
    	Gdx.a.c(getClass().getSimpleName(), "pause: ");
    	// The app going to the background saves the game through pauseGame.
    	pauseGame();
    }

    @Override
	public void resume() {
    	// Nothing is restored here; a saved game is restored only when a new GameScreen2 is built.
    	Gdx.a.c(getClass().getSimpleName(), "resume: ");
    }

    @Override
	public void dispose() {
		// All cleanup, including the final save, is in disposeResources.
		disposeResources();
	}

	public void attachOverlayInput() {
    	// The stage is added only when the back listener is alone, so repeated calls add it once.
    	if (inputMultiplexer.a().b == 1) {
    		inputMultiplexer.a(pauseOverlay.stage);
    	}
	}

    public void resumeMatch() {
        // Clearing screenPaused lets a later dispose save again.
        screenPaused = false;
       	if (isPaused) {
	        isPaused = false;
	        // Board states saved by pauseMatch are restored before the boards resume.
	        leftBoard.restoreState();
	        rightBoard.restoreState();

	        leftBoard.resume();
	        rightBoard.resume();

	        // Removing the overlay stage leaves only the back listener taking input.
	        if (inputMultiplexer.a().b > 1) {
	            inputMultiplexer.b(pauseOverlay.stage);
	        }

	        pauseOverlay.hidePause();

	        if (isMultiplayer) {
	            // The pause timer is paused, not reset, so the next pause starts from the time
	            // left.
	            pauseTimer.pause();
	        }
        }
	}

    public void pauseMatch() {
        // A match can be paused only while running and not ended; in multiplayer only after
        // canStart is set.
        if (!isPaused && !matchEnded && (!isMultiplayer || (isMultiplayer && canStart))) {
            isPaused = true;

			leftBoard.pause();
			rightBoard.pause();

			// Board states, then settings, then GameLogic go into savedGameData; pauseGame writes
			// this data when the app is paused or the screen is disposed.
			leftBoard.saveState();
			rightBoard.saveState();

            saveGameState(savedGameData);
            GameLogic.save(savedGameData);

            if (inputMultiplexer.a().b == 1) {
                inputMultiplexer.a(pauseOverlay.stage);
            }

            pauseOverlay.showPause();

            if (isMultiplayer) {
                // Each pause costs part of the remaining pause time
                if (pauseTimer.getRemainingMillis() >= 10000) {
                    pauseTimer.setDuration(pauseTimer.getRemainingMillis() - 5000);
                }
                pauseTimer.start();
                pauseOverlay.setCountdown(pauseTimer.getRemainingSecondsCeil());
            }
    	}
	}

	public void endGameToMenu() {
        // Clearing the paused entry keeps the next launch from restoring this game, and
        // screenPaused keeps dispose from saving it again.
        isPaused = false;
        screenPaused = true;
        if (preferences.a("paused")) {
            preferences.a("paused", false);
            preferences.a();
        }

        // Finishing or leaving the tutorial marks it as shown, both in the context and in
        // preferences.
        if (isTutorialMode) {
            gameContext.tutorialShown = true;
            if (!preferences.a("tutorialShowed")) {
                preferences.a("tutorialShowed", true);
                preferences.a();
            }
        }

		// A multiplayer game leaves the room, applies the penalty rule and opens SettingsScreen
		// with matchEnded; other games go back to MenuScreen.
		if (isMultiplayer) {
            gameContext.getServices().leaveRoom();
            gameContext.applyPenalty(matchEnded);

            if (matchEnded) {
                gameContext.switchScreen(new SettingsScreen(gameContext, true));
            } else {
                gameContext.switchScreen(new SettingsScreen(gameContext, false));
            }

        } else {
			gameContext.switchScreen(new MenuScreen(gameContext, true));
		}
	}

	/**
	 * Starts a new game with a random pack and level.
	 */
	public void startRandomGame() {
		// The first value is 1 to 4 and the second 1 to 6, each picked uniformly.
		int boardMode0 = (int) (Math.random() * 4.0) + 1;
		int boardMode1 = (int) (Math.random() * 6.0) + 1;
		gameContext.getProgressStore().setupMatch(boardMode0, boardMode1, isDemoMode);

		gameContext.switchScreen(new GameScreen2(gameContext, false, isDemoMode));
		restartGame();
	}

	/**
	 * Restarts the current game without changing the settings.
	 */
	public void restartGame() {
        // Clearing the paused entry makes the new screen start fresh instead of restoring; the
        // demo flag is kept and tutorial mode is off.
        isPaused = false;
        if (preferences.a("paused")) {
            preferences.a("paused", false);
            preferences.a();
        }

		gameContext.switchScreen(new GameScreen2(gameContext, false, isDemoMode));
	}

	/**
	 * Leaves the game if the quit dialog was confirmed, otherwise pauses and shows it.
	 */
	public void handleBackKey() {
		// With the overlay already showing, the modal is hidden and the game is left; otherwise
		// only isPaused is set, without the board pause and state save pauseMatch does, and the
		// tutorial pause is shown.
		if (pauseOverlay.isShowing()) {
            pauseOverlay.hideModal();
			endGameToMenu();
		} else {
            isPaused = true;
			pauseOverlay.showTutorialPause();
		}
	}

	public void disposeResources() {

		// Logs the frame count, the average seconds per frame, the run time counted in 1/60 s
		// frames, the raw time span, totalFrameNanos and the slow frame count.
		if (profilingEnabled) {
			Gdx.a.c(getClass().getSimpleName(),
					"dispose F: " + frameSamples + " T:" + (float) (lastFrameTime - startTime) / frameSamples / 1E09F
					+ " " + (lastFrameTime - startTime) / 0.016666666F / 1E09F + " " + (lastFrameTime - startTime) + " " + totalFrameNanos
					+ "  n: " + slowFrameCount);
		}

    	// The game is saved here only if pauseGame has not already run.
    	if (!screenPaused) {
            pauseGame();
        }

        // A multiplayer game leaves the room and applies the penalty rule, as endGameToMenu does.
        if (isMultiplayer) {
            gameContext.getServices().leaveRoom();
            gameContext.applyPenalty(matchEnded);
        }

        // The overlay exists only if the assets finished loading, so it is checked for null; the
        // boards and both batches are released last.
        modelBatch.c();
        if (pauseOverlay != null) pauseOverlay.dispose();
        leftBoard.dispose();
        rightBoard.dispose();
		spriteBatch.c();

        if (showStats)
            renderStats.b();
    }

    @Override
    public void hide() {
    }
}
