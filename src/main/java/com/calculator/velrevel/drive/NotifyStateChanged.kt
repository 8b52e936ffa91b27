/*
 * Calls onPlayingChanged on each DriveManager listener, passing true when syncState is 2 and false
 * for any other value.
 */
package com.calculator.velrevel.drive

import kotlinx.coroutines.CoroutineScope

/**
 * 通知状态改变
 */
internal class NotifyStateChanged : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(DriveManager) {
        listeners.forEach { listener ->
            listener.onPlayingChanged(syncState == 2)
        }
    }
}
