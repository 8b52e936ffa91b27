/*
 * Reports the shared counter's current value to every listener as progress.
 */
package com.calculator.velrevel.drive

import kotlin.jvm.internal.Ref

internal fun refreshState_NotifyCount(currentSize: Ref.IntRef) {
        DriveManager.listeners.forEach { it.onProgressChanged(currentSize.element) }
    }
