/*
 * Hands the file, note and bookmark counts to the progress callback; a null callback skips the
 * report.
 */
package com.calculator.velrevel.drive

suspend fun backupCountReportCoroutine(
    onProgress: ((file: Int, note: Int, bookmark: Int) -> Unit)?,
    fileSize: Int,
    noteSize: Int,
    bookmarkSize: Int,
) {
    onProgress?.invoke(fileSize, noteSize, bookmarkSize)
}
