/*
 * Notifies each DriveManager listener of completion by calling its onCompleted.
 */
package com.calculator.velrevel.drive

internal fun refreshState_NotifyCompleted() {
        DriveManager.listeners.forEach { it.onCompleted() }
    }
