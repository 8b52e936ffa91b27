/*
 * Forwards the given progress value unchanged to each listener's onProgressChanged.
 */
package com.calculator.velrevel.drive

private suspend fun refreshStateProgressJob(progress: Int) {
    for (l in DriveManager.listeners) {
        l.onProgressChanged(progress)
    }
}
