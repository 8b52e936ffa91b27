/*
 * Same effect as NotifyCompleted: each listener in DriveManager.listeners receives one onCompleted
 * call.
 */
package com.calculator.velrevel.drive

import kotlinx.coroutines.CoroutineScope

/**
 * 通知结束
 */
internal class NotifyFinished : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DriveManager.listeners.forEach {
            it.onCompleted()
        }
    }
}
