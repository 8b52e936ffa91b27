/*
 * Sends cloud-service analytics events through AnalyticsManager: bare events go through
 * sendEventDefault, and events with parameters go through sendEventNoFlag as ordered string maps.
 * Backup and restore maps read DriveManager's Wi-Fi-only setting at the moment of the report.
 */
package galbetor

import com.calculator.velrevel.drive.DriveManager

import java.util.LinkedHashMap

object CloudServiceReport {
    fun reportLogin() {
        AnalyticsManager.sendEventDefault("cloudservice_login")
    }
    fun reportLogout() {
        AnalyticsManager.sendEventDefault("cloudservice_logout")
    }
    fun reportLoginSuccess() {
        AnalyticsManager.sendEventDefault("cloudservice_login_success")
    }

    fun reportOpen() {
        AnalyticsManager.sendEventDefault("cloudservice_open")
        // The flag defaults to true when unset and is cleared before the one-off event is sent, so
        // later calls send only the plain open event.
        if (AccountPrefs.getBoolean3("is_first_open", true)) {
            AccountPrefs.putBoolean2("is_first_open", false)
            AnalyticsManager.sendEventDefault("cloudservice_first_open")
        }
    }

    fun reportBackup(isBackupService: Boolean, result: String, reason: String? = "") {
        // LinkedHashMap keeps the keys in insertion order: type, onlywifi, result, then reason. A
        // null reason leaves out the key, and any non-null value, including the default, is added.
        val map = LinkedHashMap<String, String>().apply {
            put("type", if (isBackupService) "auto" else "mannual")
            put("onlywifi", if (DriveManager.isWifiBackupEnabled()) "true" else "false")
            put("result", result)
            if (reason != null) put("reason", reason)
        }
        // On the first backup the same map is sent twice, first as the first-backup event and then
        // as the regular backup event.
        if (AccountPrefs.getBoolean3("is_first_backup_file", true)) {
            AccountPrefs.putBoolean2("is_first_backup_file", false)
            AnalyticsManager.sendEventNoFlag("cloudservice_first_backup_file", map)
        }
        AnalyticsManager.sendEventNoFlag("cloudservice_backup_file", map)
        // Runs on every backup report, whatever the result, after both events.
        UserPrefRepository.getInstance().update("backup_file")
    }

    fun reportRetry(from: String, type: String) {
        val retryMap = LinkedHashMap<String, String>().apply {
            put("from", from)
            put("type", type)
        }
        AnalyticsManager.sendEventNoFlag("cloudservice_retry", retryMap)
    }

    fun reportRestore(result: String, reason: String? = "") {
        val restoreMap = LinkedHashMap<String, String>().apply {
            put("onlywifi", if (DriveManager.isWifiBackupEnabled()) "true" else "false")
            put("result", result)
            if (reason != null) put("reason", reason)
        }
        AnalyticsManager.sendEventNoFlag("cloudservice_restore_file", restoreMap)
    }
    fun reportManualBackup() {
        AnalyticsManager.sendEventDefault("cloudservice_mannual_backup")
    }

    fun reportDelete(delStatus: Boolean, type: DriveManager.FileType) {
        val map = LinkedHashMap<String, String>().apply {
            // The delete status and the file type each map to one fixed lowercase value.
            put("cloud", if (delStatus) "delete" else "undelete")
            when (type) {
                DriveManager.FileType.FILE -> {
                    put("type", "file")
                }
                DriveManager.FileType.NOTE -> {
                    put("type", "note")
                }
                DriveManager.FileType.BOOKMARK -> {
                    put("type", "bookmark")
                }
            }
        }
        AnalyticsManager.sendEventNoFlag("cloudservice_delete", map)
    }
}
