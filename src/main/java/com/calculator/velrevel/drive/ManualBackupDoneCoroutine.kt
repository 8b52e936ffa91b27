/*
 * Forwards the three counts to onProgress; a null callback does nothing.
 */
package com.calculator.velrevel.drive

fun manualBackupDone(onProgress: ((Int, Int, Int) -> Unit)?, files: Int, notes: Int, bookmarks: Int) {
    onProgress?.invoke(files, notes, bookmarks)
}
