package com.calculator.velrevel.drive

private suspend inline fun refreshStateSelectedJob() {
    for (l in DriveManager.listeners) {
        // Listeners get true only when syncState is 2, otherwise false.
        l.onPlayingChanged(DriveManager.syncState == 2)
    }
}
