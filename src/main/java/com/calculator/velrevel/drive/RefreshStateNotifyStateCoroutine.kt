package com.calculator.velrevel.drive

internal fun refreshState_NotifyState() {
        // Listeners receive true only when syncState equals 2 (paused for wifi, as refreshState reports it), and false for every other value.
        DriveManager.listeners.forEach { it.onPlayingChanged(DriveManager.syncState == 2) }
    }
