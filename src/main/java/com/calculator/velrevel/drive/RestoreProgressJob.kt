/*
 * Hands the three counts to progress on the caller's thread, without switching dispatchers; a null
 * progress does nothing.
 */
package com.calculator.velrevel.drive

internal suspend fun restoreProgressJob(
    progress: ((Int, Int, Int) -> Unit)?,
    fileCount: Int,
    note: Int,
    bookmarkCount: Int
) {
    progress?.invoke(fileCount, note, bookmarkCount)
}
