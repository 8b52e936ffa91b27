/*
 * Tells every registered DriveManager listener that the work has completed.
 */
package com.calculator.velrevel.drive

internal fun refreshState_NotifyCompletedAlt() {
        DriveManager.listeners.forEach { it.onCompleted() }
    }
