/*
 * Forwards each two-argument call to DriveManager.updateRestoreProgress, unboxing both Numbers to
 * Ints.
 */
package com.calculator.velrevel.drive

import kotlin.jvm.functions.Function2

internal class RestoreCountChangeReference(private val receiver: Any?) : Function2<Any?, Any?, Any?> {
    override fun invoke(a: Any?, b: Any?): Any? {
        // The first argument is the synced count, the second the failed count.
        invokeOnRestoreCountChange((a as Number).toInt(), (b as Number).toInt())
        return Unit
    }

    fun invokeOnRestoreCountChange(syncCount: Int, failedCount: Int) {
        (receiver as DriveManager).updateRestoreProgress(syncCount, failedCount)
    }
}
