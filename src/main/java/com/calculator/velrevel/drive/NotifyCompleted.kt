/*
 * Suspending callback that calls onCompleted once on each listener in DriveManager.listeners.
 */
package com.calculator.velrevel.drive

import kotlinx.coroutines.CoroutineScope

/**
 * 通知结束
 */
internal class NotifyCompleted : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DriveManager.listeners.forEach {
            it.onCompleted()
        }
    }
}
