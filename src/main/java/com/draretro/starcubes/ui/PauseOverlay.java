/*
 * Builds the groups of texts and controls for the pause, waiting, network-error, game-start,
 * end-game, unlock, new-record, tutorial and demo states, and hands them to the inherited stage.
 * It also reports analytics events through app.getServices() along the way. The constructor builds
 * four groups once and reuses them: pauseGroup, waitingGroup, errorGroup and endGameGroup.
 * clearOverlays works on exactly these four, while the unlock, record, start, tutorial and demo
 * groups are built fresh on each call. showEndGame can set pendingUnlock, and onContinue consumes
 * it. showMultiplayerEndGame stores recordScore and earnedExperience, which showNewRecord later
 * reads.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.utils.Array;
import com.draretro.starcubes.GameScreen;
import com.draretro.starcubes.GameScreen2;

//Pause/ResultsOverlay
public class PauseOverlay extends OverlayScreen {

	/**
	 * titleLabel and friendLabel start empty. updateScoreLabels fills them from
	 * gameState.getResultTitle() and gameState.getFallTypeText() on every end-game path.
	 */
	private com.badlogic.gdx.e.a.b.h titleLabel;
	private com.badlogic.gdx.e.a.b.h friendLabel;
	/**
	 * Both groups are built once by buildWaitingAndErrorGroups. Only errorGroup's text changes
	 * afterwards, through errorLabel in showError.
	 */
	private com.badlogic.gdx.e.a.e waitingGroup, errorGroup;
	/**
	 * Built once in buildEndGameGroups and attached to endGameGroup per result. okGroup is used by
	 * showFriendEndGame, by showMultiplayerEndGame, and by showEndGame when xp > 0. retryGroup is
	 * used only by showEndGame when xp is 0 or less.
	 */
	private com.badlogic.gdx.e.a.e okGroup, retryGroup;
	private com.badlogic.gdx.e.a.e pauseGroup;
	/**
	 * Attached to pauseGroup only in single-player mode. In multiplayer, "Play Resumes in" and the
	 * countdown are used instead.
	 */
	private com.badlogic.gdx.e.a.b.h pausedLabel;
	private com.badlogic.gdx.e.a.b.h winText;
	private com.badlogic.gdx.e.a.b.h loseText;
	/**
	 * These wrap winText and loseText, and showEndGameMessage attaches exactly one of them per
	 * result.
	 */
	private com.badlogic.gdx.e.a.b.f winMessage;
	private com.badlogic.gdx.e.a.b.f loseMessage;
	private com.badlogic.gdx.e.a.b.h errorLabel;
	/**
	 * retryLabel starts as "Play Again?". showEndGame sets it to "Retry?" when the game is lost
	 * and no xp was earned.
	 */
	private com.badlogic.gdx.e.a.b.h retryLabel;
	/**
	 * endGameGroup holds the dimmed background, titleLabel and friendLabel permanently. Per
	 * result, it also receives winMessage or loseMessage, any score or xp texts, and okGroup or
	 * retryGroup.
	 */
	private com.badlogic.gdx.e.a.e endGameGroup;
	
	/**
	 * demoGroup stays null until showDemoMode runs, and each showDemoMode call replaces it with a
	 * new group.
	 */
	private com.badlogic.gdx.e.a.e demoGroup;
	/** Flag set to indicate that demo hint has been shown. Avoid using it again. */
	boolean demoHintShown;
	
	/**
	 * countdownLabel is created in both modes but attached only in the multiplayer branch of
	 * buildPauseGroup. setCountdown writes to it either way.
	 */
	private com.badlogic.gdx.e.a.b.h countdownLabel;
	/**
	 * Last value written by setCountdown, starting at 0, so that repeated calls with the same
	 * second do not rewrite the text.
	 */
	private int lastCountdown;
	
	/** Flag used to found out if there is a pending unlock of multiplayer level. */
	private boolean pendingUnlock;
	
	/** Score shown in the new record message. */
	int recordScore;
	/** XP earned for record, 0 if none. */
	private int earnedExperience;
	
	/**
	 * The screen state this overlay reads: gameState, isMultiplayer, isDemoMode and extraPoints.
	 * Its endGameToMenu is also called from onContinue.
	 */
	protected final GameScreen2 game;

	public PauseOverlay(GameScreen2 game, GameScreen app, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas, Array fonts, int width, int height, com.badlogic.gdx.graphics.g2d.y batch) {
		super(app, atlas, fonts, width, height, batch);
		
		// game must be assigned before buildPauseGroup, which reads game.gameState and
		// game.isMultiplayer while building.
		this.game = game;
		
		// These three texts are created before the build methods run, because buildPauseGroup uses
		// pausedLabel and buildEndGameGroups uses winText and loseText.
		pausedLabel = new com.badlogic.gdx.e.a.b.h("GAME\nPAUSED", labelStyle);
		pausedLabel.c(1);
		winText = new com.badlogic.gdx.e.a.b.h("YOU\nWIN!!!", labelStyle);
		winText.c(1);
		loseText = new com.badlogic.gdx.e.a.b.h("YOU\nLOSE!", labelStyle);
		loseText.c(1);
		
		buildWaitingAndErrorGroups();
		buildPauseGroup();
		pendingUnlock = false;
		demoHintShown = false;
		// buildEndGameGroups creates titleLabel, friendLabel, retryLabel, okGroup and retryGroup.
		// The end-game methods need all of them before they are called.
		buildEndGameGroups();
		
		earnedExperience = 0;
		recordScore = 0;
		lastCountdown = 0;
	}

	/**
	 * Show multiplayer score points at end game multiplayer and other results.
	 */
	private void showScorePopups(boolean win, int score, int extra, boolean record, int xp) {
		// Only win and extra are read here. The caller passes its bonusScore argument as extra,
		// so that is the number shown with the sign.
		com.badlogic.gdx.e.a.b.h add;
		// With extra = 150, a win produces "+150 pts" and a loss produces "-150 pts".
		if (win) {
			add = new com.badlogic.gdx.e.a.b.h("+"+extra+" pts", labelStyle);
		} else {
			add = new com.badlogic.gdx.e.a.b.h("-"+extra+" pts", labelStyle);
		}
		add.c(1);
		com.badlogic.gdx.e.a.b.f label2 = new com.badlogic.gdx.e.a.b.f(add);
		label2.G();
		label2.b(true);
		label2.a(width/2f, height/10f*3.75f);
		endGameGroup.b(label2);

		// The second text uses the score argument, for example "SCORE: 2400". It is set at a lower
		// height fraction (2.75 tenths) than the points text (3.75 tenths).
		com.badlogic.gdx.e.a.b.h label = new com.badlogic.gdx.e.a.b.h("SCORE: "+score, labelStyle);
		label.c(1);
		com.badlogic.gdx.e.a.b.f label3 = new com.badlogic.gdx.e.a.b.f(label);
		label3.G();
		label3.b(true);
		label3.a(width/2f, height/10f*2.75f);
		endGameGroup.b(label3);

	}
	
	/**
	 * Show end game message.
	 * @param win if true won the game false otherwise.
	 * @param suffix suffix of the analytics event name.
	 */
	private void showEndGameMessage(boolean win, String suffix) {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showEndGame");
		// clearOverlays runs before anything for this result is attached. Each public end-game
		// method calls this method first, then adds its own pieces, then hands endGameGroup to the
		// stage last.
		clearOverlays();
		// The sequence set here ends by running a MenuShowTask built with this overlay.
		endGameGroup.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(0f), 
				com.badlogic.gdx.e.a.a.a.d(3f), 
				com.badlogic.gdx.e.a.a.a.a(1f),
				com.badlogic.gdx.e.a.a.a.a(new MenuShowTask(this))
				));
		// The suffix names the event: for example "Game_End_Win_Friend" or
		// "Game_End_Lose_Multiplayer". Single-player passes an empty suffix, giving
		// "Game_End_Win".
		if (win) {
			//User Data
			String xpRange = app.getPageRange();
			// Only win events carry the XP range, as dimension 2, and only when it has changed.
			// Lose events never carry it.
			if (xpRange != null) {
				app.getServices().trackEventWithDimension("Game_End_Win"+suffix, 2, xpRange);
			} else {
				app.getServices().trackEvent("Game_End_Win"+suffix);
			}
			endGameGroup.b(winMessage);
		} else {
			app.getServices().trackEvent("Game_End_Lose"+suffix);
			endGameGroup.b(loseMessage);
		}

	}
	
	/**
	 * Show experience gain message after level completed.
	 * @param xp experience points earned
	 */
	private void showExperienceGain(int xp) {
		// The plural S is added only when xp > 1: 1 gives "POINT" and 2 gives "POINTS".
		// showEndGame calls this only with xp > 0.
		com.badlogic.gdx.e.a.b.h xpText = new com.badlogic.gdx.e.a.b.h("YOU EARNED " + xp + "\n" + "EXPERIENCE POINT" + (xp > 1 ? "S":""), labelStyle);
		xpText.c(1);
		com.badlogic.gdx.e.a.b.f xpBox = new com.badlogic.gdx.e.a.b.f(xpText);
		xpBox.G();
		xpBox.b(true);
		xpBox.a(width/2f, height/10f*3.25f);
		xpBox.f(0.7f);
		endGameGroup.b(xpBox);		
	}

	private void buildWaitingAndErrorGroups() {
		//waitingGroup
		waitingGroup = new com.badlogic.gdx.e.a.e();
		// Both groups use createPauseBackground, while endGameGroup and the per-call result groups
		// use createDimmedBackground(1f).
		waitingGroup.b(createPauseBackground());

		com.badlogic.gdx.e.a.b.h waitingLabel = new com.badlogic.gdx.e.a.b.h("WAITING", labelStyle);
		waitingLabel.c(1);
		com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(waitingLabel);
		label.G();
		label.b(true);
		label.a(width/2f, height/2f);
		waitingGroup.b(label);

		//ErrorGroup

		errorGroup = new com.badlogic.gdx.e.a.e();
		errorGroup.b(createPauseBackground());

		// This initial text stays in place if showError is reached with a service status other
		// than 11 or 12.
		errorLabel = new com.badlogic.gdx.e.a.b.h("NETWORK\nERROR", labelStyle);
		errorLabel.c(1);
		com.badlogic.gdx.e.a.b.f label2 = new com.badlogic.gdx.e.a.b.f(errorLabel);
		label2.G();
		label2.b(true);
		label2.a(width/2f, height/2f);
		errorGroup.b(label2);
	}

	/**
	 * Remove all active overlays.
	 */
	final void clearOverlays() {
		// Only the four reused groups are listed here. Groups built per call, such as those from
		// showNewRecord, showLevelUnlocked or showStartGame, are not referenced by this method.
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: clear");
		pauseGroup.a();
		waitingGroup.a();
		errorGroup.a();
		endGameGroup.a();
	}

	private void updateScoreLabels() {
		// Called after showEndGameMessage on every end-game path, so both texts reflect gameState
		// at the moment the result is shown.
		titleLabel.a(game.gameState.getResultTitle());
		friendLabel.a(game.gameState.getFallTypeText());
	}

	private void buildEndGameGroups() {

		//Results Group
		endGameGroup = new com.badlogic.gdx.e.a.e();

		// The dimmed background is the first child, added before the title texts and any
		// per-result pieces.
		endGameGroup.b(createDimmedBackground(1f));

		// Empty until updateScoreLabels runs.
		titleLabel = new com.badlogic.gdx.e.a.b.h("", labelStyle);
		titleLabel.c(1);
		com.badlogic.gdx.e.a.b.f title = new com.badlogic.gdx.e.a.b.f(titleLabel);
		title.G();
		title.b(true);
		title.a(width/2f, height/10f*9);
		endGameGroup.b(title);

		friendLabel = new com.badlogic.gdx.e.a.b.h("", labelStyle);
		friendLabel.c(1);
		com.badlogic.gdx.e.a.b.f friend = new com.badlogic.gdx.e.a.b.f(friendLabel);
		friend.G();
		friend.b(true);
		friend.a(width/2f, height/10f*8.2f);
		endGameGroup.b(friend);

		winMessage = new com.badlogic.gdx.e.a.b.f(winText);		
		winMessage.G();
		winMessage.b(true);
		winMessage.a(width/2f, height/10f*6.2f);
		winMessage.f(2.2f);
		loseMessage = new com.badlogic.gdx.e.a.b.f(loseText);		
		loseMessage.G();
		loseMessage.b(true);
		loseMessage.a(width/2f, height/10f*6.2f);
		loseMessage.f(2.2f);

		okGroup = new com.badlogic.gdx.e.a.e();
		retryGroup = new com.badlogic.gdx.e.a.e();

		com.badlogic.gdx.e.a.b.y okButton = createButton("OK", height/10f*0.75f);
		// This single okGroup, with its LevelContinueListener, is shared by the friend,
		// multiplayer and single-player end games.
		okButton.a(new LevelContinueListener(this));
		okGroup.b(okButton);

		retryLabel = new com.badlogic.gdx.e.a.b.h("Play Again?", labelStyle);
		retryLabel.c(1);
		com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(retryLabel);
		label.G();
		label.b(true);
		label.a(width/2f, height/10f*3.8f);
		retryGroup.b(label);

		com.badlogic.gdx.e.a.b.y retryButton = createButton("YES", height/10f*2.25f);
		// YES is wired to YesListener and NO to AdNoListener, both built with this overlay.
		retryButton.a(new YesListener(this));
		retryGroup.b(retryButton);

		com.badlogic.gdx.e.a.b.y noButton = createButton("NO", height/10f*0.75f);
		noButton.a(new AdNoListener(this));
		retryGroup.b(noButton);
	}

	/**
	 * Continues after the end game screen: shows a pending multiplayer unlock if any, otherwise ends the game.
	 * Clear current overlays before showing anything else.
	 */
	final void onContinue() {
		// pendingUnlock is cleared before the unlock message is built. A second onContinue then
		// takes the endGameToMenu branch, so the multiplayer unlock appears at most once per
		// setting.
		if (pendingUnlock) {
			//mark level unlock as processed to avoid showing it again
			pendingUnlock = false;
			clearOverlays();
			showMultiplayerUnlocked();
		} else {
			game.endGameToMenu();
		}
	}

	final void showNewRecord() {
		// recordScore is passed as a Long value. Unless showMultiplayerEndGame saw a new score, it
		// still holds the value from an earlier record, or 0.
		app.getServices().trackEvent("Game", "New_Record", "Multiplayer", Long.valueOf(recordScore));
		final com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();

		group.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h tipsLabel = new com.badlogic.gdx.e.a.b.h("NEW\nRECORD!\n"+recordScore+" pts", labelStyle);
		tipsLabel.c(1);
		com.badlogic.gdx.e.a.b.f tips = new com.badlogic.gdx.e.a.b.f(tipsLabel);
		tips.G();
		tips.b(true);
		tips.a(width/2f, height/10f*7.8f);
		tips.f(1.4f);
		group.b(tips);

		com.badlogic.gdx.e.a.b.h rewardText;
		// earnedExperience is set only by showMultiplayerEndGame when isNewScore is true. A value
		// of 0 or below selects the tip text.
		if (earnedExperience > 0) {
			// Integer division rounds down to a whole hundred: a recordScore of 1234 is shown as
			// "You passed 1200 pts".
			rewardText = new com.badlogic.gdx.e.a.b.h("You passed\n"+(recordScore/100*100)+" pts\nfor the first time!\n\nYou earned\n"+earnedExperience+" xp", labelStyle);
		} else {
			// This computes the distance to the next hundred. For 1234: 1200 + 100 - 1234 = 66.
			// For exactly 1200 it gives 100, and for 99 it gives 1.
			rewardText = new com.badlogic.gdx.e.a.b.h("TIP:\nYou need\nadditional "+(recordScore/100*100+100-recordScore)+" pts\nto earn more\nexperience\npoints", labelStyle);			
		}
		rewardText.c(1);
		com.badlogic.gdx.e.a.b.f rewards = new com.badlogic.gdx.e.a.b.f(rewardText);
		rewards.G();
		rewards.b(true);
		rewards.a(width/2f, height/10f*4f);
		rewards.f(0.7f);
		group.b(rewards);

		com.badlogic.gdx.e.a.b.y okButton = createButton("OK", height/10f*0.75f);
		okButton.a(new AdOkListener(this));
		group.b(okButton);
		// The group is local, so clearOverlays never touches it.
		stage.b(group);
	}

	/**
	 * Show level unlocked message.
	 */
	final void showLevelUnlocked() {
		app.getServices().trackEvent("Game_Level_Unlocked");
		final com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();

		group.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h excitementText = new com.badlogic.gdx.e.a.b.h("GREAT!", labelStyle);
		excitementText.c(1);
		com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(excitementText);
		label.G();
		label.b(true);
		label.a(width/2f, height/10f*8.7f);
		label.f(1.5f);
		group.b(label);

		com.badlogic.gdx.e.a.b.h title = new com.badlogic.gdx.e.a.b.h("You unlocked\nlevel", labelStyle);
		title.c(1);
		com.badlogic.gdx.e.a.b.f title2 = new com.badlogic.gdx.e.a.b.f(title);
		title2.G();
		title2.b(true);
		title2.a(width/2f, height/10f*7);
		group.b(title2);

		// The level name is looked up with game.extraPoints as given, whereas showLevelCompleted
		// passes the negated value.
		com.badlogic.gdx.e.a.b.h levelLabel = new com.badlogic.gdx.e.a.b.h(game.gameState.getLevelName(game.extraPoints), labelStyle);
		levelLabel.c(1);
		com.badlogic.gdx.e.a.b.f level = new com.badlogic.gdx.e.a.b.f(levelLabel);
		level.G();
		level.b(true);
		level.a(width/2f, height/10f*5);
		level.f(1.5f);
		group.b(level);

		com.badlogic.gdx.e.a.b.y okButton = createButton("OK", height/10f*0.75f);
		okButton.a(new AdOkContinueListener(this));
		group.b(okButton);

		stage.b(group);
	}

	/**
	 * Show multiplayer unlocked message. 
	 */
	private void showMultiplayerUnlocked() {
		// In the shown code this is reached only from onContinue, after pendingUnlock was cleared.
		app.getServices().trackEvent("Game_Level_Unlocked_Multiplayer");
		final com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();

		group.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h excitementText = new com.badlogic.gdx.e.a.b.h("GREAT!", labelStyle);
		excitementText.c(1);
		com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(excitementText);
		label.G();
		label.b(true);
		label.a(width/2f, height/10f*8.7f);
		label.f(1.5f);
		group.b(label);

		com.badlogic.gdx.e.a.b.h title = new com.badlogic.gdx.e.a.b.h("You\nunlocked\nmultiplayer\ncompetition", labelStyle);
		title.c(1);
		com.badlogic.gdx.e.a.b.f title2 = new com.badlogic.gdx.e.a.b.f(title);
		title2.G();
		title2.b(true);
		title2.a(width/2f, height/10f*5.0f);
		group.b(title2);

		com.badlogic.gdx.e.a.b.y okButton = createButton("OK", height/10f*0.75f);
		okButton.a(new AdOkRetryListener(this));
		group.b(okButton);

		stage.b(group);
	}

	/**
	 * Show Level completed message.
	 */
	final void showLevelCompleted() {
		app.getServices().trackEvent("Game_Level_Completed");
		final com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();

		group.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h excitementText = new com.badlogic.gdx.e.a.b.h("GREAT!", labelStyle);
		excitementText.c(1);
		com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(excitementText);
		label.G();
		label.b(true);
		label.a(width/2f, height/10f*8.7f);
		label.f(1.5f);
		group.b(label);

		com.badlogic.gdx.e.a.b.h title = new com.badlogic.gdx.e.a.b.h("You completed\nlevel", labelStyle);
		title.c(1);
		com.badlogic.gdx.e.a.b.f title2 = new com.badlogic.gdx.e.a.b.f(title);
		title2.G();
		title2.b(true);
		title2.a(width/2f, height/10f*7);
		group.b(title2);

		// The negated game.extraPoints is passed here, unlike the positive value in
		// showLevelUnlocked.
		com.badlogic.gdx.e.a.b.h levelLabel = new com.badlogic.gdx.e.a.b.h(game.gameState.getLevelName(-game.extraPoints), labelStyle);
		levelLabel.c(1);
		com.badlogic.gdx.e.a.b.f level = new com.badlogic.gdx.e.a.b.f(levelLabel);
		level.G();
		level.b(true);
		level.a(width/2f, height/10f*5);
		level.f(1.5f);
		group.b(level);

		// The "5 xp" text is fixed and is not computed from any field or argument.
		com.badlogic.gdx.e.a.b.h rewardLabel = new com.badlogic.gdx.e.a.b.h("You earned\n5 xp", labelStyle);
		rewardLabel.c(1);
		com.badlogic.gdx.e.a.b.f reward = new com.badlogic.gdx.e.a.b.f(rewardLabel);
		reward.G();
		reward.b(true);
		reward.a(width/2f, height/10f*3.15f);
		group.b(reward);

		com.badlogic.gdx.e.a.b.y okButton = createButton("OK", height/10f*0.75f);
		okButton.a(new AdOkNextListener(this));
		group.b(okButton);

		stage.b(group);
	}

	/**
	 * Show message when all levels are completed.
	 */
	final void showAllLevelsCompleted() {
		app.getServices().trackEvent("Game_Level_Completed_All");
		final com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();

		group.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h excitementText = new com.badlogic.gdx.e.a.b.h("ALL LEVELS\nCOMPLETED!", labelStyle);
		excitementText.c(1);
		com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(excitementText);
		label.G();
		label.b(true);
		label.a(width/2f, height/10f*8f);
		label.f(1.3f);
		group.b(label);

		com.badlogic.gdx.e.a.b.h title = new com.badlogic.gdx.e.a.b.h("You unlocked\na really\nspecial level!", labelStyle);
		title.c(1);
		com.badlogic.gdx.e.a.b.f title2 = new com.badlogic.gdx.e.a.b.f(title);
		title2.G();
		title2.b(true);
		title2.a(width/2f, height/10f*5.0f);
		group.b(title2);

		com.badlogic.gdx.e.a.b.y okButton = createButton("OK", height/10f*0.75f);
		okButton.a(new AdOkQuitListener(this));
		group.b(okButton);

		stage.b(group);
	}

	private void buildPauseGroup() {
		//PauseGroup

		pauseGroup = new com.badlogic.gdx.e.a.e();

		pauseGroup.b(createPauseBackground());
		
		// getPreviewPiece is read once here, during construction, because pauseGroup is built only
		// once.
		addHolder(pauseGroup, width*0.23f, height*0.93f);
		addPieceHolder(pauseGroup, width*0.77f, height*0.93f, game.gameState.getPreviewPiece());
		
		countdownLabel = new com.badlogic.gdx.e.a.b.h("", labelStyle);
		countdownLabel.c(1);

		// isMultiplayer is read once at construction, so pauseGroup keeps this layout for the
		// overlay's lifetime.
		if (!game.isMultiplayer) {
			com.badlogic.gdx.e.a.b.f paused = new com.badlogic.gdx.e.a.b.f(pausedLabel);
			paused.G();
			paused.b(true);
			paused.a(width/2f, height/3f*2.2f);
			paused.f(1.8f);
			pauseGroup.b(paused);
		} else {
			com.badlogic.gdx.e.a.b.h title = new com.badlogic.gdx.e.a.b.h("Play Resumes in", labelStyle);
			title.c(1);
			com.badlogic.gdx.e.a.b.f title2 = new com.badlogic.gdx.e.a.b.f(title);
			title2.G();
			title2.b(true);
			title2.a(width/2f, height/10f*8.5f);
			title2.f(0.8f);
			pauseGroup.b(title2);
			
			com.badlogic.gdx.e.a.b.f countdown = new com.badlogic.gdx.e.a.b.f(countdownLabel);
			countdown.G();
			countdown.b(true);
			countdown.a(width/2f, height/10f*7.5f);
			countdown.f(1.5f);
			pauseGroup.b(countdown);
			
			com.badlogic.gdx.e.a.b.h exit;
			// isRankedMatch and getBonusReward are also read only at construction. With a bonus of
			// 50, the text reads "If you exit\nyou lose 50 pts".
			if (app.getServices().isRankedMatch()) {
				exit = new com.badlogic.gdx.e.a.b.h("If you exit\nyou lose "+app.getBonusReward()+" pts", labelStyle);
			} else {
				exit = new com.badlogic.gdx.e.a.b.h("If you exit\nmatch will end", labelStyle);
			}
			exit.c(1);
			com.badlogic.gdx.e.a.b.f exitLabel = new com.badlogic.gdx.e.a.b.f(exit);
			exitLabel.G();
			exitLabel.b(true);
			exitLabel.a(width/2f, height/10f*6.0f);
			exitLabel.f(0.8f);
			pauseGroup.b(exitLabel);
		}

		// RESUME and EXIT are added in both modes, after the mode-specific texts.
		com.badlogic.gdx.e.a.b.y okButton = createButton("RESUME", height/10f*3.5f);
		okButton.a(new ResumeButtonListener(this));
		pauseGroup.b(okButton);

		com.badlogic.gdx.e.a.b.y exitButton = createButton("EXIT", height/10f*1.5f);
		exitButton.a(new ExitButtonListener(this));
		pauseGroup.b(exitButton);
	}

	public void showPause() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showPause");
		// The event label is "Multiplayer_Compete" for ranked matches, "Multiplayer" for other
		// multiplayer games, and "Level" for single player.
		if (game.isMultiplayer) {
			if (app.getServices().isRankedMatch()) {
				app.getServices().trackEvent("Game", "Pause", "Multiplayer_Compete", null);
			} else {
				app.getServices().trackEvent("Game", "Pause", "Multiplayer", null);
			}
		} else {
		app.getServices().trackEvent("Game", "Pause", "Level", null);
		}

		stage.b(pauseGroup);
	}

	public void showStartGame(int delay) {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showStartGame");
		// ids and values are paired by index: 3 is the level title, 4 is the color count as a
		// string, 5 is the difficulty id, and 6 is the fall-type id.
		int[] ids = {3, 4, 5, 6};
		String[] values;
		values = new String[] {
				game.gameState.getLevelTitle(),
				String.valueOf(game.gameState.getColorCount()),
				game.gameState.getDifficultyId(),
				game.gameState.getFallTypeId()
		};
		// Multiplayer is checked before demo mode. Ranked games give "Game_Start_Multiplayer_"
		// plus the level key, other multiplayer games give "Game_Start_Friend_" plus the key, demo
		// gives "Game_Start_Demo" with no key, and all remaining cases give "Game_Start_" plus the
		// key.
		if (game.isMultiplayer) {
			if (app.getServices().isRankedMatch()) {
				app.getServices().trackEventWithDimensions("Game_Start_Multiplayer_"+game.gameState.getLevelKey(), ids, values);
			} else {
				app.getServices().trackEventWithDimensions("Game_Start_Friend_"+game.gameState.getLevelKey(), ids, values);
			}
		} else if (game.isDemoMode) {
			app.getServices().trackEventWithDimensions("Game_Start_Demo", ids, values);
		} else {
			app.getServices().trackEventWithDimensions("Game_Start_"+game.gameState.getLevelKey(), ids, values);
		}
		
		final com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();

		group.b(createDimmedBackground(1f));
		
		com.badlogic.gdx.e.a.b.h title = new com.badlogic.gdx.e.a.b.h(game.gameState.getLevelTitle(), labelStyle);
		title.c(1);
		com.badlogic.gdx.e.a.b.f title2 = new com.badlogic.gdx.e.a.b.f(title);
		title2.G();
		title2.b(true);
		title2.a(width/2f, height/10f*8.5f);
		title2.f(2.0f);
		group.b(title2);

		com.badlogic.gdx.e.a.b.h second = new com.badlogic.gdx.e.a.b.h(game.gameState.getColorsText(), labelStyle);
		second.c(1);
		com.badlogic.gdx.e.a.b.f second2 = new com.badlogic.gdx.e.a.b.f(second);
		second2.G();
		second2.b(true);
		second2.a(width/2f, height/10f*5.5f);
		second2.f(2.0f);
		group.b(second2);

		com.badlogic.gdx.e.a.b.h third = new com.badlogic.gdx.e.a.b.h(game.gameState.getDifficultyText(), labelStyle);
		third.c(1);
		com.badlogic.gdx.e.a.b.f third2 = new com.badlogic.gdx.e.a.b.f(third);
		third2.G();
		third2.b(true);
		third2.a(width/2f, height/10f*3.5f);
		third2.f(2.0f);
		group.b(third2);

		com.badlogic.gdx.e.a.b.h fourth = new com.badlogic.gdx.e.a.b.h(game.gameState.getFallTypeText(), labelStyle);
		fourth.c(1);
		com.badlogic.gdx.e.a.b.f fourth2 = new com.badlogic.gdx.e.a.b.f(fourth);
		fourth2.G();
		fourth2.b(true);
		fourth2.a(width/2f, height/10f*1.5f);
		fourth2.f(2.0f);
		group.b(fourth2);
		
		com.badlogic.gdx.e.a.b.h colorsText = new com.badlogic.gdx.e.a.b.h("Colors:", labelStyle);
		colorsText.c(1);
		com.badlogic.gdx.e.a.b.f colorsLabel = new com.badlogic.gdx.e.a.b.f(colorsText);
		colorsLabel.G();
		colorsLabel.b(true);
		colorsLabel.a(width/2f, height/10f*6.5f);
		colorsLabel.f(1.0f);
		group.b(colorsLabel);

		com.badlogic.gdx.e.a.b.h difficultyText = new com.badlogic.gdx.e.a.b.h("Difficulty:", labelStyle);
		difficultyText.c(1);
		com.badlogic.gdx.e.a.b.f difficultyLabel = new com.badlogic.gdx.e.a.b.f(difficultyText);
		difficultyLabel.G();
		difficultyLabel.b(true);
		difficultyLabel.a(width/2f, height/10f*4.5f);
		difficultyLabel.f(1.0f);
		group.b(difficultyLabel);

		com.badlogic.gdx.e.a.b.h fallTypeText = new com.badlogic.gdx.e.a.b.h("Fall Type:", labelStyle);
		fallTypeText.c(1);
		com.badlogic.gdx.e.a.b.f fallTypeLabel = new com.badlogic.gdx.e.a.b.f(fallTypeText);
		fallTypeLabel.G();
		fallTypeLabel.b(true);
		fallTypeLabel.a(width/2f, height/10f*2.5f);
		fallTypeLabel.f(1.0f);
		group.b(fallTypeLabel);

		stage.b(group);

		// delay is in milliseconds: 200 becomes 0.2.
		float showTime = (float) delay / 1000;
		//Limit the time subtracted from the display duration
		final float MAX_SHOW_TIME = 0.5f;
		// Only the upper bound is clamped. A delay of 2000 becomes 0.5, but a negative delay gives
		// a negative showTime and makes the wait longer than 3.9.
		if (showTime > MAX_SHOW_TIME) {
			showTime = MAX_SHOW_TIME;
		}
		// The wait is 3.9 minus showTime: 3.7 for a 200 ms delay, and 3.4 once clamped at 0.5.
		// After it, a ClearAdFlagTask for this overlay runs.
		group.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(1f),
				com.badlogic.gdx.e.a.a.a.d(3.9f-showTime),
				com.badlogic.gdx.e.a.a.a.b(0f, 0.1f),
				com.badlogic.gdx.e.a.a.a.a(new ClearAdFlagTask(this)),
				com.badlogic.gdx.e.a.a.a.a()
				));
	}

	public void showTutorial(int tutorialStep, com.badlogic.gdx.graphics.g2d.TextureAtlas atlas) {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showTutorial");
		// The three entries are looked up by name in the atlas argument, not in the atlas given to
		// the constructor.
		Tutorial tutorial = new Tutorial(this, new com.badlogic.gdx.e.a.c.n(atlas.a("tooltip")), new com.badlogic.gdx.e.a.c.n(atlas.a("tooltip2")), new com.badlogic.gdx.e.a.c.n(atlas.a("tooltipTouch")));
		tutorial.start(tutorialStep);		
	}

	public void showFriendEndGame(boolean win) {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showEndGameFriend");

		// The friend result always attaches okGroup and never earns xp or shows a retry choice.
		showEndGameMessage(win, "_Friend");
		updateScoreLabels();
		
		endGameGroup.b(okGroup);
		stage.b(endGameGroup);
	}
	
	public void showEndGame(boolean win, int xp, int previousProgress) {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showEndGame "+xp);

		showEndGameMessage(win, "");
		
		// Only a positive xp reaches the experience text, the unlock check and okGroup. An xp of 0
		// or less falls through to retryGroup.
		if (xp > 0) {
			//Experience gain
			showExperienceGain(xp);
	
			//Crossing 10 for the first time leaves the multiplayer unlock pending
			if (previousProgress < 10 && app.getProgress() >= 10) {
				// The test compares against 10: previousProgress 9 with getProgress() 11 sets the
				// flag, while previousProgress 10 does not.
				pendingUnlock = true;
			}
			//Continue with OK button
			endGameGroup.b(okGroup);
		} else {
			endGameGroup.b(retryGroup);
			
			if (!win) {
				// A win without xp keeps whatever text retryLabel currently holds.
				retryLabel.a("Retry?");
			}
		}
		
		//Scores
		updateScoreLabels();
		
		stage.b(endGameGroup);
	}

	public void showMultiplayerEndGame(boolean win, int score, int add, int bonusScore, boolean isNewScore, int xp) {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showEndGameMultiplayer");

		showEndGameMessage(win, "_Multiplayer");

		// recordScore and earnedExperience change only for a new score, and showNewRecord reads
		// them later.
		if (isNewScore) {
			//Experience gain
			earnedExperience = xp;
			recordScore = score;
		}
		
		//Multiplayer scores
		showScorePopups(win, score, bonusScore, isNewScore, xp);
		
		//Scores
		updateScoreLabels();
		
		// Multiplayer results always continue through okGroup.
		endGameGroup.b(okGroup);
		stage.b(endGameGroup);
	}

	public void hidePause() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: hidePause");
		// In multiplayer, waitingGroup is handed to the stage right after clearing. In single
		// player, nothing follows.
		clearOverlays();
		
		if (game.isMultiplayer) {
			showWaiting();
		}
	}
	
	public void setCountdown(int seconds) {
		// A repeat of the last value does nothing. Because lastCountdown starts at 0, a first call
		// with 0 leaves the text empty.
		if (lastCountdown != seconds) {
			lastCountdown = seconds;
			countdownLabel.a(String.valueOf(seconds));
		}
	}
	
	public void showWaiting() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showWaiting");
		// Unlike showError, this does not call clearOverlays first.
		stage.b(waitingGroup);
	}

	public void showError() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showError");
		// getStatus() is queried separately for each comparison.
		clearOverlays();
		//11: local connection lost, 12: opponent connection lost
		if (app.getServices().getStatus() == 11) {
			// The penalty is added only in ranked matches. With a bonus of 50, the text ends with
			// "\n\nPENALTY\n-50".
			String penalty = "";
			if (app.getServices().isRankedMatch()) {
				penalty = "\n\nPENALTY"+"\n-"+app.getBonusReward();
				app.getServices().trackEvent("Game", "Error", "Network_Compete", null);
			} else {
				app.getServices().trackEvent("Game", "Error", "Network", null);
			}
			errorLabel.a("YOU LOST\nNETWORK\nCONNECTION"+penalty);
		} else if (app.getServices().getStatus() == 12){
			app.getServices().trackEvent("Game", "Error", "Network_Remote", null);
			errorLabel.a("YOUR OPPONENT\nLOST NETWORK\nCONNECTION");
		}
		stage.b(errorGroup);
		
		// The sequence ends by running a ShowFeedbackTask built with this overlay.
		errorGroup.a(com.badlogic.gdx.e.a.a.a.a(
				com.badlogic.gdx.e.a.a.a.d(2f), 
				com.badlogic.gdx.e.a.a.a.b(0.5f),
				com.badlogic.gdx.e.a.a.a.a(new ShowFeedbackTask(this)))
				);
	}

	/**
	 * Schedule game over screen hiding after a while, allowing user to see it for 3 seconds.
	 */
	public void scheduleHide() {		
		// The sequence is set on the stage itself rather than on one group, and it ends with a
		// MenuHideTask for this overlay.
		stage.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.d(3f),  
				com.badlogic.gdx.e.a.a.a.a(new MenuHideTask(this))
				));
	}

	/**
	 * Show tutorial end game congratulations.
	 */
	public void showEndTutorial() {
		com.badlogic.gdx.Gdx.a.c(getClass().getSimpleName(), "####Pause: showEndTutorial");
		final com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();

		group.b(createDimmedBackground(1f));

		com.badlogic.gdx.e.a.b.h tipsLabel = new com.badlogic.gdx.e.a.b.h("TUTORIAL\nFINISHED!", labelStyle);
		tipsLabel.c(1);
		com.badlogic.gdx.e.a.b.f tips = new com.badlogic.gdx.e.a.b.f(tipsLabel);
		tips.G();
		tips.b(true);
		tips.a(width/2f, height/10f*8.7f);
		tips.f(1.1f);
		group.b(tips);

		com.badlogic.gdx.e.a.b.h content = new com.badlogic.gdx.e.a.b.h("Now you can\nstart playing\nor\nwatch some\ndemo matches\nto learn more\nadvanced playing\ntechniques", labelStyle);
		content.c(1);
		com.badlogic.gdx.e.a.b.f tips2 = new com.badlogic.gdx.e.a.b.f(content);
		tips2.G();
		tips2.b(true);
		tips2.a(width/2f, height/10f*5.0f);
		tips2.f(0.65f);
		group.b(tips2);

		com.badlogic.gdx.e.a.b.y okButton = createButton("OK", height/10f*0.75f);
		okButton.a(new AdOkExitListener(this));
		group.b(okButton);

		//Experience level 1 gain
		if(!app.isStateSet(1)) {
			// advanceState(1) runs before tracking, so any later call finds state 1 set and only
			// reports "Tutorial_End".
			app.advanceState(1);
			// The XP range is sent as dimension 2, following the same pattern as win events in
			// showEndGameMessage.
			String xpRange = app.getPageRange();
			if (xpRange != null) {
				app.getServices().trackEventWithDimension("Tutorial_End_Exp", 2, xpRange);
			} else {
				app.getServices().trackEvent("Tutorial_End_Exp");
			}

			final com.badlogic.gdx.e.a.e group2 = new com.badlogic.gdx.e.a.e();

			group2.b(createDimmedBackground(1f));

			com.badlogic.gdx.e.a.b.h excitementText = new com.badlogic.gdx.e.a.b.h("GREAT!", labelStyle);
			excitementText.c(1);
			com.badlogic.gdx.e.a.b.f label = new com.badlogic.gdx.e.a.b.f(excitementText);
			label.G();
			label.b(true);
			label.a(width/2f, height/10f*8.7f);
			label.f(1.5f);
			group2.b(label);

			com.badlogic.gdx.e.a.b.h xpLabel = new com.badlogic.gdx.e.a.b.h("1", labelStyle);
			xpLabel.c(1);
			com.badlogic.gdx.e.a.b.f label2 = new com.badlogic.gdx.e.a.b.f(xpLabel);
			label2.G();
			label2.b(true);
			label2.a(width/2f, height/10f*5.3f);
			label2.f(1.4f);
			group2.b(label2);
			
			com.badlogic.gdx.e.a.b.h title = new com.badlogic.gdx.e.a.b.h("You earned\n\n\n\nexperience\npoint!", labelStyle);
			title.c(1);
			com.badlogic.gdx.e.a.b.f title2 = new com.badlogic.gdx.e.a.b.f(title);
			title2.G();
			title2.b(true);
			title2.a(width/2f, height/10f*5.0f);
			title2.f(0.85f);
			group2.b(title2);
			
			group2.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(1f),
					com.badlogic.gdx.e.a.a.a.d(5.5f),
					com.badlogic.gdx.e.a.a.a.b(0f, 0.1f),
					com.badlogic.gdx.e.a.a.a.a()
					));
			
			// group2 is attached inside group rather than handed to the stage, and only on the
			// first tutorial completion.
			group.b(group2);
		} else {
			app.getServices().trackEvent("Tutorial_End");
		}

		stage.b(group);

		group.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(0f),
				com.badlogic.gdx.e.a.a.a.d(3f),
				com.badlogic.gdx.e.a.a.a.a(1f)
				));
	}

	/**
	 * Show demo mode hint.
	 */
	public void showDemoHint() {
		// demoGroup is assigned only in showDemoMode, so showDemoMode must run before this. The
		// flag makes every later call do nothing.
		if (!demoHintShown) {
			demoHintShown = true;
			// The sequence ends with a ClearFlagTask for this overlay.
			demoGroup.a(com.badlogic.gdx.e.a.a.a.a(com.badlogic.gdx.e.a.a.a.a(0f), 
					com.badlogic.gdx.e.a.a.a.d(0.3f), 
					com.badlogic.gdx.e.a.a.a.b(1f, 0.1f),
					com.badlogic.gdx.e.a.a.a.d(3.3f),
					com.badlogic.gdx.e.a.a.a.b(0f, 0.1f),
					com.badlogic.gdx.e.a.a.a.a(new ClearFlagTask(this))));
		}
	}
	
	public void showDemoMode() {
		com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();

		// Each call creates a new demoGroup and drops the reference to the one from an earlier
		// call.
		demoGroup = new com.badlogic.gdx.e.a.e();

		demoGroup.b(createPauseBackground());

		com.badlogic.gdx.e.a.b.h jumbotron = new com.badlogic.gdx.e.a.b.h("In DEMO mode\nyou can only\nWATCH the\ncomputer playing\nagainst itself", labelStyle);
		jumbotron.c(1);
		com.badlogic.gdx.e.a.b.f jumbotronLabel2 = new com.badlogic.gdx.e.a.b.f(jumbotron);
		jumbotronLabel2.G();
		jumbotronLabel2.b(true);
		jumbotronLabel2.a(width/2f, height*0.5f);
		jumbotronLabel2.f(0.75f);
		demoGroup.b(jumbotronLabel2);
		//Hint starts hidden
		demoGroup.a(com.badlogic.gdx.e.a.a.a.a(0f));

		group.b(demoGroup);

		com.badlogic.gdx.e.a.b.h title = new com.badlogic.gdx.e.a.b.h("DEMO MODE", labelStyle);
		title.c(1);
		com.badlogic.gdx.e.a.b.f title2 = new com.badlogic.gdx.e.a.b.f(title);
		title2.G();
		title2.b(true);
		title2.a(width/2f, height*0.975f);
		title2.f(0.75f);
		group.b(title2);

		// Unlike createButton, this one is built directly from buttonUp, buttonDown, buttonUp and
		// buttonFont. The inherited padding, width and height are then cut to 0.5, 0.7 and 0.7 of
		// their values.
		com.badlogic.gdx.e.a.b.y endButton = new com.badlogic.gdx.e.a.b.y("EXIT", new com.badlogic.gdx.e.a.b.z(buttonUp, buttonDown, buttonUp, buttonFont));

		endButton.g(buttonPadding/2f);
		endButton.e(buttonWidth*0.7f);
		endButton.d(buttonHeight*0.7f);

		endButton.a(width/2f-endButton.k()/2f, height*0.045f-endButton.l()/2f);

		endButton.a(new ExitAnalyticsListener(this));
		// The value grows with height: 800 gives 0.7 and 1600 gives 1.4.
		endButton.U().g(height/800f*0.7f);

		group.b(endButton);

		stage.b(group);
	}
	
	/**
	 * Ask user if he wants to pause or stop tutorial.
	 */
	public void showTutorialPause() {
		app.getServices().trackEvent("Game", "Pause", "Tutorial", null);
		final com.badlogic.gdx.e.a.e group = new com.badlogic.gdx.e.a.e();

		group.b(createPauseBackground());

		com.badlogic.gdx.e.a.b.h title = new com.badlogic.gdx.e.a.b.h("TUTORIAL\nPAUSED", labelStyle);
		title.c(1);
		com.badlogic.gdx.e.a.b.f title2 = new com.badlogic.gdx.e.a.b.f(title);
		title2.G();
		title2.b(true);
		title2.a(width/2f, height/10f*8.0f);
		title2.f(1.5f);
		group.b(title2);

		com.badlogic.gdx.e.a.b.h text = new com.badlogic.gdx.e.a.b.h("If you exit from\ntutorial you can\nrestart it from\nSettings menu", labelStyle);
		text.c(1);
		com.badlogic.gdx.e.a.b.f text2 = new com.badlogic.gdx.e.a.b.f(text);
		text2.G();
		text2.b(true);
		text2.a(width/2f, height/10f*5.5f);
		text2.f(0.6f);
		group.b(text2);

		com.badlogic.gdx.e.a.b.y okButton = createButton("RESUME", height/10f*2.75f);
		okButton.a(new ResumeConfirmListener(this));
		group.b(okButton);

		com.badlogic.gdx.e.a.b.y exitButton = createButton("EXIT", height/10f*1.0f);
		exitButton.a(new ExitConfirmListener(this));
		group.b(exitButton);

		// showModal is used instead of stage.b, unlike every other overlay here.
		showModal(group);
	}

	
	public boolean isInactive() {
		// This is simply the inverse of the inherited isShowing().
		return !isShowing();
	}
}
