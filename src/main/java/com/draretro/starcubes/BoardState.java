package com.draretro.starcubes;

/**
 * The game state of one board: status, counts, the HUD timers and the charges received from the
 * opponent. It is also the sound source of the board (player, speedModifier).
 */
public class BoardState {

	public int player, aiLevel, mode, playerIndex, speedModifier, cursorColumn;

	/**
	 * Flash length of the HUD meters, in ms.
	 */
	public int timer = 1000;

	public boolean countLimited, leftShown, rightShown;
	public boolean leftTopFlag, leftMidFlag, leftBotFlag, rightTopFlag;
	public boolean redIdleRingActive, blueIdleRingActive, greenIdleRingActive;
	public boolean redActiveRingDone, blueActiveRingDone, greenActiveRingDone;

	public CountdownTimer counter = new CountdownTimer(1000), bigTextFlag = new CountdownTimer(600),
			comboMeter = new CountdownTimer(1000), leftMeter = new CountdownTimer(1000),
			rightMeter = new CountdownTimer(1000), chainMeter = new CountdownTimer(600),
			lowerMeter = new CountdownTimer(600), leftFlash = new CountdownTimer(600),
			rightFlash = new CountdownTimer(600), dropAnim = new CountdownTimer(600),
			highlightSlot = new CountdownTimer(5000), waitGauge = new CountdownTimer(8000),
			topCounter = new CountdownTimer(30000), sideMeter = new CountdownTimer(600),
			bigNumberFlash = new CountdownTimer(600), level = new CountdownTimer(1600),
			idleTimer = new CountdownTimer(2000), activeTimer = new CountdownTimer(10000);

	/**
	 * Fly-in of the tetromino markers T J Z O S L I.
	 */
	public CountdownTimer[] pieces = new CountdownTimer[7];

	/**
	 * The sender plays its send through animator.play(n), the receiver shows what comes in
	 * through scoreView.show(n, kind); both are this state.
	 */
	public final BoardState animator = this, scoreView = this;

	/**
	 * Time left of the received warp (0), black hole (1) and slowdown (2); slowdown is topCounter.
	 */
	final CountdownTimer[] bonus = { new CountdownTimer(10000), new CountdownTimer(3000), topCounter };

	/**
	 * Lasers of a send.
	 */
	final CountdownTimer laser = new CountdownTimer(700);

	final CountdownTimer[] all;

	CubeGrid feeder;

	int status, queue, score, multiCount, directionCount, tetroCount, bonusLevel, sideCount, slowCount,
			rounds;
	boolean running, winner, waiting, lost;
	final int[] charges = new int[3];
	final int[] pieceCounts = new int[7];
	final float[] pieceXs = new float[7], pieceYs = new float[7], pieceAngles = new float[7];

	BoardState(int player, int aiLevel) {
		this.player = player;
		this.aiLevel = aiLevel;
		mode = player;
		playerIndex = aiLevel;
		for (int i = 0; i < 7; i++)
			pieces[i] = new CountdownTimer(800);
		all = new CountdownTimer[] { counter, bigTextFlag, comboMeter, leftMeter, rightMeter, chainMeter,
				lowerMeter, leftFlash, rightFlash, dropAnim, highlightSlot, waitGauge, topCounter, sideMeter,
				bigNumberFlash, level, idleTimer, activeTimer, bonus[0], bonus[1], laser, pieces[0], pieces[1],
				pieces[2], pieces[3], pieces[4], pieces[5], pieces[6] };
	}

	/**
	 * The sender's lasers fire; the size of the send sets the level of the next round's bonus
	 * cube.
	 */
	public void play(int count) {
		bonusLevel = Math.min(count / 4, 4);
		laser.start();
	}

	/**
	 * Received cubes go into row 1 of the feeder by column.
	 */
	public void show(int count, int kind) {
		if (feeder.receive(count) > 0) {
			dropAnim.start();
			chainMeter.start();
			leftTopFlag = true;
			leftFlash.start();
		}
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		// Dropping from -13 ends the send, once the receiver has read the queue and its counts.
		if (this.status == -13 && status == -1) {
			queue = multiCount = directionCount = tetroCount = 0;
			leftShown = rightShown = false;
		}
		this.status = status;
	}

	public boolean isPieceActive() {
		return running && (waiting || level.isActive());
	}

	public boolean isWinner() {
		return winner;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean isPlaying() {
		return running;
	}

	/**
	 * Waiting cubes blink only in the last 2 seconds before they fall.
	 */
	public boolean isFlashDisabled() {
		return !waitGauge.isActive() || waitGauge.getRemainingMillis() > 2000;
	}

	public boolean isShifting() {
		return dropAnim.isActive();
	}

	public float getShift() {
		float p = dropAnim.getProgress();
		return 0.1f * (1 - p) * (float) Math.sin(p * 30);
	}

	public int getPendingCubes() {
		return queue;
	}

	public void addSpecial(int index, int count) {
		charges[index] += count;
	}

	public int getMultiCount() {
		return multiCount;
	}

	public int getDirectionCount() {
		return directionCount;
	}

	public int getTetroGroupCount() {
		return tetroCount;
	}

	public int queuedCount() {
		return queue;
	}

	public int mainCount() {
		return score;
	}

	/**
	 * No explanatory sequence runs on a board, so the phase stays 0.
	 */
	public int phase() {
		return 0;
	}

	public int leftBonusCount() {
		return directionCount;
	}

	public int rightBonusCount() {
		return multiCount;
	}

	public int chainCount() {
		int sum = 0;
		for (int count : feeder.incoming)
			sum += count;
		return sum;
	}

	public int sideCount() {
		return sideCount;
	}

	public int bonusCount() {
		return slowCount;
	}

	public float pieceX(int i) {
		return pieceXs[i];
	}

	public float pieceY(int i) {
		return pieceYs[i];
	}

	public float pieceAngle(int i) {
		return pieceAngles[i];
	}

	public int pieceStatus(int i) {
		return pieceCounts[i];
	}

	/**
	 * The highest running received effect, -1 when none runs.
	 */
	public int getActiveBonus() {
		for (int i = 2; i >= 0; i--)
			if (getBonusTime(i) > 0)
				return i;
		return -1;
	}

	public int getRedBonusCount() {
		return charges[2];
	}

	public int getBlueBonusCount() {
		return charges[1];
	}

	public int getGreenBonusCount() {
		return charges[0];
	}

	public int getBonusTime(int index) {
		return bonus[index].isActive() ? Math.max(0, bonus[index].getRemainingMillis()) : 0;
	}
}
