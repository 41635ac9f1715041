package com.draretro.starcubes.ui;

class ShowLeftMessageTask implements Runnable {
    final MessageOverlay overlay;

    ShowLeftMessageTask( MessageOverlay overlay ) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        // Runs from the READY actor chain in showReadyGo.
        this.overlay.state.playSoundIf( this.overlay.state.readySound, this.overlay.level, 0.7f, false );
    }
}
