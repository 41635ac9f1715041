/*
 * Runnable from showReadyGo's ready label sequence; plays screen.readySound via playSoundIf with
 * the board state, 0.7 and false.
 */
package com.draretro.starcubes.ui;

class ShowLeftMessageTask implements Runnable {
    final MessageOverlay overlay;

    ShowLeftMessageTask( MessageOverlay overlay ) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        this.overlay.screen.playSoundIf( this.overlay.screen.readySound, this.overlay.boardState, 0.7f, false );
    }
}
