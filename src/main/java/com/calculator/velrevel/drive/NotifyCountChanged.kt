/*
 * Reports combined progress to every DriveManager listener through onRangeChanged: backup plus
 * restore current counts, over backup plus restore totals.
 */
package com.calculator.velrevel.drive

import kotlinx.coroutines.CoroutineScope

/**
 * 通知总数改变
 */
internal class NotifyCountChanged : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(DriveManager) {
        listeners.forEach { listener ->
            listener.onRangeChanged(
                backupCurrent + restoreCurrent,
                backupTotal + restoreTotal
            )
        }
    }
}
