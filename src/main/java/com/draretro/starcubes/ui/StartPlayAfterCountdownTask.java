package com.draretro.starcubes.ui;

class StartPlayAfterCountdownTask implements Runnable {
    final MessageOverlay overlay;

    StartPlayAfterCountdownTask(MessageOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void run() {
        // Queued by startCountdown; makes the same changeState(-1) call as
        // StartPlayAfterGoTask.
        this.overlay.game.changeState( -1 );
    }
}
