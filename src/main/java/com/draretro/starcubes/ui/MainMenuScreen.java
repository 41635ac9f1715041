/*
 * Builds several menu pages as separate groups from atlas regions, once, in the constructor, then
 * switches between them with the page methods showMenu through showShare. Each of those methods
 * first runs clearGroups and then passes the groups it wants to stage. The arcade, level and stats
 * pages are filled from app's unlock, completion and progress queries by updateArcade,
 * updateLevels and updateStats just before they are passed on, and refresh runs all three. Popups
 * such as the artist, demo, reward and sign-out pages are built as new groups on every call and
 * handed to showModal. showLevels picks selectedMode and selectedStage from game.stateMachine's
 * state, and startLevel carries them into startGame, which calls setupMatch and then switches to a
 * new GameScreen2.
 */
package com.draretro.starcubes.ui;

import com.draretro.starcubes.GameScreen;
import com.draretro.starcubes.GameScreen2;
import com.draretro.starcubes.MenuScreen;
import com.draretro.starcubes.util.GameState;

public class MainMenuScreen extends BaseMenu {

	/**
	 * Source of settings (grid size, colors, difficulty, cube count, player mode) and of
	 * stateMachine; read by createSpecialGroup, updateSpecialStatus and showLevels, so it must be
	 * set before createSpecialGroup runs.
	 */
	final MenuScreen				game;

	/**
	 * These nine groups are each built once by a create method called from the constructor and
	 * then reused; clearGroups touches all nine, so every one must be non-null before any page
	 * method runs.
	 */
	private com.badlogic.gdx.e.a.e	mainGroup;
	private com.badlogic.gdx.e.a.e	arcadeGroup;
	private com.badlogic.gdx.e.a.e	specialGroup;
	private com.badlogic.gdx.e.a.e	levelGroup;
	private com.badlogic.gdx.e.a.e	statsGroup;
	private com.badlogic.gdx.e.a.e	shareGroup;
	private com.badlogic.gdx.e.a.e	settingsGroup;
	private com.badlogic.gdx.e.a.e	aboutGroup;
	private com.badlogic.gdx.e.a.e	backGroup;

	/**
	 * Kept as fields so showMenu and showLevels can call b() and a(...) on these four again every
	 * time their page is shown.
	 */
	private com.badlogic.gdx.e.a.b.f	socialLabel;
	private com.badlogic.gdx.e.a.b.f	settingsLabel;
	private com.badlogic.gdx.e.a.b.f	shareLabel;
	private com.badlogic.gdx.e.a.b.f	yourXpLabel;
	/**
	 * levelTitle starts with empty text and gets the mode title in showLevels; scoreLabel,
	 * recordLabel and xpLabel stay empty until updateStats first runs.
	 */
	private com.badlogic.gdx.e.a.b.h	levelTitle;
	private com.badlogic.gdx.e.a.b.h	scoreLabel;
	private com.badlogic.gdx.e.a.b.h	recordLabel;
	private com.badlogic.gdx.e.a.b.h	xpLabel;
	/**
	 * A button, not a plain label: its text is rebuilt from the four special settings by
	 * updateSpecialStatus, and it carries SpecialStartListener.
	 */
	private com.badlogic.gdx.e.a.b.y	statusLabel;
	private com.badlogic.gdx.e.a.b.a	shareButton;
	/**
	 * Built in addXpButton with the progress value read at construction; showLevels later passes
	 * the current progress to its U().a(...).
	 */
	private com.badlogic.gdx.e.a.b.y	levelNumberLabel;
	private com.badlogic.gdx.e.a.b.y	demoButton;
	private com.badlogic.gdx.e.a.b.y	specialButton;
	private com.badlogic.gdx.e.a.b.a	signInButton;
	private com.badlogic.gdx.e.a.b.a	signOutButton;
	/**
	 * Array lengths are fixed in the constructor at 4 for the arcade arrays and 6 for the level
	 * arrays; index i stands for arcade or level number i + 1 in updateArcade and updateLevels.
	 */
	private com.badlogic.gdx.e.a.b.y[]	arcadeButtons;
	private com.badlogic.gdx.e.a.b.y[]	levelButtons;
	private com.badlogic.gdx.e.a.b.g[]	arcadeIcons;
	private com.badlogic.gdx.e.a.b.g[]	arcadeLocks;
	private com.badlogic.gdx.e.a.b.g[]	levelCheckMarks;
	private com.badlogic.gdx.e.a.b.g[]	levelIconLocks;
	private com.badlogic.gdx.e.a.b.g	specialLock;

	/**
	 * Each region wraps an atlas entry looked up by name in the constructor, so every create
	 * method can reuse the same objects instead of looking them up again.
	 */
	private com.badlogic.gdx.e.a.c.n	achieveUpRegion;
	private com.badlogic.gdx.e.a.c.n	achieveDownRegion;
	private com.badlogic.gdx.e.a.c.n	checkedRegion;
	private com.badlogic.gdx.e.a.c.n	checked1Region;
	private com.badlogic.gdx.e.a.c.n	lockedRegion;
	private com.badlogic.gdx.e.a.c.n	levelUpRegion;
	private com.badlogic.gdx.e.a.c.n	levelDownRegion;
	private com.badlogic.gdx.e.a.c.n	squareUpRegion;
	private com.badlogic.gdx.e.a.c.n	squareDownRegion;
	private com.badlogic.gdx.e.a.c.n	specialUpRegion;
	private com.badlogic.gdx.e.a.c.n	specialDownRegion;
	private com.badlogic.gdx.e.a.c.n	shareIconRegion;
	private com.badlogic.gdx.e.a.c.n	optionsIconRegion;
	private com.badlogic.gdx.e.a.c.n	tutorialIconRegion;
	private com.badlogic.gdx.e.a.c.n	privacyRegion;
	private com.badlogic.gdx.e.a.c.n	libGdxRegion;
	private com.badlogic.gdx.e.a.c.n	ccLicenseRegion;
	private com.badlogic.gdx.e.a.c.n	wwwIconRegion;
	private com.badlogic.gdx.e.a.c.n	levelIconRegion;
	private com.badlogic.gdx.e.a.c.n	levelIconDownRegion;
	private com.badlogic.gdx.e.a.c.n	shareLevelIconRegion;
	private com.badlogic.gdx.e.a.c.n	shareLevelIconDownRegion;
	/**
	 * Taken from fonts.a(1) and passed an extra factor in the constructor; used for the level
	 * buttons and statusLabel, while the other buttons use the inherited buttonFont.
	 */
	private com.badlogic.gdx.graphics.g2d.BitmapFont	cubeFont;
	/**
	 * Starts at 1 and is set to 1 to 4 by showLevels; updateLevels and startLevel read it, so
	 * until a level page has been shown both work with mode 1.
	 */
	private int					selectedMode;
	/**
	 * Starts at 1 and is set to 1, 2, 3 or 3 by showLevels; it is read only to build the XP prefix
	 * in updateLevels.
	 */
	private int					selectedStage;
	// 1 = sign-out button shown, -1 = sign-in button shown, 0 = none yet
	private int					signInState;

	/**
	 * Public page marker, set to GameState.MENU here and in showMenu and changed by no other
	 * method of this class.
	 */
	public GameState screen;

	/**
	 * Builds every page up front. Regions come first because the create methods read them, game is
	 * assigned before createSpecialGroup reads game.settings, and the marker arrays are allocated
	 * before the two create methods that fill them.
	 */
	public MainMenuScreen(final MenuScreen game, final GameScreen gameScreen,
			final com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, final com.badlogic.gdx.utils.Array fonts, final int width,
			final int height, final com.badlogic.gdx.graphics.g2d.y batch) {
		super(gameScreen, atlas, fonts, width, height, batch);
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "#MainMenu init");
		this.game = game;
		achieveUpRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttonAchieve"));
		achieveDownRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttondownAchieve"));
		levelUpRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttonLevel"));
		levelDownRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttondownLevel"));
		specialUpRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttonSpecial"));
		specialDownRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttondownSpecial"));
		squareUpRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttonSquare"));
		squareDownRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttondownSquare"));
		checkedRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("checked"));
		checked1Region = new com.badlogic.gdx.e.a.c.n(atlas.a("checked1"));
		lockedRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("locked"));
		optionsIconRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("optionsIcon"));
		shareIconRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("shareIcon"));
		tutorialIconRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("tutorial-icon"));
		privacyRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("privacy"));
		libGdxRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("libGDX"));
		ccLicenseRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("cc-by-license"));
		wwwIconRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("www-icon"));
		levelIconRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttonIconLevel"));
		levelIconDownRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttondownIconLevel"));
		shareLevelIconRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttonShareIconLevel"));
		shareLevelIconDownRegion = new com.badlogic.gdx.e.a.c.n(atlas.a("buttondownShareIconLevel"));

		// At height 800 the factor passed to i().a(...) is 800/800 * 0.80 = 0.8; at height 1600 it
		// is 1.6, so the font grows in step with the screen height.
		cubeFont = (com.badlogic.gdx.graphics.g2d.BitmapFont) fonts.a(1);
		cubeFont.i()
				.a((height / 800f) * 0.80f);

		// Defaults give updateLevels and startLevel a valid mode and stage even if they run before
		// showLevels has picked one.
		selectedMode = 1;
		selectedStage = 1;

		// createMainGroup and createBackGroup do not touch the marker arrays, so they can run
		// before those arrays exist.
		createMainGroup();
		createBackGroup();

		// Allocation must stay above createArcadeGroup and createLevelGroup; those methods write
		// indices 0 to 3 and 0 to 5 of these arrays, and moving it below them would throw a
		// NullPointerException.
		arcadeButtons = new com.badlogic.gdx.e.a.b.y[4];
		levelButtons = new com.badlogic.gdx.e.a.b.y[6];
		arcadeIcons = new com.badlogic.gdx.e.a.b.g[4];
		levelCheckMarks = new com.badlogic.gdx.e.a.b.g[6];
		arcadeLocks = new com.badlogic.gdx.e.a.b.g[4];
		levelIconLocks = new com.badlogic.gdx.e.a.b.g[6];

		// createSettingsGroup also builds signInButton and signOutButton, which showSignin needs;
		// createLevelGroup reads app.getProgress() once here for the XP button.
		createArcadeGroup();
		createSettingsGroup();
		createShareGroup();
		createLevelGroup();
		createSpecialGroup();
		createStatsGroup();
		createAboutGroup();

		// With 0 the first showSignin call passes its test whether it receives true or false.
		signInState = 0;
		screen = GameState.MENU;
	}

	/**
	 * This reads experience, record and score from app on each call. The labels stay empty
	 * until it first runs.
	 */
	private void updateStats() {
		// Each value goes through String.valueOf, so a progress of 0 shows as "0" rather than
		// leaving the label empty.
		xpLabel.a(String.valueOf(app.getProgress()));
		recordLabel.a(String.valueOf(app.getBestScore()));
		scoreLabel.a(String.valueOf(app.getScore()));
	}

	/**
	 * Builds the four arcade buttons, the special and demo buttons and their markers; nothing here
	 * depends on unlock state, which updateArcade applies later.
	 */
	private void createArcadeGroup() {
		arcadeGroup = new com.badlogic.gdx.e.a.e();

		// At height 800, size is 160 and margin is 160 / 6.5, about 24.6; e and d of all four
		// arcade buttons receive the same size.
		float size = height / 5f;
		float margin = size / 6.5f;

		// For indices 0 and 2 the first argument is width/2 minus k() minus margin, for 1 and 3 it
		// is width/2 plus margin; the second is height/10 times 6.15 for 0 and 1 and times 3.65
		// for 2 and 3, which is 492 and 292 at height 800.
		arcadeButtons[0] = new com.badlogic.gdx.e.a.b.y("5x5\n\u012d\u012e\u012f",
				new com.badlogic.gdx.e.a.b.z(levelUpRegion, levelDownRegion, levelUpRegion, buttonFont));
		arcadeButtons[0].e(size);
		arcadeButtons[0].d(size);
		arcadeButtons[0].a((width / 2f) - arcadeButtons[0].k() - margin, (height / 10f) * 6.15f);
		// The listener order 5x5-1, 6x6-1, 5x5-2, 6x6-2 for indices 0 to 3 matches updateArcade,
		// which asks isArcadeUnlocked(i + 1) for index i.
		arcadeButtons[0].a(new Arcade51Listener(this));
		arcadeGroup.b(arcadeButtons[0]);

		arcadeButtons[1] = new com.badlogic.gdx.e.a.b.y("6x6\n\u012d\u012e\u012f\u0130",
				new com.badlogic.gdx.e.a.b.z(levelUpRegion, levelDownRegion, levelUpRegion, buttonFont));
		arcadeButtons[1].e(size);
		arcadeButtons[1].d(size);
		arcadeButtons[1].a((width / 2f) + margin, 6.15f * (height / 10f));
		arcadeButtons[1].a(new Arcade61Listener(this));
		arcadeGroup.b(arcadeButtons[1]);

		arcadeButtons[2] = new com.badlogic.gdx.e.a.b.y("5x5\n\u012d\u012e\u012f\u0130",
				new com.badlogic.gdx.e.a.b.z(levelUpRegion, levelDownRegion, levelUpRegion, buttonFont));
		arcadeButtons[2].e(size);
		arcadeButtons[2].d(size);
		arcadeButtons[2].a((width / 2f) - arcadeButtons[2].k() - margin, (height / 10f) * 3.65f);
		arcadeButtons[2].a(new Arcade52Listener(this));
		arcadeGroup.b(arcadeButtons[2]);

		arcadeButtons[3] = new com.badlogic.gdx.e.a.b.y("6x6\n\u012d\u012e\u012f\u0130\u0131",
				new com.badlogic.gdx.e.a.b.z(levelUpRegion, levelDownRegion, levelUpRegion, buttonFont));
		arcadeButtons[3].e(size);
		arcadeButtons[3].d(size);
		arcadeButtons[3].a((width / 2f) + margin, 3.65f * (height / 10f));
		arcadeButtons[3].a(new Arcade62Listener(this));
		arcadeGroup.b(arcadeButtons[3]);

		// At height 800, scale is 160 / 30, about 5.33, and both the special and demo buttons
		// receive it through g().
		float scale = size / 30f;

		specialButton = new com.badlogic.gdx.e.a.b.y("SPECIAL", new com.badlogic.gdx.e.a.b.z(specialUpRegion,
				specialDownRegion, specialUpRegion, buttonFont));
		specialButton.g(scale);
		specialButton.e(size / 2f);
		// At height 800 the special and demo buttons get 80 through e and (160 + 24.6) * 2, about
		// 369, through d, so d spans both arcade columns plus their gap.
		specialButton.d((size + margin) * 2);
		// The first argument subtracts half of k() from width/2; the second is height/10 times
		// 2.15, which is 172 at height 800, while the demo button uses 8.5, which is 680.
		specialButton.a((width / 2f) - specialButton.k() / 2f, (height / 10f) * 2.15f);
		specialButton.a(new SpecialListener(this));
		arcadeGroup.b(specialButton);

		demoButton = new com.badlogic.gdx.e.a.b.y("DEMO MODE", new com.badlogic.gdx.e.a.b.z(specialUpRegion,
				specialDownRegion, specialUpRegion, buttonFont));
		demoButton.g(scale);
		demoButton.e(size / 2f);
		demoButton.d((size + margin) * 2);
		demoButton.a((width / 2f) - demoButton.k() / 2f, (height / 10f) * 8.5f);
		demoButton.a(new DemoListener(this));
		arcadeGroup.b(demoButton);

		// Each marker copies i(), j(), k() and l() from its arcade button, so these calls must
		// come after all four buttons have had their e, d and a values set.
		createArcadeMarkers(0);
		createArcadeMarkers(1);
		createArcadeMarkers(2);
		createArcadeMarkers(3);

		// specialLock gets 1.35 times specialButton's l() for both d and e, and its first argument
		// is specialButton.i() plus half of specialButton.k() minus half of its own k(); it starts
		// with l.disabled like the other markers.
		specialLock = new com.badlogic.gdx.e.a.b.g(lockedRegion);
		specialLock.a(com.badlogic.gdx.e.a.l.disabled);
		specialLock.d(specialButton.l() + specialButton.l() * 0.35f);
		specialLock.e(specialButton.l() + specialButton.l() * 0.35f);
		specialLock.a(specialButton.i() + specialButton.k() / 2f - specialLock.k() / 2f,
				specialButton.j() + specialButton.l() / 2f - specialLock.l() / 2f);
		arcadeGroup.b(specialLock);
	}

	/**
	 * Builds the six level buttons with empty text, plus the title, share and XP items;
	 * updateLevels supplies the button texts and unlock state each time showLevels runs.
	 */
	private void createLevelGroup() {
		levelGroup = new com.badlogic.gdx.e.a.e();

		// Empty until showLevels sets it from getModeTitle(selectedMode).
		levelTitle = new com.badlogic.gdx.e.a.b.h("", labelStyle);
		levelTitle.c(1);
		com.badlogic.gdx.e.a.b.f levelNumberActor = new com.badlogic.gdx.e.a.b.f(levelTitle);
		levelNumberActor.G();
		levelNumberActor.b(true);
		levelNumberActor.a(width / 2f, (height / 10f) * 9f);
		levelGroup.b(levelNumberActor);

		// addShareButton and addXpButton assign shareButton, shareLabel, levelNumberLabel and
		// yourXpLabel, which showLevels uses later.
		addShareButton(levelGroup);

		// The progress value read here decides the font factor picked inside addXpButton; later
		// progress changes only reach the text through showLevels.
		addXpButton(levelGroup, app.getProgress());

		// At height 800, size is about 133.3 and margin about 22.2; the second arguments use 6.30,
		// 4.30 and 2.30 tenths of the height, which is 504, 344 and 184.
		float size = height / 6f;
		float margin = size / 6f;

		// Level buttons use cubeFont rather than buttonFont, and their text is written by
		// updateLevels.
		levelButtons[0] = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(levelUpRegion,
				levelDownRegion, levelUpRegion, cubeFont));
		levelButtons[0].e(size);
		levelButtons[0].d(size);
		levelButtons[0].a((width / 2f) - levelButtons[0].k() - margin, (height / 10f) * 6.30f);
		// Level1Listener to Level6Listener sit on indices 0 to 5, matching updateLevels, which
		// queries level i + 1 for index i.
		levelButtons[0].a(new Level1Listener(this));
		levelGroup.b(levelButtons[0]);

		levelButtons[1] = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(levelUpRegion,
				levelDownRegion, levelUpRegion, cubeFont));
		levelButtons[1].e(size);
		levelButtons[1].d(size);
		levelButtons[1].a((width / 2f) + margin, (height / 10f) * 6.30f);
		levelButtons[1].a(new Level2Listener(this));
		levelGroup.b(levelButtons[1]);

		levelButtons[2] = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(levelUpRegion,
				levelDownRegion, levelUpRegion, cubeFont));
		levelButtons[2].e(size);
		levelButtons[2].d(size);
		levelButtons[2].a((width / 2f) - levelButtons[2].k() - margin, (height / 10f) * 4.30f);
		levelButtons[2].a(new Level3Listener(this));
		levelGroup.b(levelButtons[2]);

		levelButtons[3] = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(levelUpRegion,
				levelDownRegion, levelUpRegion, cubeFont));
		levelButtons[3].e(size);
		levelButtons[3].d(size);
		levelButtons[3].a((width / 2f) + margin, (height / 10f) * 4.30f);
		levelButtons[3].a(new Level4Listener(this));
		levelGroup.b(levelButtons[3]);

		levelButtons[4] = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(levelUpRegion,
				levelDownRegion, levelUpRegion, cubeFont));
		levelButtons[4].e(size);
		levelButtons[4].d(size);
		levelButtons[4].a((width / 2f) - levelButtons[4].k() - margin, (height / 10f) * 2.30f);
		levelButtons[4].a(new Level5Listener(this));
		levelGroup.b(levelButtons[4]);

		levelButtons[5] = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(levelUpRegion,
				levelDownRegion, levelUpRegion, cubeFont));
		levelButtons[5].e(size);
		levelButtons[5].d(size);
		// Written as margin + width/2, which is the same value as width/2 + margin on the other
		// odd indices.
		levelButtons[5].a(margin + width / 2f, (height / 10f) * 2.30f);
		levelButtons[5].a(new Level6Listener(this));
		levelGroup.b(levelButtons[5]);

		// Markers copy each button's i(), j(), k() and l(), so they are created after all six
		// buttons are set.
		createLevelMarkers(0);
		createLevelMarkers(1);
		createLevelMarkers(2);
		createLevelMarkers(3);
		createLevelMarkers(4);
		createLevelMarkers(5);
	}

	final void startDemo() {
		// Math.random() lies in [0, 1), so the mode is (int) of a value in [1, 5), giving 1 to 4,
		// and the stage comes from [1, 7), giving 1 to 6; for example 0.99 gives a mode of 4 and a
		// stage of 6, and 0.0 gives 1 and 1.
		startGame((int) (Math.random() * 4 + 1), (int) (Math.random() * 6 + 1), false,
				true);
	}

	/**
	 * Rebuilds the text only when called; with grid size 6, 4 colors, difficulty 2 and cube count
	 * 3 the text is "6", six newlines, "4", four newlines, "2", three newlines, "3".
	 */
	final void updateSpecialStatus() {
		statusLabel.a(new StringBuilder()
				.append(game.settings.getGridSize())
				.append("\n\n\n\n\n\n")
				.append(game.settings.getColorCount())
				.append("\n\n\n\n")
				.append(game.settings
						.getDifficulty())
				.append("\n\n\n")
				.append(game.settings.getCubeCount())
				.toString());
	}

	/**
	 * Builds the special-game page: a status button showing the settings, a player button, and
	 * five rows, each with a title and a plus and minus step button.
	 */
	private void createSpecialGroup() {
		specialGroup = new com.badlogic.gdx.e.a.e();

		// At height 900, size is 200, passed to both e and d of statusLabel.
		float size = height / 4.5f;

		statusLabel = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(levelUpRegion,
				levelDownRegion, levelUpRegion, cubeFont));
		statusLabel.e(size);
		statusLabel.d(size);
		statusLabel.a((width / 2f) - statusLabel.k() / 2f, (height / 10f) * 7.3f);
		statusLabel.a(new SpecialStartListener(this));
		specialGroup.b(statusLabel);

		// Called here so statusLabel has text the first time showSpecial passes this group on;
		// showSpecial itself does not call it.
		updateSpecialStatus();

		com.badlogic.gdx.Gdx.a.c();
		// The player button gets height/11 for e and d and (height/11)/15 for g; at height 880
		// that is 80 and about 5.33.
		com.badlogic.gdx.e.a.b.y player = new com.badlogic.gdx.e.a.b.y("", new com.badlogic.gdx.e.a.b.z(
				smallButtonUp, smallButtonDown, smallButtonUp, buttonFont));
		player.g((height / 11f) / 15f);
		player.e(height / 11f);
		player.d(height / 11f);
		player.a(width / 8f, (height / 10f) * 7.3f);
		player.a(new PlayersListener(this, player));
		// Player mode 1 to 5 shows "1P", above 5 "2P", exactly 0 "0P"; for a negative mode none of
		// the branches runs and the button keeps its empty text.
		if (game.settings.getPlayerMode() >= 1 && game.settings.getPlayerMode() <= 5) {
			player.a("1P");
		} else if (game.settings.getPlayerMode() > 5) {
			player.a("2P");
		} else if (game.settings.getPlayerMode() == 0) {
			player.a("0P");
		}
		specialGroup.b(player);

		// The same local h is reused for each row title; every row's title and step buttons share
		// one y factor, which falls from 6.50 to 2.50 tenths of the height in steps of 1.
		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("Grid Size", labelStyle);
    	h.c(8);
    	com.badlogic.gdx.e.a.b.f gridSizeTitle = new com.badlogic.gdx.e.a.b.f(h);
    	gridSizeTitle.H();
    	gridSizeTitle.b(true);
    	gridSizeTitle.a(width / 8f, (height / 10f) * 6.50f);
    	gridSizeTitle.f(0.60f);
    	specialGroup.b(gridSizeTitle);
    	
    	// createStepButton takes the factor (6.50), not an absolute value, and multiplies it by
    	// height/10 itself.
    	com.badlogic.gdx.e.a.b.y gridSizeUpButton=createStepButton(1,6.50f);
    	gridSizeUpButton.a(new GridSizeUpListener(this));
    	specialGroup.b(gridSizeUpButton);

    	com.badlogic.gdx.e.a.b.y gridSizeDownButton=createStepButton(-1,6.50f);
    	gridSizeDownButton.a(new GridSizeDownListener(this));
    	specialGroup.b(gridSizeDownButton);
    	
    	h=new com.badlogic.gdx.e.a.b.h("Colors", labelStyle);
    	h.c(8);
    	com.badlogic.gdx.e.a.b.f colorsTitle = new com.badlogic.gdx.e.a.b.f(h);
    	colorsTitle.H();
    	colorsTitle.b(true);
    	colorsTitle.a(width / 8f, (height / 10f) * 5.50f);
    	colorsTitle.f(0.60f);
    	specialGroup.b(colorsTitle);

    	com.badlogic.gdx.e.a.b.y colorsUpButton=createStepButton(1,5.50f);
    	colorsUpButton.a(new ColorsUpListener(this));
    	specialGroup.b(colorsUpButton);
    	
    	com.badlogic.gdx.e.a.b.y colorsDownButton=createStepButton(-1,5.50f);
    	colorsDownButton.a(new ColorsDownListener(this));
    	specialGroup.b(colorsDownButton);
    	
    	h=new com.badlogic.gdx.e.a.b.h("Difficulty", labelStyle);
    	h.c(8);
    	com.badlogic.gdx.e.a.b.f difficultyTitle = new com.badlogic.gdx.e.a.b.f(h);
    	difficultyTitle.H();
    	difficultyTitle.b(true);
    	difficultyTitle.a(width / 8f, (height / 10f) * 4.50f);
    	difficultyTitle.f(0.60f);
    	specialGroup.b(difficultyTitle);

    	com.badlogic.gdx.e.a.b.y difficutyUpButton=createStepButton(1,4.50f);
    	difficutyUpButton.a(new DifficultyUpListener(this));
    	specialGroup.b(difficutyUpButton);
    	
    	com.badlogic.gdx.e.a.b.y difficutyDownButton=createStepButton(-1,4.50f);
    	difficutyDownButton.a(new DifficultyDownListener(this));
    	specialGroup.b(difficutyDownButton);
    	
    	h=new com.badlogic.gdx.e.a.b.h("Min Cubes", labelStyle);
    	h.c(8);
    	com.badlogic.gdx.e.a.b.f minCubesTitle = new com.badlogic.gdx.e.a.b.f(h);
    	minCubesTitle.H();
    	minCubesTitle.b(true);
    	minCubesTitle.a(width / 8f, (height / 10f) * 3.50f);
    	minCubesTitle.f(0.60f);
    	specialGroup.b(minCubesTitle);

    	com.badlogic.gdx.e.a.b.y minCubesUpButton=createStepButton(1,3.50f);
    	minCubesUpButton.a(new MinCubesUpListener(this));
    	specialGroup.b(minCubesUpButton);
    	
    	com.badlogic.gdx.e.a.b.y minCubesDownButton=createStepButton(-1,3.50f);
    	minCubesDownButton.a(new MinCubesDownListener(this));
    	specialGroup.b(minCubesDownButton);
    	
    	h=new com.badlogic.gdx.e.a.b.h("Max Cubes", labelStyle);
    	h.c(8);
    	com.badlogic.gdx.e.a.b.f maxCubesTitle = new com.badlogic.gdx.e.a.b.f(h);
    	maxCubesTitle.H();
    	maxCubesTitle.b(true);
    	maxCubesTitle.a(width / 8f, (height / 10f) * 2.50f);
    	maxCubesTitle.f(0.60f);
    	specialGroup.b(maxCubesTitle);

    	com.badlogic.gdx.e.a.b.y maxCubesUpButton=createStepButton(1,2.50f);
    	maxCubesUpButton.a(new MaxCubesUpListener(this));
    	specialGroup.b(maxCubesUpButton);
    	
    	com.badlogic.gdx.e.a.b.y maxCubesDownButton=createStepButton(-1,2.50f);
    	maxCubesDownButton.a(new MaxCubesDownListener(this));
    	specialGroup.b(maxCubesDownButton);
	}

	/**
	 * Builds the scores page; the three value labels stay empty until updateStats, which showStats
	 * calls before passing this group to stage.
	 */
	private void createStatsGroup() {
		statsGroup = new com.badlogic.gdx.e.a.e();

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("EXPERIENCE\nPOINTS:", labelStyle);
		h.c(8);
		com.badlogic.gdx.e.a.b.f expTitle = new com.badlogic.gdx.e.a.b.f(h);
		expTitle.H();
		expTitle.b(true);
		expTitle.a(width / 8f, (height / 10f) * 9.00f);
		expTitle.f(0.60f);
		statsGroup.b(expTitle);

		// Value labels use (width/8) * 6.65 for their first argument and the same height factor as
		// their title: 9.00, 7.75 and 6.50 tenths.
		xpLabel = new com.badlogic.gdx.e.a.b.h("", labelStyle);
		xpLabel.c(1);
		com.badlogic.gdx.e.a.b.f expLabel = new com.badlogic.gdx.e.a.b.f(xpLabel);
		expLabel.d_();
		expLabel.b(true);
		expLabel.a((width / 8f) * 6.65f, (height / 10f) * 9.00f);
		expLabel.f(1.5f);
		statsGroup.b(expLabel);

		h=new com.badlogic.gdx.e.a.b.h("RECORD:", labelStyle);
		h.c(8);
		com.badlogic.gdx.e.a.b.f recordTitle = new com.badlogic.gdx.e.a.b.f(h);
		recordTitle.H();
		recordTitle.b(true);
		recordTitle.a(width / 8f, (height / 10f) * 7.75f);
		recordTitle.f(0.60f);
		statsGroup.b(recordTitle);

		recordLabel = new com.badlogic.gdx.e.a.b.h("",
				labelStyle);
		recordLabel.c(1);
		com.badlogic.gdx.e.a.b.f recordLabelActor = new com.badlogic.gdx.e.a.b.f(recordLabel);
		recordLabelActor.d_();
		recordLabelActor.b(true);
		recordLabelActor.a((width / 8f) * 6.65f, (height / 10f) * 7.75f);
		recordLabelActor.f(1.5f);
		statsGroup.b(recordLabelActor);

		h=new com.badlogic.gdx.e.a.b.h("SCORE:", labelStyle);
		h.c(8);
		com.badlogic.gdx.e.a.b.f scoreTitle = new com.badlogic.gdx.e.a.b.f(h);
		scoreTitle.H();
		scoreTitle.b(true);
		scoreTitle.a(width / 8f, (height / 10f) * 6.50f);
		scoreTitle.f(0.60f);
		statsGroup.b(scoreTitle);

		scoreLabel = new com.badlogic.gdx.e.a.b.h("",
				labelStyle);
		scoreLabel.c(1);
		com.badlogic.gdx.e.a.b.f scoreLabelActor = new com.badlogic.gdx.e.a.b.f(scoreLabel);
		scoreLabelActor.d_();
		scoreLabelActor.b(true);
		scoreLabelActor.a((width / 8f) * 6.65f, (height / 10f) * 6.50f);
		scoreLabelActor.f(1.5f);
		statsGroup.b(scoreLabelActor);

		// createPlayGamesButton receives height * 0.55, which sits between the score row at 0.65
		// and the leaderboard row at 0.425 of the height.
		statsGroup.b(createPlayGamesButton(height * 0.55f));

		h=new com.badlogic.gdx.e.a.b.h("LEADERBOARD", labelStyle);
		h.c(8);
		com.badlogic.gdx.e.a.b.f leaderBoardTitle = new com.badlogic.gdx.e.a.b.f(h);
		leaderBoardTitle.H();
		leaderBoardTitle.b(true);
		leaderBoardTitle.a(width / 8f, height * 0.425f);
		leaderBoardTitle.f(0.60f);
		statsGroup.b(leaderBoardTitle);

		// Uses the inherited iconSize; addSocialIcon and addSettingsIcon use their own local value
		// instead.
		float buttonSize = iconSize;
		com.badlogic.gdx.e.a.b.a leaderboardButton = new com.badlogic.gdx.e.a.b.a(
				new com.badlogic.gdx.e.a.b.c(leaderboardUp, leaderboardDown, leaderboardUp));
		leaderboardButton.e(buttonSize);
		leaderboardButton.d(buttonSize);
		// First argument is width/8 * 7 minus k(); second is height * 0.425 minus half of l(), so
		// at height 800 it is 340 minus half of l().
		leaderboardButton.a((width / 8f) * 7f - leaderboardButton.k(), height * 0.425f
				- leaderboardButton.l() / 2);
		leaderboardButton.a(new LeaderboardListener(this));
		statsGroup.b(leaderboardButton);

		h=new com.badlogic.gdx.e.a.b.h("ACHIEVEMENTS", labelStyle);
		h.c(8);
		com.badlogic.gdx.e.a.b.f achievementTitle = new com.badlogic.gdx.e.a.b.f(h);
		achievementTitle.H();
		achievementTitle.b(true);
		achievementTitle.a(width / 8f, height * 0.3f);
		achievementTitle.f(0.60f);
		statsGroup.b(achievementTitle);

		com.badlogic.gdx.e.a.b.a achievementsButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(
				achieveUpRegion, achieveDownRegion, achieveUpRegion));
		achievementsButton.e(buttonSize);
		achievementsButton.d(buttonSize);
		// Same pattern as the leaderboard button with factor 0.3, which is 240 minus half of l()
		// at height 800.
		achievementsButton.a((width / 8f) * 7f - achievementsButton.k(), height * 0.3f - achievementsButton.l() / 2);
		achievementsButton.a(new AchievementsListener(this));
		statsGroup.b(achievementsButton);
	}

	/**
	 * Builds a new group on each call, held in no field; addArtistSection adds the background,
	 * title, web link and license items before the two song rows and the close button.
	 */
	final void showBandInfo() {
		com.badlogic.gdx.e.a.e group=new com.badlogic.gdx.e.a.e();
		
		addArtistSection(group,"Cloud Seed",
				"https://www.facebook.com/cloudseedband");

		float size=iconSize;
		
		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("Buried In Time", labelStyle);
		h.c(8);
		com.badlogic.gdx.e.a.b.f f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		// Song rows use 5.10 and 4 tenths of the height; each row's button uses the same factor
		// minus half of its own l().
		f.a(width/6f, (height/10f)*5.10f);
		f.f(0.55f);
		group.b(f);

		com.badlogic.gdx.e.a.b.a a = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIconRegion,
				tutorialIconRegion, tutorialIconRegion));
		a.e(size);
		a.d(size);
		a.a(width-(width/5.5f) - a.k()/2, height/10f*5.10f - a.l()/2);
		a.a(new BuriedInTimeListener(this));
		group.b(a);
		
		h=new com.badlogic.gdx.e.a.b.h("String", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width/6f, (height/10f)*4f);
		f.f(0.55f);
		group.b(f);

		a = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIconRegion, tutorialIconRegion,
				tutorialIconRegion));
		a.e(size);
		a.d(size);
		a.a(width-(width/5.5f) - a.k()/2, height/10f*4f - a.l()/2);
		a.a(new StringSongListener(this));
		group.b(a);

		// The close button is added last, after every other item of the popup.
		group.b(createCloseButton());

		showModal(group);
	}

	/**
	 * Same layout as showBandInfo with a third song row at 2.90 tenths of the height.
	 */
	final void showComposerInfo() {
		com.badlogic.gdx.e.a.e group=new com.badlogic.gdx.e.a.e();
		
		addArtistSection(group,"Zeropage",
				"http://www.zeropage-media.com");

		float size=iconSize;
		
		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("City Flight", labelStyle);
		h.c(8);
		com.badlogic.gdx.e.a.b.f f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width/6f, (height/10f)*5.10f);
		f.f(0.55f);
		group.b(f);

		com.badlogic.gdx.e.a.b.a a = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIconRegion,
				tutorialIconRegion, tutorialIconRegion));
		a.e(size);
		a.d(size);
		a.a(width-(width/5.5f) - a.k()/2, height/10f*5.10f - a.l()/2);
		a.a(new CityFlightListener(this));
		group.b(a);
		
		h=new com.badlogic.gdx.e.a.b.h("Hyper Threading", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width/6f, (height/10f)*4f);
		f.f(0.55f);
		group.b(f);

		a = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIconRegion, tutorialIconRegion,
				tutorialIconRegion));
		a.e(size);
		a.d(size);
		a.a(width-(width/5.5f) - a.k()/2, height/10f*4f - a.l()/2);
		a.a(new HyperThreadingListener(this));
		group.b(a);

		h=new com.badlogic.gdx.e.a.b.h("Void Sensor", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width/6f, (height/10f)*2.90f);
		f.f(0.55f);
		group.b(f);

		a = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIconRegion, tutorialIconRegion,
				tutorialIconRegion));
		a.e(size);
		a.d(size);
		a.a(width-(width/5.5f) - a.k()/2, height/10f*2.90f - a.l()/2);
		a.a(new VoidSensorListener(this));
		group.b(a);

		group.b(createCloseButton());

		showModal(group);
	}
	
	/**
	 * Popup with a dimmed background, a fixed explanation text and an OK button; built anew on
	 * every call.
	 */
	final void showDemoInfo() {
		com.badlogic.gdx.e.a.e o=new com.badlogic.gdx.e.a.e();
		o.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("In DEMO mode\nthe computer play\nagainst itself\n\nYou can learn\nsome advanced\nplaying techniques\nto enhance\nyour skills", labelStyle);
		h.c(1);
		com.badlogic.gdx.e.a.b.f name = new com.badlogic.gdx.e.a.b.f(h);
		name.G();
		name.b(true);
		name.a(width / 2f, (height / 10f) * 6f);
		name.f(0.80f);
		o.b(name);

		// At height 800 the OK button's factor gives 80 * 0.75 = 60.
		com.badlogic.gdx.e.a.b.y okButton = createButton("OK", (height / 10f) * (0.75f));
		okButton.a(new DemoInfoOkListener(this));
		o.b(okButton);

		showModal(o);
	}
	
	/**
	 * Shows a fixed message about one experience point; this method changes no progress value
	 * itself.
	 */
	final void showAboutReward() {
		com.badlogic.gdx.e.a.e o=new com.badlogic.gdx.e.a.e();
		o.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("Thank you for\nvisiting About page\n\nYou earned  1\nexperience point!", labelStyle);
		h.c(1);
		com.badlogic.gdx.e.a.b.f name = new com.badlogic.gdx.e.a.b.f(h);
		name.G();
		name.b(true);
		name.a(width / 2f, (height / 10f) * 6.5f);
		name.f(0.60f);
		o.b(name);

		com.badlogic.gdx.e.a.b.y okButton = createButton("OK", (height / 10f) * (0.75f));
		okButton.a(new AboutRewardOkListener(this));
		o.b(okButton);

		showModal(o);
	}
	
	/**
	 * Builds the sign-out question as a new popup; the YES and NO buttons use 3 and 1.5 tenths of
	 * the height, the same factors as ABOUT and EXIT on the main page.
	 */
	final void showSignOutConfirm() {
		com.badlogic.gdx.e.a.e o=new com.badlogic.gdx.e.a.e();
		o.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h(
			"If you Sign Out from\nGoogle Play Games\nyou'll not be able\nto use these features:\n\n - online play\n - achievements\n - leaderboards\n - online save data", labelStyle);
		// Unlike the other labels in this file, the warning text gets no c(...) call before it is
		// wrapped.
		com.badlogic.gdx.e.a.b.f warning = new com.badlogic.gdx.e.a.b.f(h);
		warning.G();
		warning.b(true);
		warning.a(width / 2f, (height / 10f) * 7.5f);
		warning.f(0.60f);
		o.b(warning);
		
		h=new com.badlogic.gdx.e.a.b.h("Sign Out now?", labelStyle);
		h.c(1);
		com.badlogic.gdx.e.a.b.f labelSignOut = new com.badlogic.gdx.e.a.b.f(h);
		labelSignOut.G();
		labelSignOut.b(true);
		labelSignOut.a(width / 2f, (height / 10f) * 4.5f);
		labelSignOut.f(0.60f);
		o.b(labelSignOut);

		com.badlogic.gdx.e.a.b.y yesButton = createButton("YES", (height / 10f) * (3f));
		yesButton.a(new SignOutYesListener(this));
		o.b(yesButton);
		
		com.badlogic.gdx.e.a.b.y noButton = createButton("NO", (height / 10f) * (1.5f));
		noButton.a(new SignOutNoListener(this));
		o.b(noButton);
		
		showModal(o);
	}

	/**
	 * A single back button; showPlay, showLevels, showSpecial, showStats, showAbout, showOptions
	 * and showShare pass this group to stage after their own, while showMenu does not.
	 */
	private void createBackGroup() {
		backGroup = new com.badlogic.gdx.e.a.e();

		com.badlogic.gdx.e.a.b.y backButton = createBackButton();
		backButton.a(new BackListener(this));
		backGroup.b(backButton);
	}

	/**
	 * The main page: social and settings icons, then five buttons whose factors drop from 7.50 to
	 * 1.50 tenths of the height in steps of 1.5, which is 600, 480, 360, 240 and 120 at height
	 * 800.
	 */
	private void createMainGroup() {
		mainGroup = new com.badlogic.gdx.e.a.e();

		addSocialIcon(mainGroup);
		addSettingsIcon(mainGroup);

		com.badlogic.gdx.e.a.b.y playButton = createButton("PLAY", (height / 10f) * 7.50f);
		playButton.a(new PlayListener(this));
		mainGroup.b(playButton);

		com.badlogic.gdx.e.a.b.y onlineButton = createButton("ONLINE", (height / 10f) * 6.00f);
		onlineButton.a(new OnlineListener(this));
		mainGroup.b(onlineButton);

		com.badlogic.gdx.e.a.b.y scoresButton = createButton("SCORES", (height / 10f) * 4.50f);
		scoresButton.a(new ScoresListener(this));
		mainGroup.b(scoresButton);

		com.badlogic.gdx.e.a.b.y aboutButton = createButton("ABOUT", (height / 10f) * (3f));
		aboutButton.a(new AboutListener(this));
		mainGroup.b(aboutButton);
		
		com.badlogic.gdx.e.a.b.y exitButton = createButton("EXIT", (height / 10f) * (1.5f));
		exitButton.a(new ExitListener(this));
		mainGroup.b(exitButton);
	}

	/**
	 * A sign below zero makes a "-" button, while zero or above makes "+". At height 800 and width
	 * 480, buttonSize is 50 and scale about 3.33; "+" gets sx = -50 - 26.7 = -76.7, so its first
	 * argument is 360 - 76.7 = 283.3 against 360 for "-", and for y = 6.50 the second argument is
	 * 80 * 6.5 - 25 = 495.
	 */
	private com.badlogic.gdx.e.a.b.y createStepButton(int sign, float y) {
		float buttonSize = height / 16f;
		float scale = buttonSize / 15f;

		String sString = "+";
		float sx = -buttonSize - height / 30f;
		if (sign < 0) {
			sString = "-";
			sx = 0;
		}
		
		com.badlogic.gdx.e.a.b.y button = new com.badlogic.gdx.e.a.b.y(sString, new com.badlogic.gdx.e.a.b.z(
				squareUpRegion, squareDownRegion, squareUpRegion, buttonFont));
		button.g(scale);
		button.e(buttonSize);
		button.d(buttonSize);
		button.a(sx + ( width * 3f / 4f), (height / 10f) * y - buttonSize / 2f);
		return button;
	}

	/**
	 * setupMatch is called before the new GameScreen2 is built and set. From startDemo, mode is 1 to
	 * 4 and stage is 1 to 6.
	 */
	void startGame(final int mode, final int stage, final boolean anounce, final boolean demo) {
		app.getProgressStore().setupMatch(mode, stage, demo);

		// anounce and demo pass through unchanged: startLevel sends false, false and startDemo
		// sends false, true.
		app.switchScreen(new GameScreen2(app, anounce, demo));
	}

	/**
	 * true passes l.enabled and 1f, false passes l.disabled and 0.4f; i must be 0 to 3 to index
	 * arcadeButtons.
	 */
	private void setArcadeEnabled(int i, boolean enabled) {
		if (enabled) {
			arcadeButtons[i].a(com.badlogic.gdx.e.a.l.enabled);
			arcadeButtons[i].a(com.badlogic.gdx.e.a.a.a.a(1f));
		} else {
			arcadeButtons[i].a(com.badlogic.gdx.e.a.l.disabled);
			arcadeButtons[i].a(com.badlogic.gdx.e.a.a.a.a(0.4f));
		}
	}

	/**
	 * At height 800, size is about 57.1 and offsetX about 129.3; addShareButton uses the same two
	 * values with offsetX subtracted instead of added.
	 */
	private void addXpButton(com.badlogic.gdx.e.a.e group, int level) {
		float size = height / 14f;
		float offsetX = height * 0.1616f;

		levelNumberLabel = new com.badlogic.gdx.e.a.b.y(String.valueOf(level),
				new com.badlogic.gdx.e.a.b.z(levelIconRegion, levelIconDownRegion, levelIconRegion, buttonFont));
		levelNumberLabel.g(buttonPadding / 2f);

		// Levels under 100 get scale * 0.7, 100 to 999 get 0.5, and 1000 or more get 0.4; at
		// height 800 a level of 250 gives 0.5, and a negative level falls into the first branch.
		float scale = (height / 800f);
		// The factor is chosen once from the value passed here; showLevels later calls U().a with
		// the new progress but never calls U().g again.
		if (level < 100) {
			levelNumberLabel.U().g(scale * 0.7f);
		} else if (level < 1000) {
			levelNumberLabel.U().g(scale * 0.5f);
		} else {
			levelNumberLabel.U().g(scale * 0.4f);
		}

		levelNumberLabel.e(size);
		levelNumberLabel.d(size);
		levelNumberLabel.a((width / 2f) + offsetX - levelNumberLabel.k() / 2f, (height * 0.91f)
				- levelNumberLabel.l() / 2f);
		levelNumberLabel.a(new XpListener(this));
		group.b(levelNumberLabel);

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("YOUR XP", labelStyle);
		h.c(1);
		yourXpLabel = new com.badlogic.gdx.e.a.b.f(h);
		yourXpLabel.G();
		yourXpLabel.b(true);
		// Uses the same offsetX + width/2 as the first argument and height * 0.85, below the
		// button's height * 0.91 factor.
		yourXpLabel.a(offsetX + width / 2f, height * 0.85f);
		yourXpLabel.f(0.4f);
		group.b(yourXpLabel);
	}

	/**
	 * Adds the shared top part of an artist popup to the given group: dimmed background, title, a
	 * web button and a license button.
	 */
	private void addArtistSection(com.badlogic.gdx.e.a.e group, String title, String webPageName) {
		group.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h(title, labelStyle);
		h.c(1);
		com.badlogic.gdx.e.a.b.f name = new com.badlogic.gdx.e.a.b.f(h);
		name.G();
		name.b(true);
		name.a(width / 2f, (height / 10f) * 9f);
		name.f(1.20f);
		group.b(name);

		float size = iconSize;

		h=new com.badlogic.gdx.e.a.b.h("Website", labelStyle);
		h.c(8);
		com.badlogic.gdx.e.a.b.f f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width / 3.5f, (height / 10f) * 8f);
		f.f(0.5f);
		group.b(f);

		// Every run of whitespace is removed, so a title like "Foo Bar" becomes "FooBar";
		// WebsiteListener receives that string together with webPageName.
		String s=title.replaceAll("\\s+", "");
		
		com.badlogic.gdx.e.a.b.a w = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(wwwIconRegion,
				wwwIconRegion, wwwIconRegion));
		w.e(size);
		w.d(size);
		w.a(width - width / 3f - w.k() / 2, height / 10f * 8f - w.l() / 2);
		w.a(new WebsiteListener(this, s,
				webPageName));
		group.b(w);

		h=new com.badlogic.gdx.e.a.b.h("Music licensed under", labelStyle);
		h.c(1);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.G();
		f.b(true);
		f.a(width / 2f, (height / 10f) * 7f);
		f.f(0.40f);
		group.b(f);

		com.badlogic.gdx.e.a.b.a license = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(ccLicenseRegion,
				ccLicenseRegion, ccLicenseRegion));
		// With logoBaseSize 500, licenseSize is 200 for d and e gets 200 / 2.8387, about 70.5.
		float licenseSize = logoBaseSize * 0.4f;
		license.e(licenseSize / 2.8387f);
		license.d(licenseSize);
		license.a(width / 2f - license.k() / 2, height / 10f * 6.2f);
		license.a(new LicenseListener(this));
		group.b(license);
		
	}

	/**
	 * Same value pair as setArcadeEnabled; i must be 0 to 5 to index levelButtons.
	 */
	private void setLevelEnabled(int i, boolean enabled) {
		if (enabled) {
			levelButtons[i].a(com.badlogic.gdx.e.a.l.enabled);
			levelButtons[i].a(com.badlogic.gdx.e.a.a.a.a(1f));
		} else {
			levelButtons[i].a(com.badlogic.gdx.e.a.l.disabled);
			levelButtons[i].a(com.badlogic.gdx.e.a.a.a.a(0.4f));
		}
	}

	private void addShareButton(com.badlogic.gdx.e.a.e group) {
		float size = height / 14f;
		float offsetX = height * 0.1616f;

		shareButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(shareLevelIconRegion,
				shareLevelIconDownRegion, shareLevelIconRegion));
		shareButton.e(size);
		shareButton.d(size);
		// First argument is width/2 - offsetX minus half of k(), the mirror of the XP button's
		// width/2 + offsetX; both use height * 0.91 minus half of l().
		shareButton.a((width / 2f) - offsetX - shareButton.k() / 2f, (height * 0.91f)
				- shareButton.l() / 2f);
		shareButton.a(new ShareLevelListener(this));
		group.b(shareButton);

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("SHARE", labelStyle);
		h.c(1);
		shareLabel = new com.badlogic.gdx.e.a.b.f(h);
		shareLabel.G();
		shareLabel.b(true);
		shareLabel.a((width / 2f) - offsetX, height * 0.85f);
		shareLabel.f(0.4f);
		group.b(shareLabel);
	}

	/**
	 * specialLock always receives the opposite factor to specialButton: 0f when enabled, 1f when
	 * disabled.
	 */
	private void setSpecialEnabled(boolean enabled) {
		if (enabled) {
			specialButton.a(com.badlogic.gdx.e.a.l.enabled);
			specialButton.a(com.badlogic.gdx.e.a.a.a.a(1f));
			specialLock.a(com.badlogic.gdx.e.a.a.a.a(0f));
		} else {
			specialButton.a(com.badlogic.gdx.e.a.l.disabled);
			specialButton.a(com.badlogic.gdx.e.a.a.a.a(0.4f));
			specialLock.a(com.badlogic.gdx.e.a.a.a.a(1f));
		}
	}

	private void addSocialIcon(com.badlogic.gdx.e.a.e group) {
		// This local iconSize hides the inherited field of the same name, so these icons measure
		// height/15 (60 at height 900) instead of the shared iconSize.
		float iconSize = height / 15f;

		com.badlogic.gdx.e.a.b.a icon1Actor = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(shareIconRegion,
				shareIconRegion, shareIconRegion));
		icon1Actor.e(iconSize);
		icon1Actor.d(iconSize);
		// The first argument is width/4.3 minus half of k(); addSettingsIcon uses width -
		// width/4.3, so with width 430 the two sit at 100 and 330.
		icon1Actor.a((width / 4.3f) - icon1Actor.k() / 2f, (height * 0.93f) - icon1Actor.l() / 2f);
		icon1Actor.a(new SocialListener(this));
		group.b(icon1Actor);

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("SOCIAL", labelStyle);
		h.c(1);
		socialLabel = new com.badlogic.gdx.e.a.b.f(h);
		socialLabel.G();
		socialLabel.b(true);
		socialLabel.a(width / 4.3f, height * 0.88f);
		socialLabel.f(0.4f);
		group.b(socialLabel);
	}

	/**
	 * Builds a check marker and a lock marker for arcade button i; both read the button's final
	 * i(), j(), k() and l() values and start with l.disabled.
	 */
	private void createArcadeMarkers(int i) {
		arcadeIcons[i] = new com.badlogic.gdx.e.a.b.g(checked1Region);
		arcadeIcons[i].a(com.badlogic.gdx.e.a.l.disabled);
		arcadeIcons[i].d(arcadeButtons[i].k() / 3f);
		arcadeIcons[i].e(arcadeButtons[i].l() / 3f);
		// The check marker gets a third of the button's k() and l() and an offset of k() * 2 /
		// 3.2, which is 0.625 of k(); with k() of 160 that offset is 100.
		arcadeIcons[i].a(arcadeButtons[i].i() + arcadeButtons[i].k() * 2 / 3.2f,
				arcadeButtons[i].j() + arcadeButtons[i].l() * 2 / 3.2f);
		arcadeGroup.b(arcadeIcons[i]);

		arcadeLocks[i] = new com.badlogic.gdx.e.a.b.g(lockedRegion);
		arcadeLocks[i].a(com.badlogic.gdx.e.a.l.disabled);
		// The lock copies all four values from its button, so it covers the same area.
		arcadeLocks[i].d(arcadeButtons[i].k());
		arcadeLocks[i].e(arcadeButtons[i].l());
		arcadeLocks[i].a(arcadeButtons[i].i(), arcadeButtons[i].j());
		arcadeGroup.b(arcadeLocks[i]);
	}

	private void addSettingsIcon(com.badlogic.gdx.e.a.e group) {
		float iconSize = height / 15f;

		com.badlogic.gdx.e.a.b.a icon1Actor = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(optionsIconRegion,
				optionsIconRegion, optionsIconRegion));
		icon1Actor.e(iconSize);
		icon1Actor.d(iconSize);
		icon1Actor.a(width - (width / 4.3f) - icon1Actor.k() / 2f, (height * 0.93f) - icon1Actor.l() / 2f);
		icon1Actor.a(new SettingsListener(this));
		group.b(icon1Actor);

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("SETTINGS", labelStyle);
		h.c(1);
		settingsLabel = new com.badlogic.gdx.e.a.b.f(h);
		settingsLabel.G();
		settingsLabel.b(true);
		settingsLabel.a(width - (width / 4.3f), height * 0.88f);
		settingsLabel.f(0.4f);
		group.b(settingsLabel);
	}

	/**
	 * Builds both sign buttons with identical d, e and a values but hands neither to a group;
	 * showSignin later passes exactly one of them to settingsGroup.
	 */
	private void createSignButtons(float y) {
		float buttonWidth = (width / 2f);
		// With width 480, buttonWidth is 240 and buttonHeight is 240 / 2.608, about 92.0; d
		// receives the width value and e the height value.
		float buttonHeight = buttonWidth / 2.608f;

		signOutButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(signOutDrawable,
				signOutDrawable, signOutDrawable));
		signOutButton.e(buttonHeight);
		signOutButton.d(buttonWidth);
		signOutButton.a((width / 2f) - signOutButton.k() / 2f, y - signOutButton.l() / 2f);
		signOutButton.a(new SignOutListener(this));
		
		signInButton = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(signInDrawable, signInDrawable,
				signInDrawable));
		signInButton.e(buttonHeight);
		signInButton.d(buttonWidth);
		signInButton.a((width / 2f) - signInButton.k() / 2f, y - signInButton.l() / 2f);
		signInButton.a(new SignInListener(this));
	}

	/**
	 * The check marker gets the button's k() and l() divided by 2.5; its first argument subtracts
	 * half of its own k() from the button's i() + k()/2, and its second is j() + l() * 0.525,
	 * about 70 for an l() of 133.3.
	 */
	private void createLevelMarkers(int i) {
		levelCheckMarks[i] = new com.badlogic.gdx.e.a.b.g(checkedRegion);
		levelCheckMarks[i].a(com.badlogic.gdx.e.a.l.disabled);
		levelCheckMarks[i].d(levelButtons[i].k() / 2.5f);
		levelCheckMarks[i].e(levelButtons[i].l() / 2.5f);
		levelCheckMarks[i].a(levelButtons[i].i() + levelButtons[i].k() / 2 - levelCheckMarks[i].k() / 2f,
				levelButtons[i].j() + (levelButtons[i].l() * 2.10f / 4f));
		levelGroup.b(levelCheckMarks[i]);

		// The lock copies the button's four values, as in createArcadeMarkers.
		levelIconLocks[i] = new com.badlogic.gdx.e.a.b.g(lockedRegion);
		levelIconLocks[i].a(com.badlogic.gdx.e.a.l.disabled);
		levelIconLocks[i].d(levelButtons[i].k());
		levelIconLocks[i].e(levelButtons[i].l());
		levelIconLocks[i].a(levelButtons[i].i(), levelButtons[i].j());
		levelGroup.b(levelIconLocks[i]);
	}

	/**
	 * Applies unlock and completion state to arcade index i using number i + 1, and afterwards
	 * sets the special button from isSpecialUnlocked.
	 */
	private void updateArcade() {
		for (int i = 0; i < arcadeButtons.length; i++) {
			if (app.isArcadeUnlocked(i + 1)) {
				setArcadeEnabled(i, true);
			} else {
				setArcadeEnabled(i, false);
			}
			// The check icon follows isLevelComplete(i + 1), while the button and lock follow
			// isArcadeUnlocked(i + 1); the lock gets 1f only when that arcade is not unlocked.
			if (app.isLevelComplete(i + 1)) {
				arcadeIcons[i].a(com.badlogic.gdx.e.a.a.a.a(1f));
			} else {
				arcadeIcons[i].a(com.badlogic.gdx.e.a.a.a.a(0f));
			}
			if (!app.isArcadeUnlocked(i + 1)) {
				arcadeLocks[i].a(com.badlogic.gdx.e.a.a.a.a(1f));
			} else {
				arcadeLocks[i].a(com.badlogic.gdx.e.a.a.a.a(0f));
			}
		}

		if (app.isSpecialUnlocked()) {
			setSpecialEnabled(true);
		} else {
			setSpecialEnabled(false);
		}
	}

	/**
	 * Rebuilds the texts and markers of all six buttons for selectedMode, so it must run after
	 * showLevels has set the mode.
	 */
	private void updateLevels() {
		for (int i = 0; i < levelButtons.length; i++) {
			// Level i + 1 of selectedMode is queried, so index 0 is level 1.
			if (app.isLevelUnlocked(selectedMode, i + 1)) {
				setLevelEnabled(i, true);
			} else {
				setLevelEnabled(i, false);
			}

			// A completed level's text holds only the target and the best. A level not yet
			// completed also gets the XP figure in front. levelCheckMarks[i] gets 1f only for completed
			// levels. levelIconLocks[i] gets 1f only for levels that are not unlocked.
			if (app.isCubeLit(selectedMode, i + 1)) {
				levelButtons[i].a("\n\n\n\n\n\n"
						+ app.getProgressStore()
								.getLevelTarget(selectedMode, i + 1)
						+ "\n\n\n" + app.getProgressStore().getLevelBest(selectedMode, i + 1));
				levelCheckMarks[i].a(com.badlogic.gdx.e.a.a.a.a(1f));
			} else {

				// i / 2 + selectedStage is added as an int before any string joins it, so with
				// selectedStage 3 the prefixes for i = 0 to 5 are 3, 3, 4, 4, 5, 5; with
				// selectedStage 2 and i = 3 the text starts with "3".
				levelButtons[i].a(i / 2 + selectedStage
						+ "\u012Cxp\n\n\n\n\n\n"
						+ app.getProgressStore()
								.getLevelTarget(selectedMode, i + 1) + "\n\n\n"
						+ app.getProgressStore()
								.getLevelBest(selectedMode, i + 1));
				levelCheckMarks[i].a(com.badlogic.gdx.e.a.a.a.a(0f));
			}

			if (!app.isLevelUnlocked(selectedMode, i + 1)) {
				levelIconLocks[i].a(com.badlogic.gdx.e.a.a.a.a(1f));
			} else {
				levelIconLocks[i].a(com.badlogic.gdx.e.a.a.a.a(0f));
			}
		}
	}

	/**
	 * Calls a() on all nine page groups; any new page group needs its own line here so the page
	 * methods reach it before passing their own groups on.
	 */
	private void clearGroups() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: clear");
		mainGroup.a();
		backGroup.a();
		arcadeGroup.a();
		levelGroup.a();
		specialGroup.a();
		statsGroup.a();
		aboutGroup.a();
		settingsGroup.a();
		shareGroup.a();
	}

	/**
	 * Shows the main page; tracking uses the custom dimension with index 2 when getPageRange()
	 * returns a value and the plain screen call when it returns null.
	 */
	public void showMenu() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showMenu");
		String xpRange=app.getPageRange();
		if(xpRange!=null) {
			com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: trackScreenCustomDimension "+xpRange);
		app.getServices().trackScreenCustomDimension("Menu",2, xpRange);
		}else {
			com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: trackScreen");
			app.getServices().trackScreen("Menu");
		}
		clearGroups();
		stage.b(mainGroup);
		
		// The same b() then a(a(1f), d(2.5f), b(0f, 0.3f)) sequence is used for shareLabel and
		// yourXpLabel in showLevels.
		socialLabel.b();
		socialLabel.a(com.badlogic.gdx.e.a.a.a.a(
				com.badlogic.gdx.e.a.a.a.a(1f),
				com.badlogic.gdx.e.a.a.a.d(2.5f),
				com.badlogic.gdx.e.a.a.a.b(0f, 0.3f)));

		settingsLabel.b();
		settingsLabel.a(com.badlogic.gdx.e.a.a.a.a(
				com.badlogic.gdx.e.a.a.a.a(1f),
				com.badlogic.gdx.e.a.a.a.d(2.5f),
				com.badlogic.gdx.e.a.a.a.b(0f, 0.3f)));

		screen = GameState.MENU;
	}

	/**
	 * Uses selectedMode from the last showLevels, or 1 if none has run yet, with anounce and demo
	 * both false.
	 */
	protected void startLevel(int i) {
		startGame(selectedMode, i, false, false);
	}

	/**
	 * Swaps the sign buttons only when the status changes: from 0, true sets 1 and hands
	 * signOutButton to settingsGroup, and a repeated true is ignored; a later false sets -1 and
	 * hands signInButton over instead.
	 */
	public void showSignin(boolean signedIn) {
		if (signedIn && signInState<=0) {
			com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showSignin "+signedIn);
			signInState=1;
			signInButton.a();
			settingsGroup.b(signOutButton);
		}else if(!signedIn && signInState>=0) {
			com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showSignin "+signedIn);
			signInState=-1;
			signOutButton.a();
			settingsGroup.b(signInButton);
		}
	}

	public void showPlay() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showPlay");
		app.getServices().trackScreen("Play");
		clearGroups();
		// updateArcade runs before arcadeGroup is passed on, so the page reflects the unlock state
		// at the moment of the call.
		updateArcade();
		stage.b(arcadeGroup);
		stage.b(backGroup);
	}

	public void showLevels() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showLevels");
		clearGroups();
		// State to values: ARCADE_5_1 gives mode 1 and stage 1, 6_1 gives 2 and 2, 5_2 gives 3 and
		// 3, 6_2 gives 4 and 3; any other state keeps the previous values.
		if (game.stateMachine.getState() == GameState.MENU_ARCADE_5_1) {
			selectedMode = 1;
			selectedStage = 1;
			app.getServices().trackScreen("Level_5_1");
		} else if (game.stateMachine.getState() == GameState.MENU_ARCADE_6_1) {
			selectedMode = 2;
			selectedStage = 2;
			app.getServices().trackScreen("Level_6_1");
		} else if (game.stateMachine.getState() == GameState.MENU_ARCADE_5_2) {
			selectedMode = 3;
			selectedStage = 3;
			app.getServices().trackScreen("Level_5_2");
		} else if (game.stateMachine.getState() == GameState.MENU_ARCADE_6_2) {
			selectedMode = 4;
			selectedStage = 3;
			app.getServices().trackScreen("Level_6_2");
		}
		// The title, updateLevels and the XP text all read the mode just chosen, so they must
		// follow the state checks.
		levelTitle.a(app.getProgressStore().getModeTitle(selectedMode));

		updateLevels();
		levelNumberLabel.U().a(String.valueOf(app.getProgress()));

		shareLabel.b();
		shareLabel.a(com.badlogic.gdx.e.a.a.a.a(
				com.badlogic.gdx.e.a.a.a.a(1f),
				com.badlogic.gdx.e.a.a.a.d(2.5f),
				com.badlogic.gdx.e.a.a.a.b(0f, 0.3f)));

		yourXpLabel.b();
		yourXpLabel.a(com.badlogic.gdx.e.a.a.a.a(
				com.badlogic.gdx.e.a.a.a.a(1f),
				com.badlogic.gdx.e.a.a.a.d(2.5f),
				com.badlogic.gdx.e.a.a.a.b(0f, 0.3f)));

		stage.b(levelGroup);
		stage.b(backGroup);
	}

	/**
	 * statusLabel keeps whatever text updateSpecialStatus last wrote; this method does not rebuild
	 * it.
	 */
	public void showSpecial() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showSpecial");
		app.getServices().trackScreen("Level_Special");
		clearGroups();
		stage.b(specialGroup);
		stage.b(backGroup);
	}

	public void showStats() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showStats");
		app.getServices().trackScreen("Scores");
		clearGroups();
		// updateStats runs before statsGroup is passed on, so the values are read fresh on each
		// visit.
		updateStats();
		stage.b(statsGroup);
		stage.b(backGroup);
	}

	public void showAbout() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showAbout");
		app.getServices().trackScreen("About");
		clearGroups();
		stage.b(aboutGroup);
		stage.b(backGroup);
	}

	public void showOptions() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showOptions");
		app.getServices().trackScreen("Settings");
		clearGroups();
		stage.b(settingsGroup);
		stage.b(backGroup);
	}

	public void showShare() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(),"####MainMenu: showShare");
		app.getServices().trackScreen("Social");
		clearGroups();
		stage.b(shareGroup);
		stage.b(backGroup);
	}

	/**
	 * Runs all three updaters whatever page is showing; updateLevels uses the current
	 * selectedMode.
	 */
	public void refresh() {
		updateArcade();
		updateLevels();
		updateStats();
	}
	
	/**
	 * Public and called from the constructor; a second call replaces aboutGroup with a newly built
	 * group.
	 */
	public void createAboutGroup() {
		aboutGroup = new com.badlogic.gdx.e.a.e();

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("STAR CUBES", labelStyle);
		h.c(1);
		com.badlogic.gdx.e.a.b.f f = new com.badlogic.gdx.e.a.b.f(h);
		f.G();
		f.b(true);
		f.a(width / 2f, (height / 10f) * 9f);
		aboutGroup.b(f);

		// posX is width/9; the first extra button uses it directly and the second uses width - k()
		// - posX.
		float posX=width/9f;
		
		h=new com.badlogic.gdx.e.a.b.h("Version: 1.0.19", labelStyle);
		h.c(1);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.G();
		f.b(true);
		f.a(width / 2f, (height / 10f) * 8.40f);
		f.f(0.40f);
		aboutGroup.b(f);

		h=new com.badlogic.gdx.e.a.b.h("Game made by:", labelStyle);
		h.c(1);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.G();
		f.b(true);
		f.a(width / 2f, (height / 10f) * 7.60f);
		f.f(0.40f);
		aboutGroup.b(f);
		
		h=new com.badlogic.gdx.e.a.b.h("Bluepeak Studio \u00A9 2016", labelStyle);
		h.c(1);
		com.badlogic.gdx.e.a.b.f cText = new com.badlogic.gdx.e.a.b.f(h);
		cText.G();
		cText.b(true);
		cText.a(width / 2f, (height / 10f) * 7.15f);
		cText.f(0.55f);
		aboutGroup.b(cText);

		// The two extra buttons exist only when com.badlogic.gdx.Gdx.a.c() returns 3 while the group
		// is built. The second button starts as "F" if GameScreen.profilingEnabled is set at that
		// moment, otherwise "f".
		if(com.badlogic.gdx.Gdx.a.c()==3) {
			com.badlogic.gdx.e.a.b.y button = new com.badlogic.gdx.e.a.b.y("S", new com.badlogic.gdx.e.a.b.z(
					squareUpRegion, squareDownRegion, squareUpRegion, buttonFont));
			button.g((height / 11f) / 15f);
			button.e(height / 16f);
			button.d(height / 16f);
			button.a(posX, (height / 10f) * 4.70f);
			button.a(new DesktopSButtonListener(this));
			aboutGroup.b(button);
	
			String sString="f";
			if(GameScreen.profilingEnabled) {
				sString="F";
			}			
			button = new com.badlogic.gdx.e.a.b.y(sString, new com.badlogic.gdx.e.a.b.z(squareUpRegion,
					squareDownRegion, squareUpRegion, buttonFont));
			button.g((height / 11f) / 15f);
			button.e(height / 16f);
			button.d(height / 16f);
			button.a(width- button.k() -posX, (height / 10f) * 4.70f);
			button.a(new DesktopFButtonListener(this, button));
			
			aboutGroup.b(button);
		}
		
		h=new com.badlogic.gdx.e.a.b.h("Powered by:", labelStyle);
		h.c(1);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.G();
		f.b(true);
		f.a(width / 2f, (height / 10f) * 5.50f);
		f.f(0.40f);
		aboutGroup.b(f);

		com.badlogic.gdx.e.a.b.a linkActor = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(libGdxRegion,
				libGdxRegion, libGdxRegion));
		// With logoBaseSize 500, libGdxWidth is 300 for d and e gets 300 / 3.5714, about 84.0.
		float libGdxWidth = logoBaseSize * 0.6f;
		linkActor.e(libGdxWidth / 3.5714f);
		linkActor.d(libGdxWidth);
		linkActor.a(width / 2f - linkActor.k() / 2, (height / 10f) * 4.70f);
		linkActor.a(new LibGdxListener(this));
		aboutGroup.b(linkActor);

		float size=iconSize;
		
		h=new com.badlogic.gdx.e.a.b.h("Website", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width/3.25f, (height/10f)*6.50f);
		f.f(0.40f);
		aboutGroup.b(f);

		linkActor = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(wwwIconRegion, wwwIconRegion,
				wwwIconRegion));
		linkActor.e(size);
		linkActor.d(size);
		linkActor.a(width - width / 2.75f - linkActor.k() / 2, (height / 10f) * 6.50f
				- linkActor.l() / 2);
		linkActor.a(new AboutWebsiteListener(this));
		aboutGroup.b(linkActor);
		
		h=new com.badlogic.gdx.e.a.b.h("Music by:", labelStyle);
		h.c(1);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.G();
		f.b(true);
		f.a(width / 2f, (height / 10f) * 4.10f);
		f.f(0.40f);
		aboutGroup.b(f);
		
		h=new com.badlogic.gdx.e.a.b.h("Cloud Seed", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width/5f, (height/10f)*3.40f);
		f.f(0.55f);
		aboutGroup.b(f);

		// Both artist rows, at 3.40 and 2.55 tenths of the height, use privacyRegion for their
		// button, with BandInfoListener and ComposerInfoListener attached.
		linkActor = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(privacyRegion, privacyRegion,
				privacyRegion));
		linkActor.e(size);
		linkActor.d(size);
		linkActor.a(width - width / 4.25f - linkActor.k() / 2, (height / 10f) * 3.40f
				- linkActor.l() / 2);
		linkActor.a(new BandInfoListener(this));
		aboutGroup.b(linkActor);

		h=new com.badlogic.gdx.e.a.b.h("Zeropage", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width/5f, (height/10f)*2.55f);
		f.f(0.55f);
		aboutGroup.b(f);

		linkActor = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(privacyRegion, privacyRegion,
				privacyRegion));
		linkActor.e(size);
		linkActor.d(size);
		linkActor.a(width - width / 4.25f - linkActor.k() / 2, (height / 10f) * 2.55f
				- linkActor.l() / 2);
		linkActor.a(new ComposerInfoListener(this));
		aboutGroup.b(linkActor);
	}

	/**
	 * Public and called from the constructor; the page title uses height * 0.90, and the later
	 * rows drop from 0.60 to 0.30 of the height in steps of 0.10.
	 */
	public void createSettingsGroup() {
		settingsGroup = new com.badlogic.gdx.e.a.e();

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("SETTINGS", labelStyle);
		h.c(1);
		com.badlogic.gdx.e.a.b.f f = new com.badlogic.gdx.e.a.b.f(h);
		f.G();
		f.b(true);
		f.a(width / 2f, height * 0.90f);
		f.f(1.5f);
		settingsGroup.b(f);

		// Both sign buttons are built at height * 0.725 but left out of settingsGroup; showSignin
		// adds the right one.
		createSignButtons(height * 0.725f);

		h=new com.badlogic.gdx.e.a.b.h("AUDIO", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width / 4f, height * 0.60f);
		f.f(0.6f);
		settingsGroup.b(f);

		// The audio and music toggles take width * 0.715 and the same height factor as their
		// titles, 0.60 and 0.50.
		addSoundToggle(settingsGroup, width * 0.715f, height * 0.60f);

		h=new com.badlogic.gdx.e.a.b.h("MUSIC", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width / 4f, height * 0.50f);
		f.f(0.6f);
		settingsGroup.b(f);

		addMusicToggle(settingsGroup, width * 0.715f, height * 0.50f, 0);

		float size = iconSize;
		
		h=new com.badlogic.gdx.e.a.b.h("TUTORIAL", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width/4f, height*0.40f);
		f.f(0.6f);
		settingsGroup.b(f);

		com.badlogic.gdx.e.a.b.a a = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(tutorialIconRegion,
				tutorialIconRegion, tutorialIconRegion));
		a.e(size);
		a.d(size);
		// The tutorial and privacy buttons use width - width/3.5 minus half of k(), with 0.40 and
		// 0.30 of the height minus half of l().
		a.a(width - (width / 3.5f) - a.k() / 2, height * 0.40f - a.l() / 2);
		a.a(new TutorialListener(this));
		settingsGroup.b(a);

		h=new com.badlogic.gdx.e.a.b.h("PRIVACY", labelStyle);
		h.c(8);
		f = new com.badlogic.gdx.e.a.b.f(h);
		f.H();
		f.b(true);
		f.a(width/4f, height*0.30f);
		f.f(0.6f);
		settingsGroup.b(f);

		a = new com.badlogic.gdx.e.a.b.a(new com.badlogic.gdx.e.a.b.c(privacyRegion, privacyRegion, privacyRegion));
		a.e(size);
		a.d(size);
		a.a(width - (width / 3.5f) - a.k() / 2, height * 0.30f - a.l() / 2);
		a.a(new PrivacyListener(this));
		settingsGroup.b(a);
	}

	/**
	 * Public and called from the constructor; the INVITE, SHARE and RATE buttons use 6, 4.5 and 3
	 * tenths of the height, with their listeners attached.
	 */
	public void createShareGroup() {
		shareGroup = new com.badlogic.gdx.e.a.e();

		com.badlogic.gdx.e.a.b.h h=new com.badlogic.gdx.e.a.b.h("SOCIAL", labelStyle);
		h.c(1);
		com.badlogic.gdx.e.a.b.f f = new com.badlogic.gdx.e.a.b.f(h);
		f.G();
		f.b(true);
		f.a(width / 2f, (height / 10f) * 9f);
		f.f(1.5f);
		shareGroup.b(f);

		com.badlogic.gdx.e.a.b.y button = createButton("INVITE", height / 10f * 6f);
		button.a(new InviteListener(this));
		shareGroup.b(button);

		button = createButton("SHARE", height / 10f * 4.5f);
		button.a(new ShareListener(this));
		shareGroup.b(button);

		button = createButton("RATE", height / 10f * 3f);
		button.a(new RateListener(this));
		shareGroup.b(button);
	}
}
