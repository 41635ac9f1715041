/*
 * Runnable that startCountdown pairs with the value 3f; running it calls the overlay game's
 * changeState(-1).
 */
package com.draretro.starcubes.ui;

class RestartLevelTask implements Runnable {
    final MessageOverlay overlay;

    RestartLevelTask(MessageOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        this.overlay.game.changeState( -1 );
    }
}
