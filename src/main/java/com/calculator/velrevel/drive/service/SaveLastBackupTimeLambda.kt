/*
 * Coroutine block that records the current epoch milliseconds under the per-account
 * last_backup_time preference key.
 */
package com.calculator.velrevel.drive.service

import com.calculator.velrevel.drive.utils.DrivePreferences
import kotlinx.coroutines.CoroutineScope

private val saveLastBackupTime: suspend CoroutineScope.() -> Unit = {
    DrivePreferences.putAccountLong("last_backup_time", System.currentTimeMillis())
}
