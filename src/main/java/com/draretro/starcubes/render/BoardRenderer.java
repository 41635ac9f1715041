/*
 * Turns one player's board state into per-frame submissions to a batch of type y, with one public
 * method per overlay part: pooled effects, a queue counter column, seven tetromino markers, HUD
 * counts and icons, countdown icons, moving cube effects and a separator bar. Positions come from
 * bounds() and centerY() of cubes in BoardLayout and cells in CubeGrid, indexed up to size - 1,
 * plus the layout's left and right icon anchors. Some methods write state back: drawHud starts
 * meters, latches leftShown and rightShown, clears layout triggers and resets cell counts, and
 * drawStatusIcons records tags, so later reads in the same frame see those changes.
 */
package com.draretro.starcubes.render;

import com.badlogic.gdx.graphics.g2d.y;
import com.badlogic.gdx.utils.Array;
import com.draretro.starcubes.BoardLayout;
import com.draretro.starcubes.BoardState;
import com.draretro.starcubes.Cube;
import com.draretro.starcubes.CubeGrid;
import com.draretro.starcubes.GameScreen2;
import com.draretro.starcubes.PlayerBoard;
import com.draretro.starcubes.ui.Effect;
import com.draretro.starcubes.util.CubeEffect;

public class BoardRenderer {

    /**
     * Read for effects and effectPool, the four fonts, numberFormatter, the digit widths, isPaused
     * and showMessage.
     */
    private final PlayerBoard game;
    /**
     * Read for regions, sounds, zoom factors, scale and the multiplayer and tutorial flags; every
     * playSoundScaled call passes board as its second argument.
     */
    private final GameScreen2 assets;
    /**
     * Supplies the counts, phase, meters and flags that decide what each method submits.
     */
    private final BoardState board;
    private final BoardLayout layout;
    private final CubeGrid cells;
    /**
     * width and height are read only by drawFloor.
     */
    private final int width;
    private final int height;
    /**
     * Copied once from assets.gridSize, so a later change to gridSize does not reach this
     * renderer; size - 1 indexes the last cube or cell in layout and cells lookups.
     */
    private final int size;

    /**
     * assets must be non-null here, because gridSize is read during construction; the other
     * arguments are only stored.
     */
    public BoardRenderer(PlayerBoard game,
                         GameScreen2 assets,
                         BoardState board,
                         BoardLayout layout,
                         CubeGrid cells,
                         int width,
                         int height) {
        this.game = game;
        this.assets = assets;
        this.board = board;
        this.layout = layout;
        this.cells = cells;
        this.width = width;
        this.height = height;
        this.size = assets.gridSize;
    }

    /**
     * Walks from the highest index down to 0. That keeps lower indices valid if b(i) shrinks the
     * collection. A finished effect's index goes to b and the effect itself to effectPool.a.
     */
    public void updateEffects(float delta, y batch) {
        // update effects
        for (int i = game.effects.b - 1; i >= 0; i--) {
            Effect e = game.effects.a(i);
            // Only a true return from update removes the effect; a false one keeps it for the next
            // call.
            if (e.update(delta, batch)) {
                game.effects.b(i);
                game.effectPool.a(e);
            }
        }
    }

    /**
     * Builds a four-slot column from cubeAt(0, size - 1). Glow regions for all slots are submitted
     * on every call. Unless paused, it also submits filled regions for the slot indices counted
     * from board.queuedCount(), and a bar for the leftover amount.
     */
    public void drawCounters(y batch) {
        // QUEUE COUNT
        float counterWidth = layout.cubeAt(0, size - 1).bounds().f * 0.8f;
        float counterHeight = counterWidth;
        float queueX = layout.cubeAt(0, size - 1).bounds().c
                - (assets.cameraZoom * layout.cubeAt(0, size - 1).bounds().e);
        float queueY = layout.cubeAt(0, size - 1).bounds().d
                + (2 * layout.cubeAt(0, size - 1).bounds().f);

        // Slot k, for k from 0 to 3, sits at queueY + k * counterHeight; these glow regions are
        // submitted even while paused, so the empty slots stay visible.
        batch.a(assets.glowRegionForBoard(3),
                queueX,
                queueY + counterHeight * 3,
                counterWidth,
                counterHeight);
        batch.a(assets.glowRegionForBoard(2),
                queueX,
                queueY + counterHeight * 2,
                counterWidth,
                counterHeight);
        batch.a(assets.glowRegionForBoard(1),
                queueX,
                queueY + counterHeight,
                counterWidth,
                counterHeight);
        batch.a(assets.glowRegionForBoard(0),
                queueX,
                queueY,
                counterWidth,
                counterHeight);

        int remaining = board.queuedCount();
        int[] counters = new int[4];
        int i = 0;
        int pending = remaining;
        // remaining keeps the amount left over after the last subtracted group
        while (pending > 0) {
            int queuedCount = cells.countInRange(pending, 4 * (4 - i));
            // A countInRange result of n increments counters[n - 1]; a result of 0 increments
            // nothing.
            if (queuedCount > 0) counters[queuedCount - 1]++;
            if (pending > ((4 - i) * 4)) {
                remaining = pending - ((4 - i) * 4);
                pending = remaining;
            } else {
                pending = 0;
            }
            i++;
        }

        // The condition reduces to "not countLimited, or counter.getCount() > 0". With countLimited,
        // filled slots disappear once the counter reaches zero.
        if (!game.isPaused()) {
            if ((!board.countLimited)
                    || ((board.countLimited)
                    && (board.counter.getCount() > 0))) {
                // Each nonzero counters entry enables the filled region of the same slot index, so
                // counters[3] maps to the slot at queueY + 3 * counterHeight.
                if (counters[3] != 0)
                    batch.a(assets.regionForBoard(3),
                            queueX,
                            queueY + counterHeight * 3,
                            counterWidth,
                            counterHeight);
                if (counters[2] != 0)
                    batch.a(assets.regionForBoard(2),
                            queueX,
                            queueY + counterHeight * 2,
                            counterWidth,
                            counterHeight);
                if (counters[1] != 0)
                    batch.a(assets.regionForBoard(1),
                            queueX,
                            queueY + counterHeight,
                            counterWidth,
                            counterHeight);
                if (counters[0] != 0)
                    batch.a(assets.regionForBoard(0),
                            queueX,
                            queueY,
                            counterWidth,
                            counterHeight);
            }

            // The bar starts at queueX + counterWidth + 5 and is a quarter of counterWidth across.
            // It grows by a quarter slot per unit: remaining 4 gives one counterHeight, and
            // remaining 10 gives 2.5. It ignores countLimited but still obeys the pause check.
            if (remaining > 0) {
                batch.a(assets.whiteBarRegion,
                        5 + queueX + counterWidth,
                        queueY,
                        counterWidth / 4,
                        remaining * counterHeight / 4);
            }
        }
    }

    /**
     * Seven marker slots, one per board.pieces index, are stacked at tetrominoY0 + (6 - i) *
     * tetrominoWidth, so index 6 gets the lowest slot and index 0 the highest. Active pieces also
     * get a region that moves from their board position into their slot.
     */
    public void drawRowMarkers(y batch) {
        // tetromino icons

        float trm = 0.5f * (size - 5);
        float tetrominoWidth = ((layout.cubeAt(0, size - 1).bounds().d + layout.cubeAt(0, size - 1).bounds().f
                - layout.cubeAt(0, 0).bounds().d) / (7 + trm));
        // piecesFactor compares cubeAt(0, 0).bounds().e with one slot; the moving region starts
        // scaled by 4 * piecesFactor.
        float piecesFactor = (layout.cubeAt(0, 0).bounds().e / tetrominoWidth);

        float tetrominoX = layout.cubeAt(size - 1, size - 1).bounds().c + assets.cameraZoom2
                * layout.cubeAt(0, size - 1).bounds().e;
        float tetrominoY0 = layout.cubeAt(0, 0).bounds().d + trm * (tetrominoWidth / 2);

        for (int i = 0; i < 7; i++) {
            if (board.pieces[i].isActive()) {
                batch.a(assets.tetrominoBorderRegions[i],
                        tetrominoX,
                        tetrominoY0 + (6 - i) * tetrominoWidth,
                        tetrominoWidth,
                        tetrominoWidth);
                // Progress p moves the region linearly. At p = 0 it is placed at pieceX(i) - w/2,
                // pieceY(i) - w/2 with scale 4 * piecesFactor and angle pieceAngle(i). At p = 1 it
                // sits exactly in slot i with scale 1 and no rotation. For example, piecesFactor
                // 0.5 and p 0.5 give a scale of 1 + (2 - 1) * 0.5 = 1.5.
                batch.a(assets.tetrominoRegions[i],
                        board.pieceX(i) - tetrominoWidth / 2f
                                + (board.pieces[i].getProgress() * ((tetrominoX) - (board.pieceX(i) - tetrominoWidth / 2))),
                        board.pieceY(i) - tetrominoWidth / 2f + (board.pieces[i].getProgress()
                                * ((tetrominoY0 + (6 - i) * tetrominoWidth)
                                - (board.pieceY(i) - tetrominoWidth / 2))),
                        tetrominoWidth / 2f, // originX
                        tetrominoWidth / 2f, // originY
                        tetrominoWidth,      // width
                        tetrominoWidth,      // height
                        1 + (4 * piecesFactor - 1) * (1 - board.pieces[i].getProgress()), // scaleX
                        1 + (4 * piecesFactor - 1) * (1 - board.pieces[i].getProgress()), // scaleY
                        board.pieceAngle(i)                 // rotation
                                * (1 - board.pieces[i].getProgress()));
            } else {
                // For an inactive piece, a pieceStatus of 0 shows only the border; any other
                // status shows the filled region with no border.
                if (board.pieceStatus(i) == 0) {
                    batch.a(assets.tetrominoBorderRegions[i],
                            tetrominoX,
                            tetrominoY0 + (6 - i) * tetrominoWidth,
                            tetrominoWidth,
                            tetrominoWidth);
                } else {
                    batch.a(assets.tetrominoRegions[i],
                            tetrominoX,
                            tetrominoY0 + (6 - i) * tetrominoWidth,
                            tetrominoWidth,
                            tetrominoWidth);
                }
            }
        }
    }

    /**
     * The first block covers the main count, the combo and the bonus numbers. It runs when
     * mainCount is positive with phase 0 or phase at most -3, or when mainCount is zero or more
     * with phase at most -10. For example, mainCount 0 at phase -5 skips it, while mainCount 0 at
     * phase -12 enters. Triggers are consumed only inside this block, so they stay set while it is
     * skipped.
     */
    public void drawHud(y batch) {
        if ((board.mainCount() > 0) && (board.phase() == 0)
                || ((board.mainCount() > 0) && (board.phase() <= (-3)))
                || ((board.mainCount() >= 0) && (board.phase() <= (-10)))) {
            float countY = layout.rightY0 + layout.margin;
            float countX = game.largeDigitsWidth / 2 + countY;
            // A single-digit count is placed 2.5 iconSteps past rightX instead of 2.
            float numberScale = 2f + (board.mainCount() < 10 ? 0.5f : 0);

            // The timer font is used while bigTextFlag is active and the score font otherwise; the
            // same choice, keyed to each number's own meter, repeats below.
            if (board.bigTextFlag.isActive()) {
                game.timerFontLarge.a(batch,
                        game.numberFormatter.appendInt(board.mainCount()),
                        (numberScale * layout.iconStep) + (layout.rightX),
                        countX);
            } else {
                game.scoreFontLarge.a(batch,
                        game.numberFormatter.appendInt(board.mainCount()),
                        (numberScale * layout.iconStep) + (layout.rightX),
                        countX);
            }

            // Each meter restarts with board.timer only when its trigger is set and its count is
            // positive. leftShown and rightShown are latched true here and never cleared in this
            // class, so once either is set, the sound plays on every later trigger even if no
            // meter starts. clearTriggers limits this to one run per set of triggers.
            if (layout.leftTrigger || layout.rightTrigger || layout.centerTrigger) {
                if ((layout.comboCount() > 0) && (layout.centerTrigger)) board.comboMeter.startWithDuration(board.timer);
                if ((board.leftBonusCount() > 0) && (layout.leftTrigger)) {
                    board.leftMeter.startWithDuration(board.timer);
                    board.leftShown = true;
                }
                if ((board.rightBonusCount() > 0) && (layout.rightTrigger)) {
                    board.rightMeter.startWithDuration(board.timer);
                    board.rightShown = true;
                }
                if (board.leftShown || board.rightShown || board.comboMeter.isActive())
                    assets.playSoundScaled(assets.cubeSpecSound, board, 0.5f);

                layout.clearTriggers();
            }

            // A combo of 1 shows nothing; the number first appears at 2.
            if (layout.comboCount() > 1) {
                if (board.comboMeter.isActive()) {
                    game.timerFontSmall.a(batch,
                            game.numberFormatter.appendTimes(layout.comboCount()),
                            (layout.rightX) + (2.15f * layout.iconStep),
                            layout.rightY0 - layout.iconStep);
                } else {
                    game.scoreFontSmall.a(batch,
                            game.numberFormatter.appendTimes(layout.comboCount()),
                            layout.rightX + 2.15f * layout.iconStep,
                            layout.rightY0 - layout.iconStep);
                }
            }

            // The left bonus needs both a positive count and the leftShown latch; its height comes
            // from rightY1, the same row as the right column's middle icon.
            if ((board.leftBonusCount() > 0) && (board.leftShown)) {
                float leftCountY = layout.rightY1 + layout.margin + (game.smallDigitsWidth / 2);
                if (board.leftMeter.isActive()) {
                    game.timerFontSmall.a(batch,
                            game.numberFormatter.appendInt(board.leftBonusCount()),
                            layout.rightX + 2.5f * layout.iconStep,
                            leftCountY);
                } else {
                    game.scoreFontSmall.a(batch,
                            game.numberFormatter.appendInt(board.leftBonusCount()),
                            layout.rightX + 2.5f * layout.iconStep,
                            leftCountY);
                }
            }

            // The right bonus is shown multiplied by 30, so a count of 2 reads 60; its height
            // comes from rightY2, the row of the right column's bottom icon.
            if ((board.rightBonusCount() > 0) && (board.rightShown)) {
                float rightCountY = layout.rightY2 + layout.margin + (game.smallDigitsWidth / 2);
                if (board.rightMeter.isActive()) {
                    game.timerFontSmall.a(batch,
                            game.numberFormatter.appendInt(board.rightBonusCount() * 30),
                            (layout.rightX) + (layout.iconStep * 2f),
                            rightCountY);
                } else {
                    game.scoreFontSmall.a(batch,
                            game.numberFormatter.appendInt(board.rightBonusCount() * 30),
                            (layout.rightX) + (layout.iconStep * 2f),
                            rightCountY);
                }
            }
        }

        // The chain count shows while it is positive, or at zero during phases -10 through -7,
        // since phase must be above -11 and at most -7.
        if ((board.chainCount() > 0)
                || ((board.chainCount() == 0) && (board.phase() > (-11)) && (board.phase() <= (-7)))) {
            if (board.chainMeter.isActive()) {
                game.timerFontSmall.a(batch,
                        game.numberFormatter.appendInt(board.chainCount()),
                        cells.cellAt(size - 1, 1).bounds().c + 3.65f * cells.cellAt(0, 1).bounds().e,
                        cells.cellAt(0, 1).centerY() + game.smallDigitsWidth / 2);
            } else {
                game.scoreFontSmall.a(batch,
                        game.numberFormatter.appendInt(board.chainCount()),
                        cells.cellAt(size - 1, 1).bounds().c + 3.65f * cells.cellAt(0, 1).bounds().e,
                        cells.cellAt(0, 1).centerY() + game.smallDigitsWidth / 2);
            }
        }

        // The side count shows while it is positive, or at zero during phases -6 through -3; that
        // range does not overlap the chain count's -10 to -7.
        if ((board.sideCount() > 0)
                || (board.sideCount() == 0) && (board.phase() > (-7) && (board.phase() <= (-3)))) {
            if (board.lowerMeter.isActive()) {
                game.timerFontSmall.a(batch,
                        game.numberFormatter.appendInt(board.sideCount()),
                        layout.leftX + 1.75f * layout.iconStep,
                        layout.leftY1 + layout.margin + (game.smallDigitsWidth / 2));
            } else {
                game.scoreFontSmall.a(batch,
                        game.numberFormatter.appendInt(board.sideCount()),
                        layout.leftX + 1.75f * layout.iconStep,
                        layout.leftY1 + layout.margin + (game.smallDigitsWidth / 2));
            }
        }

        // In the left column, the top, middle and bottom icons follow leftTopFlag, leftMidFlag and
        // leftBotFlag, and each uses its variant ending in 2 while leftFlash is active.
        if (board.leftTopFlag) {
            if (board.leftFlash.isActive()) {
                batch.a(assets.whiteCubeImage2,
                        layout.leftX - layout.margin,
                        layout.leftY2 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            } else {
                batch.a(assets.whiteCubeImage,
                        layout.leftX - layout.margin,
                        layout.leftY2 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            }
        }

        if (board.leftMidFlag) {
            if (board.leftFlash.isActive()) {
                batch.a(assets.blackCubeImage2,
                        layout.leftX - layout.margin,
                        layout.leftY1 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            } else {
                batch.a(assets.blackCubeImage,
                        layout.leftX - layout.margin,
                        layout.leftY1 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            }
        }

        if (board.leftBotFlag) {
            if (board.leftFlash.isActive()) {
                batch.a(assets.slowdownImage2,
                        layout.leftX - layout.margin,
                        layout.leftY0 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            } else {
                batch.a(assets.slowdownImage,
                        layout.leftX - layout.margin,
                        layout.leftY0 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            }
        }

        // In the right column, the top icon follows rightTopFlag, while the middle and bottom
        // icons follow the leftShown and rightShown latches from the trigger block. All three
        // switch variants on rightFlash.
        if (board.rightTopFlag) {
            if (board.rightFlash.isActive()) {
                batch.a(assets.whiteCubeImage2,
                        layout.rightX - layout.margin,
                        layout.rightY0 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            } else {
                batch.a(assets.whiteCubeImage,
                        layout.rightX - layout.margin,
                        layout.rightY0 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            }
        }

        if (board.leftShown) {
            if (board.rightFlash.isActive()) {
                batch.a(assets.blackCubeImage2,
                        layout.rightX - layout.margin,
                        layout.rightY1 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            } else {
                batch.a(assets.blackCubeImage,
                        layout.rightX - layout.margin,
                        layout.rightY1 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            }
        }

        if (board.rightShown) {
            if (board.rightFlash.isActive()) {
                batch.a(assets.slowdownImage2,
                        layout.rightX - layout.margin,
                        layout.rightY2 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            } else {
                batch.a(assets.slowdownImage,
                        layout.rightX - layout.margin,
                        layout.rightY2 - layout.margin,
                        layout.iconSize,
                        layout.iconSize);
            }
        }

        // Phase -11 highlights the top icon of both columns; the count checks only exclude
        // negative counts.
        if ((board.chainCount() >= 0) && (board.phase() == -11)) {
            batch.a(assets.highlightRegion,
                    layout.leftX - layout.margin,
                    layout.leftY2 - layout.margin,
                    layout.iconSize,
                    layout.iconSize);
        }

        if ((board.mainCount() >= 0) && (board.phase() == -11)) {
            batch.a(assets.highlightRegion,
                    layout.rightX - layout.margin,
                    layout.rightY0 - layout.margin,
                    layout.iconSize,
                    layout.iconSize);
        }

        // Phase -8 places the highlight on the line from focusCube's bounds().c, bounds().d point
        // to the left column's top icon. scaleFor(currentStep()) gives the fraction: 0 puts it at
        // the cube, 1 at the icon, and 0.5 halfway between.
        if (board.phase() == -8) {
            batch.a(assets.highlightRegion,
                    (layout.scaleFor(layout.currentStep())
                            * (layout.leftX - layout.margin - layout.focusCube().bounds().c))
                            + layout.focusCube().bounds().c,
                    (layout.scaleFor(layout.currentStep())
                            * (layout.leftY2 - layout.margin - layout.focusCube().bounds().d))
                            + layout.focusCube().bounds().d,
                    layout.iconSize,
                    layout.iconSize);
        }

        // Phase -4 uses the same interpolation toward the left column's middle icon, with
        // highlightRegion1 and a fraction from scaleFor(board.cursorColumn).
        if (board.phase() == -4) {
            batch.a(assets.highlightRegion1,
                    (layout.scaleFor(board.cursorColumn)
                            * (layout.leftX - layout.margin - layout.focusCube().bounds().c))
                            + layout.focusCube().bounds().c,
                    (layout.scaleFor(board.cursorColumn)
                            * (layout.leftY1 - layout.margin - layout.focusCube().bounds().d))
                            + layout.focusCube().bounds().d,
                    layout.iconSize,
                    layout.iconSize);
        }

        // EXPLANATION COUNTERS
        if (cells.hasCounts()) {
            float counterWidth = layout.cubeAt(0, size - 1).bounds().f * 0.8f;
            float counterHeight = counterWidth;
            // mOffs centres the counter square within a cell: a cell bounds().e of 50 with
            // counterWidth 40 gives 5.
            float mOffs = (cells.cellAt(0, 1).bounds().e - counterWidth) / 2;
            float explY = layout.cubeAt(0, size - 1).bounds().d
                    + (layout.cubeAt(0, size - 1).bounds().f * 2);

            for (int i = 0; i < size; i++) {
                // For each column with a positive first columnCounts entry, region count - 1
                // travels as dropAnim progresses. It starts at x 25 and at its stacked slot height
                // above explY, and it ends at cell (i, 1) plus mOffs on both axes.
                if (cells.columnCounts(i)[0] > 0) {
                    int count = cells.columnCounts(i)[0] - 1;
                    batch.a(assets.regionForBoard(count),
                            25 + (board.dropAnim.getProgress() * ((cells.cellAt(i, 1).bounds().c +
                                    mOffs) - 25)),
                            (counterHeight * count) + explY
                                    + ((((cells.cellAt(i, 1).bounds().d + mOffs))
                                    - ((counterHeight * count) + explY)) * board.dropAnim.getProgress()),
                            counterWidth,
                            counterHeight);
                }
            }

            // Only a progress of exactly 1 fires the sound and resetCounts; the columns were read
            // before the reset, so this last pass still submits every region.
            if (board.dropAnim.getProgress() == 1) {
                assets.playSoundScaled(assets.cubeAddSound, board, 0.5f);
                cells.resetCounts();
            }
        }
    }

    /**
     * Handles three countdowns: highlightSlot beside the board, waitGauge over the active row-0
     * cells, and the topCounter numbers.
     */
    public void drawStatusIcons(y batch) {
        if (board.highlightSlot.isActive()) {
            int index = board.highlightSlot.getRemainingSeconds();
            // Only indices 0 to 4 are used with countdownRegions here; any other value submits
            // nothing and leaves the tag untouched, so no sound plays.
            if ((index >= 0) && (index < 5)) {
                // The icon is offset 1.5 times cubeAt(0, 0).bounds().e from cell (size - 1, 1),
                // scaled by 0.6 and rotated 90 around half of that cube's bounds().e and
                // bounds().f.
                batch.a(assets.countdownRegions[index],
                        (1.5f * layout.cubeAt(0, 0).bounds().e)
                                + cells.cellAt(size - 1, 1).bounds().c,
                        cells.cellAt(size - 1, 1).bounds().d,
                        layout.cubeAt(0, 0).bounds().e / 2,
                        layout.cubeAt(0, 0).bounds().f / 2,
                        layout.cubeAt(0, 0).bounds().e,
                        layout.cubeAt(0, 0).bounds().f,
                        0.6f,
                        0.6f,
                        90f);

                // The sound plays once per index change, because setTag records the index. Index 0
                // plays at 0.8 volume, and higher indices at 0.4.
                if (board.highlightSlot.getTag() != index) {
                    board.highlightSlot.setTag(index);
                    if (index > 0) assets.playSoundScaled(assets.countdownSound, board, 0.4f);
                    else assets.playSoundScaled(assets.countdownSound, board, 0.8f);
                }
            }
        }

        // The condition reduces to isActive() or getCount() > 0, so a stopped gauge with a
        // positive count is still handled.
        if (board.waitGauge.isActive()
                || (!board.waitGauge.isActive() && board.waitGauge.getCount() > 0)) {
            int index = board.waitGauge.getRemainingSeconds();

            // showMessage runs on every call while the index reads 5, because no tag guards it.
            if (index == 5) {
                game.showMessage("If you wait too much\ncubes will auto-fall");
            }

            // Indices above 5 do nothing at all.
            if (index < 5) {
                if (board.waitGauge.getTag() != index) {
                    board.waitGauge.setTag(index);
                    // A negative index still gets recorded by setTag, but plays no sound.
                    if (index > 0) {
                        assets.playSoundScaled(assets.countdownAllSound, board, 0.4f);
                    } else if (index == 0) {
                        assets.playSoundScaled(assets.countdownAllSound, board, 0.8f);
                    }
                }

                // Every column whose row-0 cell is active gets the icon at its own bounds().c, all
                // at one height taken from cell (0, 0); a negative index falls back to
                // countdownRegions[0].
                for (int i = 0; i < size; i++) {
                    if (cells.cellAt(i, 0).isActive()) {
                        if (index >= 0) {
                            batch.a(assets.countdownRegions[index],
                                    cells.cellAt(i, 0).bounds().c,
                                    cells.cellAt(0, 0).bounds().d
                                            - (1.25f * layout.cubeAt(0, 0).bounds().f),
                                    layout.cubeAt(0, 0).bounds().e / 2,
                                    layout.cubeAt(0, 0).bounds().f / 2,
                                    layout.cubeAt(0, 0).bounds().e,
                                    layout.cubeAt(0, 0).bounds().f,
                                    0.6f,
                                    0.6f,
                                    90f);
                        } else {
                            batch.a(assets.countdownRegions[0],
                                    cells.cellAt(i, 0).bounds().c,
                                    cells.cellAt(0, 0).bounds().d
                                            - (1.25f * layout.cubeAt(0, 0).bounds().f),
                                    layout.cubeAt(0, 0).bounds().e / 2,
                                    layout.cubeAt(0, 0).bounds().f / 2,
                                    layout.cubeAt(0, 0).bounds().e,
                                    layout.cubeAt(0, 0).bounds().f,
                                    0.6f,
                                    0.6f,
                                    90f);
                        }
                    }
                }
            }
        }

        if (board.topCounter.isActive()) {
            // The small number shows the remaining seconds rounded up when getCount() is 1, and
            // bonusCount times 30 otherwise. When getCount() is above 1 and bonusCount is
            // positive, both this number and the large one below appear.
            if ((board.topCounter.getCount() == 1) || (board.bonusCount() > 0)) {
                float statusCountX = layout.leftX + 1.75f * layout.iconStep;
                float statusCountY = layout.leftY0 + layout.margin + game.smallDigitsWidth / 2;

                if (board.topCounter.getCount() == 1) {
                    if (board.sideMeter.isActive()) {
                        game.timerFontSmall.a(batch,
                                game.numberFormatter.appendInt(board.topCounter.getRemainingSecondsCeil()),
                                statusCountX,
                                statusCountY);
                    } else {
                        game.scoreFontSmall.a(batch,
                                game.numberFormatter.appendInt(board.topCounter.getRemainingSecondsCeil()),
                                statusCountX,
                                statusCountY);
                    }
                } else {
                    if (board.sideMeter.isActive()) {
                        game.timerFontSmall.a(batch,
                                game.numberFormatter.appendInt(board.bonusCount() * 30),
                                statusCountX,
                                statusCountY);
                    } else {
                        game.scoreFontSmall.a(batch,
                                game.numberFormatter.appendInt(board.bonusCount() * 30),
                                statusCountX,
                                statusCountY);
                    }
                }
            }

            if (board.topCounter.getCount() > 1) {
                // countY is the midpoint of the centerY values of cubeAt(0, 0) and cubeAt(0, size
                // - 1); countX adds half of largeDigitsWidth to it and is passed as the last font
                // argument.
                float countY = ((layout.cubeAt(0, 0).centerY())
                        + (layout.cubeAt(0, size - 1).centerY())) / 2;
                float countX = (game.largeDigitsWidth / 2) + countY;
                float countColumnX;

                // The offset shrinks as the number gains digits: 7 uses 2.25 times bounds().e, 42
                // uses 1.75, and 120 uses 1.25.
                if (board.topCounter.getRemainingSecondsCeil() < 10) {
                    countColumnX = layout.cubeAt(size - 1, 0).bounds().c
                            + (2.25f * layout.cubeAt(size - 1, 0).bounds().e);
                } else if (board.topCounter.getRemainingSecondsCeil() < 100) {
                    countColumnX = layout.cubeAt(size - 1, 0).bounds().c
                            + (1.75f * layout.cubeAt(size - 1, 0).bounds().e);
                } else {
                    countColumnX = layout.cubeAt(size - 1, 0).bounds().c
                            + (1.25f * layout.cubeAt(size - 1, 0).bounds().e);
                }

                if (board.bigNumberFlash.isActive()) {
                    game.timerFontLarge.a(batch,
                            game.numberFormatter.appendInt(board.topCounter.getRemainingSecondsCeil()),
                            countColumnX,
                            countX);
                } else {
                    game.scoreFontLarge.a(batch,
                            game.numberFormatter.appendInt(board.topCounter.getRemainingSecondsCeil()),
                            countColumnX,
                            countX);
                }
            }
        }
    }

    /**
     * Cubes of kind 1 get an outline and, when active and settled, a small square moving between
     * the cube and the queue column. Other cubes that are active, unfrozen and settled get their
     * effect's region. Positions follow cube - (1 - p) * (cube - target) with p from
     * layout.progress(), so p = 1 is at the cube and p = 0 at the target.
     */
    public void drawCubeEffects(y batch) {
        // EXPLODING CUBES
        float counterWidth = layout.iconSize * 0.8f;
        float counterHeight = counterWidth;
        float queueX = layout.cubeAt(0, size - 1).bounds().c
                - (assets.cameraZoom * layout.iconSize);
        float queueY = layout.cubeAt(0, size - 1).bounds().d
                + 2 * layout.iconSize;

        // remaining starts at the queued count and rises by one per animated kind-1 cube, so each
        // cube targets the next quarter-slot step above queueY. With 3 queued, the first cube aims
        // at queueY + 3 * cubeSize and the next at 4 * cubeSize. From 16 upward, cubes aim at
        // rightX, rightY0 instead.
        int remaining = board.queuedCount();
        float bonusX = (layout.rightX) + (2.0f * layout.iconStep);
        float bonusY = layout.rightY0 - layout.margin - game.textBounds[0].c_3
                + (game.textBounds[0].c_3 - layout.iconSize) / 2;

        // widthdiff centres a counterWidth square inside an iconSize square; cubeSize is a quarter
        // slot, matching the bar's steps in drawCounters.
        float widthdiff = ((layout.iconSize - counterWidth) / 2);
        float cubeSize = counterWidth / 4;

        Array<Cube> cubes = layout.getCubes();
        int cubeCount = cubes.b;
        for (int i = 0; i < cubeCount; i++) {
            Cube cube = cubes.a(i);
            if (cube.kind() == 1) {
                // Kind-1 cubes always get a white region one unit larger than their bounds on
                // every side, whether or not they are active.
                batch.a(assets.whiteRegion,
                        cube.bounds().c - 1,
                        cube.bounds().d - 1,
                        cube.bounds().e + 2,
                        cube.bounds().f + 2);
                if (cube.isActive() && cube.isSettled()) {
                    // The moving square starts from the cube's bounds().c plus half of bounds().e,
                    // less half of cubeSize, and likewise on the other axis.
                    float cubeTmpX = cube.bounds().c
                            + (cube.bounds().e / 2)
                            - (cubeSize / 2);
                    float cubeTmpY = cube.bounds().d
                            + (cube.bounds().f / 2)
                            - (cubeSize / 2);

                    if (remaining >= 4 * 4) {
                        batch.a(assets.whiteRegion,
                                cubeTmpX - ((1 - layout.progress()) * (cubeTmpX - layout.rightX)),
                                cubeTmpY + ((1 - layout.progress()) * (layout.rightY0 - cubeTmpY)),
                                cubeSize,
                                cubeSize);
                    } else {
                        batch.a(assets.whiteRegion,
                                cubeTmpX - ((1 - layout.progress()) * (cubeTmpX - (queueX + counterWidth + 5))),
                                cubeTmpY + ((1 - layout.progress()) * ((remaining * cubeSize) + queueY - cubeTmpY)),
                                cubeSize,
                                cubeSize);
                    }

                    remaining++;
                }
            } else {
                if ((cube.isActive())
                        && (!cube.isFrozen())
                        && (cube.isSettled())) {
                    if (cube.effect() == CubeEffect.EXPLODE) {
                        // EXPLODE stays in place, offset by widthdiff, at a fixed counterWidth
                        // size; the other effects change size between counterWidth at the cube and
                        // their target's size.
                        float cubeTmpX = cube.bounds().c + widthdiff;
                        float cubeTmpY = cube.bounds().d + widthdiff;
                        batch.a(assets.explodeRegion,
                                cubeTmpX,
                                cubeTmpY,
                                counterHeight,
                                counterHeight);
                    } else if (cube.effect() == CubeEffect.MULTI) {
                        float cubeTmpX = cube.bounds().c;
                        float cubeTmpY = cube.bounds().d;
                        // MULTI targets bonusX, bonusY, reaching iconStep size at p = 0.
                        batch.a(assets.multiRegion,
                                cubeTmpX - ((1 - layout.progress()) * (cubeTmpX - bonusX)),
                                cubeTmpY + ((1 - layout.progress()) * (bonusY - cubeTmpY)),
                                counterWidth - ((1 - layout.progress()) * (counterWidth - layout.iconStep)),
                                counterWidth - ((1 - layout.progress()) * (counterWidth - layout.iconStep)));
                    } else if (cube.effect() == CubeEffect.BLACKCUBE) {
                        float cubeTmpX = cube.bounds().c;
                        float cubeTmpY = cube.bounds().d;
                        // BLACKCUBE and SLOWDOWN target the rightY1 and rightY2 icon spots that
                        // drawHud uses for the right column, at iconSize; any effect not listed
                        // submits nothing.
                        batch.a(assets.blackCubeRegion,
                                cubeTmpX - ((1 - layout.progress()) * (cubeTmpX - (layout.rightX - layout.margin))),
                                cubeTmpY + ((1 - layout.progress()) * ((layout.rightY1 - layout.margin) - cubeTmpY)),
                                counterWidth - ((1 - layout.progress()) * (counterWidth - layout.iconSize)),
                                counterWidth - ((1 - layout.progress()) * (counterWidth - layout.iconSize)));
                    } else if (cube.effect() == CubeEffect.SLOWDOWN) {
                        float cubeTmpX = cube.bounds().c;
                        float cubeTmpY = cube.bounds().d;
                        batch.a(assets.slowdownRegion,
                                cubeTmpX - ((1 - layout.progress()) * (cubeTmpX - (layout.rightX - layout.margin))),
                                cubeTmpY + ((1 - layout.progress()) * ((layout.rightY2 - layout.margin) - cubeTmpY)),
                                counterWidth - ((1 - layout.progress()) * (counterWidth - layout.iconSize)),
                                counterWidth - ((1 - layout.progress()) * (counterWidth - layout.iconSize)));
                    }
                }
            }
        }
    }

    /**
     * The band is assets.scale thick and always width wide; mode, playerIndex and the assets flags
     * are read on each call, so the chosen edge follows their current values.
     */
    public void drawFloor(y batch) {
        // FLOOR
        if ((board.mode == 2)
                && (board.playerIndex != 0
                || (assets.isMultiplayer || assets.isTutorialMode))) {
            // In mode 2, the bar goes at the bottom for any player other than 0, or in multiplayer
            // or the tutorial. In every other case it goes at the top, at height - scale. It always
            // spans the full width.
            batch.a(assets.whiteSeparatorRegion,
                    0,
                    0,
                    (float) width,
                    assets.scale);
        } else {
            batch.a(assets.whiteSeparatorRegion,
                    0,
                    (float) height - assets.scale,
                    (float) width,
                    assets.scale);
        }
    }
}
