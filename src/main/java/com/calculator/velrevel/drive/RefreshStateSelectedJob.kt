package com.calculator.velrevel.drive

private suspend inline fun refreshStateSelectedJob() {
    for (l in DriveManager.listeners) {
        // Listeners get true only when backupState is 2, otherwise false.
        l.onSelectedChanged(DriveManager.backupState == 2)
    }
}
