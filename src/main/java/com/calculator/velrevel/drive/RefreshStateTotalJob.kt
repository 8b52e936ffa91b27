/*
 * Reports the combined backup and restore totals and current counts to every listener.
 */
package com.calculator.velrevel.drive

private suspend fun refreshStateTotalJob() {
    for (l in DriveManager.listeners) {
        // Example: backup 3 of 5 plus restore 1 of 2 sends (7, 4).
        l.onRangeChanged(DriveManager.backupTotal + DriveManager.restoreTotal, DriveManager.backupCurrent + DriveManager.restoreCurrent)
    }
}
