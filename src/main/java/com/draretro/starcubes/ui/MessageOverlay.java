/*
 * Creates HUD labels and ring images and passes them to the stage it was given, for countdown,
 * result, point and warning messages. Four fixed labels and both ring images are built once in the
 * constructor and reused by each call, while score and message labels are built per call. The
 * countdown methods combine numbers and Runnable tasks through a.a; those tasks play the ready and
 * go sounds and call game.changeState(-1). showXpRecord and showResults run showReadyGo with
 * timeMultiplier raised by 4 and 8, then add their own labels.
 */
package com.draretro.starcubes.ui;

import com.badlogic.gdx.e.a.a.a;
import com.badlogic.gdx.e.a.b.f;
import com.badlogic.gdx.e.a.b.g;
import com.badlogic.gdx.e.a.b.h;
import com.badlogic.gdx.e.a.j;
import com.badlogic.gdx.graphics.g2d.ag;
import com.badlogic.gdx.utils.bt;
import com.draretro.starcubes.BoardState;
import com.draretro.starcubes.GameScreen2;
import com.draretro.starcubes.PlayerBoard;

public class MessageOverlay {
    final PlayerBoard game;
	final GameScreen2 screen;
    final BoardState boardState;
	private final j stage;
	private h warpLabel;
	private h blackHoleLabel;
	private h readyLabel;
	private h goLabel;
	private g leftImage;
	private g rightImage;

	public MessageOverlay( PlayerBoard game, GameScreen2 screen, BoardState boardState, j stage, ag leftRingRef, ag rightRingRef ) {
		super();
		this.game = game;
		this.screen = screen;
		this.boardState = boardState;
		this.stage = stage;
		// The four fixed labels are built once and shared; every call to showReadyGo,
		// showWarpSpeed or showBlackHole wraps the same label in a new f.
		this.warpLabel = new h( "WARP\nSPEED", this.game.hudLabel );
		this.warpLabel.c( 1 );
		this.blackHoleLabel = new h( "BLACK\nHOLE", this.game.hudLabel );
		this.blackHoleLabel.c( 1 );
		this.readyLabel = new h( "READY?\n ", this.game.hudLabel );
		this.readyLabel.c( 1 );
		this.goLabel = new h( " \nGO!", this.game.hudLabel );
		this.goLabel.c( 1 );
		this.leftImage = new g( leftRingRef );
		this.rightImage = new g( rightRingRef );
	}

	public void startCountdown() {
		// RestartLevelTask calls game.changeState(-1); here it follows the value 3f in the
		// sequence given to stage.a.
		stage.a( a.a( a.d( 3f ), a.a( new RestartLevelTask( this ) ) ) );
	}

	public void showReadyGo( int avgMs, float timeMultiplier ) {
		// avgMs becomes seconds capped at 0.5, so 300 gives 0.3 and 800 gives 0.5; each timing
		// value below subtracts this, so none drops by more than half.
		float avg = avgMs / 1000f;
		if ( avg > 0.5f ) {
			avg = 0.5f;
		}
		// rightImage is one shared g, so each call reconfigures the same object and passes it to
		// stage.b again.
		rightImage.d( stage.h() );
		rightImage.e( stage.i() - screen.scale );
		// Only in mode 2, and then only past level 0 unless multiplayer or the tutorial, is scale
		// also passed to rightImage.c.
		if ( (boardState.mode == 2)  && ((boardState.playerIndex != 0) || screen.isMultiplayer || screen.isTutorialMode)) {
			rightImage.c( screen.scale );
		}
		// With timeMultiplier 0 and avg 0.3 this gives 2.3; the same pattern gives 0.4 for the
		// ready label and 1.5 for the go label.
		rightImage.a( a.a( a.a( 0.4f ), a.d( 2.6f + timeMultiplier - avg ), a.b( 0f, 0.1f ),
				a.a() ) );
		stage.b( rightImage );

		f readyActor = new f( readyLabel );
		readyActor.G();
		readyActor.f( 3f );
		readyActor.b( true );
		readyActor.d( 0, 0 );
		readyActor.a( game.screenWidth / 2f, game.screenHeight / 2f );
		readyActor.a( a.a( a.a( 0.0f ), a.d( 0.7f + timeMultiplier - avg ),
				a.a( new ShowLeftMessageTask( this ) ), a.b( 1, 0.1f ), a.d( 1.8f ),
				a.b( 0, 0.1f ), a.a() ) );
		stage.b( readyActor );

		f goActor = new f( goLabel );
		goActor.G();
		goActor.f( 0.2f );
		goActor.b( true );
		goActor.d( 0, 0 );
		goActor.a( game.screenWidth / 2f, game.screenHeight / 2f );
		goActor.a( a.a( a.a( 0.0f ), a.d( 1.8f + timeMultiplier - avg ), a.a( 1f ),
				a.a( 3f, 3f, 0.3f ), a.a( new ShowRightMessageTask( this ) ), a.d( 0.5f ), a
						.b( 0, 0.1f ), a.a( new RestartLevelAfterWarpTask( this ) ), a.a() ) );
		stage.b( goActor );
	}

	public void showXpRecord( int avgMs, float timeMultiplier, int xp, int record ) {
		// timeMultiplier plus 4 is passed on, so with timeMultiplier 0 and avg 0.3 showReadyGo
		// uses 6.3, 4.4 and 5.5 while the XP label uses 0.4.
		showReadyGo( avgMs, 4f + timeMultiplier );

		float avg = avgMs / 1000f;
		if ( avg > 0.5f ) {
			avg = 0.5f;
		}

		h xpLabel = new h( "XP: " + xp + "\nRecord: " + record, this.game.hudLabel );
		xpLabel.c( 1 );
		f xpActor = new f( xpLabel );
		xpActor.G();
		xpActor.f( 1.6f );
		xpActor.b( true );
		xpActor.d( 0, 0 );
		xpActor.a( game.screenWidth / 2f, game.screenHeight / 2f );
		xpActor.a( a.a( a.a( 0.0f ), a.d( 0.7f + timeMultiplier - avg ), a.b( 1, 0.1f ),
				a.d( 3.1f ), a.b( 0, 0.1f ), a.d( 2.7f ), a.a() ) );
		stage.b( xpActor );
	}

	public void showResults( int avgMs, float timeMultiplier, int xp, int score, int record,
			int reward ) {
		showReadyGo( avgMs, 8f + timeMultiplier );

		float avg = avgMs / 1000f;
		if ( avg > 0.5f ) {
			avg = 0.5f;
		}

		h xpLabel =
				new h( "XP: " + xp + "\nScore: " + score + "\nRecord: " + record, this.game.hudLabel );
		xpLabel.c( 1 );
		f xpActor = new f( xpLabel );
		xpActor.G();
		xpActor.f( 1.6f );
		xpActor.b( true );
		xpActor.d( 0, 0 );
		xpActor.a( game.screenWidth / 2f, game.screenHeight / 2f );
		xpActor.a( a.a( a.a( 0.0f ), a.d( 0.7f + timeMultiplier - avg ), a.b( 1, 0.1f ),
				a.d( 3.1f ), a.b( 0, 0.1f ), a.d( 6.7f ), a.a() ) );
		stage.b( xpActor );

		h rewardLabel = new h( "WIN REWARD:\n" + reward + " pts", this.game.hudLabel );
		rewardLabel.c( 1 );
		f rewardActor = new f( rewardLabel );
		rewardActor.G();
		rewardActor.f( 1.6f );
		rewardActor.b( true );
		rewardActor.d( 0, 0 );
		rewardActor.a( game.screenWidth / 2f, game.screenHeight / 2f );
		// The reward label's value is 4 + timeMultiplier + 0.7 - avg, for example 4.4 with
		// timeMultiplier 0 and avg 0.3, against 0.4 for the XP label.
		rewardActor.a( a.a( a.a( 0.0f ), a.d( 4f + timeMultiplier + 0.7f - avg ),
				a.b( 1, 0.1f ), a.d( 3.1f ), a.b( 0, 0.1f ), a.d( 2.7f ), a.a() ) );
		stage.b( rewardActor );
	}

	public void showPoints( bt pointsText, int points, int bonus ) {
		// The Effect from game.effectPool.d() is initialised with the text and numbers before
		// game.effects.a receives it.
		Effect effect = game.effectPool.d();
		effect.init( pointsText, points, bonus );
		game.effects.a( effect );
	}

	public void showMessage( String message ) {
		h messageLabel = new h( message, this.game.hudLabel );
		messageLabel.c( 1 );
		f messageActor = new f( messageLabel );
		messageActor.G();
		messageActor.b( true );
		messageActor.d( 0, 0 );
		messageActor.a( game.screenWidth / 2f, game.screenHeight / 2f );
		messageActor.a( a.a( a.a( 4f, 4f, 1f ), a.d( 2f ), a.a() ) );
		stage.b( messageActor );
	}

	public void showMessageAt( String message, Float duration ) {
		h messageLabel = new h( message, this.game.hudLabel );
		messageLabel.c( 1 );
		f messageActor = new f( messageLabel );
		messageActor.G();
		messageActor.f( 0.6f );
		messageActor.b( true );
		messageActor.d( 0, 0 );
		// The second coordinate is 0.91 of screenHeight, 728 when it is 800, where the other
		// messages use half the height.
		messageActor.a( game.screenWidth / 2f, game.screenHeight * 0.91f );
		messageActor.a( a.a( a.d( duration ), a.a() ) );
		stage.b( messageActor );
	}
	
	public void showWarpIntro() {
		// leftImage is one shared g, passed to stage.b again on each call before showWarpSpeed
		// adds the warp label.
		leftImage.d( stage.h() );
		leftImage.e( stage.i() );
		leftImage.a( a.a( a.a( 1f ), a.b( 0f, 0.6f ), a.a() ) );
		stage.b( leftImage );

		showWarpSpeed();
	}
	
	public void showWarpSpeed() {
		f warpActor = new f( warpLabel );
		warpActor.G();
		warpActor.b( true );
		warpActor.d( 0, 0 );
		warpActor.a( game.screenWidth / 2f, game.screenHeight / 2f );
		warpActor.a( a.a( a.a( 4f, 4f, 1f ), a.b( 0, 0.2f ), a.a() ) );
		stage.b( warpActor );
	}

	public void showBlackHole() {
		f blackHoleActor = new f( blackHoleLabel );
		blackHoleActor.G();
		blackHoleActor.b( true );
		blackHoleActor.d( 0, 0 );
		blackHoleActor.a( game.screenWidth / 2f, game.screenHeight / 2f );
		blackHoleActor.a( a.a( a.a( 4f, 4f, 1f ), a.b( 0, 0.2f ), a.a() ) );
		stage.b( blackHoleActor );
	}
}
