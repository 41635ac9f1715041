/*
 * Runnable from showReadyGo's go label sequence; plays screen.goSound via playSoundIf with the
 * board state, 0.7 and false.
 */
package com.draretro.starcubes.ui;

class ShowRightMessageTask implements Runnable {
    final MessageOverlay overlay;

    ShowRightMessageTask( MessageOverlay overlay ) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        this.overlay.screen.playSoundIf( this.overlay.screen.goSound, this.overlay.boardState, 0.7f, false );
    }
}
