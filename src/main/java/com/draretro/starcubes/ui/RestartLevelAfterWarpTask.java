/*
 * Runnable that showReadyGo adds to the go label sequence; running it calls game.changeState(-1).
 */
package com.draretro.starcubes.ui;

class RestartLevelAfterWarpTask implements Runnable {
    final MessageOverlay overlay;

    RestartLevelAfterWarpTask(MessageOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        this.overlay.game.changeState( -1 );
    }
}
