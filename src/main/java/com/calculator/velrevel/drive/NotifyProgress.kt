/*
 * Reads the shared IntRef when invoked and passes its current value to onProgressChanged on each
 * DriveManager listener.
 */
package com.calculator.velrevel.drive

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

/**
 * 通知进度
 */
internal class NotifyProgress(private val progress: Ref.IntRef) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DriveManager.listeners.forEach { listener ->
            listener.onProgressChanged(progress.element)
        }
    }
}
