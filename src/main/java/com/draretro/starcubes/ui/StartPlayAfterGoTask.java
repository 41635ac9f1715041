package com.draretro.starcubes.ui;

class StartPlayAfterGoTask implements Runnable {
    final MessageOverlay overlay;

    StartPlayAfterGoTask(MessageOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        // Last callback in the GO chain of showReadyGo; passes -1 to changeState.
        this.overlay.game.changeState( -1 );
    }
}
