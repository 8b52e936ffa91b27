package com.calculator.velrevel.drive

internal fun refreshState_NotifyState() {
        // Listeners receive true only when backupState equals 2, and false for every other value.
        DriveManager.listeners.forEach { it.onResult(DriveManager.backupState == 2) }
    }
