/*
 * Sends cloud-service analytics events through Analytics.logEvent. Each event is a name plus,
 * where there are details, a map of string parameters built from the arguments and from
 * DriveManager.isWifiBackupEnabled. Two one-time flags in DriveSettings decide when a backup or an
 * app open also sends a first-time event, and every backup also reports to AnalyticsTracker.
 */
package com.calculator.velrevel.drive.utils

import galbetor.Analytics
import galbetor.AnalyticsTracker

import com.calculator.velrevel.drive.DriveManager

import java.util.LinkedHashMap

object DriveAnalytics {

    fun logRestoreFile(result: String, reason: String? = "") {
        // LinkedHashMap keeps insertion order, so parameters reach logEvent in the order they are
        // put.
        val s = LinkedHashMap<String, String>()
        s["onlywifi"] = if (DriveManager.isWifiBackupEnabled()) "true" else "false"
        s["result"] = result
        // A caller that leaves reason out still adds the key, through the default; only an
        // explicit null leaves it out.
        if (reason != null) {
            s["reason"] = reason
        }
        Analytics.logEvent("cloudservice_restore_file", s)
    }

    fun logBackupFile(type: Boolean, result: String, reason: String? = "") {
        val n = DriveSettings
        val s = LinkedHashMap<String, String>()
        s["type"] = if (type) "auto" else "mannual"
        s["onlywifi"] = if (DriveManager.isWifiBackupEnabled()) "true" else "false"
        s["result"] = result
        if (reason != null) {
            s["reason"] = reason
        }
        // The flag reads true until it is first written, so only the first call sends the
        // first-backup event, with the same map, ahead of the regular one.
        if (n.getBoolean("is_first_backup_file", true)) {
            n.putBoolean("is_first_backup_file", false)
            Analytics.logEvent("cloudservice_first_backup_file", s)
        }
        Analytics.logEvent("cloudservice_backup_file", s)

        AnalyticsTracker.getInstance().trackEvent("backup_file")
    }

    fun logDeleteFile(type: Boolean, fileType: DriveManager.FileType) {
        val s = LinkedHashMap<String, String>()
        s["cloud"] = if (type) "delete" else "undelete"
        // Any other FileType leaves out the type key, and the event is still sent with cloud
        // alone.
        when (fileType) {
            DriveManager.FileType.FILE -> s["type"] = "file"
            DriveManager.FileType.NOTE -> s["type"] = "note"
            DriveManager.FileType.BOOKMARK -> s["type"] = "bookmark"
            else -> {}
        }
        Analytics.logEvent("cloudservice_delete", s)
    }

    fun logLogin() {
        Analytics.logEvent("cloudservice_login")
    }

    fun logLogout() {
        Analytics.logEvent("cloudservice_logout")
    }

    fun logLoginSuccess() {
        Analytics.logEvent("cloudservice_login_success")
    }
    fun logManualBackup() {
        Analytics.logEvent("cloudservice_mannual_backup")
    }
    fun logAppOpen() {
        val n = DriveSettings
        // While the flag is unset, the call clears it and sends first_open; later calls send
        // second_open instead.
        if (n.getBoolean("is_first_open", true)) {
            n.putBoolean("is_first_open", false)
            Analytics.logEvent("cloudservice_first_open")
        } else {
            Analytics.logEvent("cloudservice_second_open")
        }
        Analytics.logEvent("cloudservice_open")
    }

    fun logRetry(from: String, type: String) {
        val s = LinkedHashMap<String, String>()
        s["from"] = from
        s["type"] = type
        Analytics.logEvent("cloudservice_retry", s)
    }
}
