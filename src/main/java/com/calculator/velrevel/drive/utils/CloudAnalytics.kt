/*
 * Reports cloud-service usage events to UserPropertyTracker. Some events are bare names sent
 * through specialSearch, and others are string maps sent through sendEventWithMap. Each method
 * builds its own map, so calls share no state except the first-open and first-backup flags kept in
 * DrivePreferences. Those flags let the first_open and first_backup_file events fire once per
 * stored flag, each sent before the regular event of the same call.
 */
package com.calculator.velrevel.drive.utils

import galbetor.UserPrefRepository
import galbetor.UserPropertyTracker
import com.calculator.velrevel.base.PreferenceStore
import com.calculator.velrevel.drive.DriveManager

object CloudAnalytics {

    /**
     * 打开云服务
     */
    fun logOpen() {
        UserPropertyTracker.specialSearch("cloudservice_open")
        val prefs: PreferenceStore = DrivePreferences
        // The flag defaults to true when absent and is cleared before the first-open event is
        // sent, so only a call that finds it unset or true sends that event.
        if (prefs.getBoolean("is_first_open", true)) {
            prefs.putBoolean("is_first_open", false)
            UserPropertyTracker.specialSearch("cloudservice_first_open")
        }
    }

    fun logLogin() {
        UserPropertyTracker.specialSearch("cloudservice_login")
    }

    /**
     * 登录成功
     */
    fun logLoginSuccess() {
        UserPropertyTracker.specialSearch("cloudservice_login_success")
    }

    /**
     * 登出
     */
    fun logLogout() {
        UserPropertyTracker.specialSearch("cloudservice_logout")
    }

    /**
     * 备份文件
     */
    fun logBackupFile(isAutoBackup: Boolean, result: String, reason: String? = "") {
        val map = mutableMapOf<String, String>()
        // 自动备份或者手动备份
        map["type"] = if (isAutoBackup) "auto" else "mannual"
        // 是否仅在wifi下备份
        map["onlywifi"] = if (DriveManager.isWifiBackupEnabled()) "true" else "false"

        map["result"] = result
        // 失败原因
        reason?.let {
            map["reason"] = it
        }
        // 首次备份
        val prefs: PreferenceStore = DrivePreferences
        // The first-backup event reuses the same map as the regular backup event, so both carry
        // identical parameters, and it is sent first.
        if (prefs.getBoolean("is_first_backup_file", true)) {
            prefs.putBoolean("is_first_backup_file", false)
            UserPropertyTracker.sendEventWithMap("cloudservice_first_backup_file", map)
        }
        UserPropertyTracker.sendEventWithMap("cloudservice_backup_file", map)
        // This runs on every backup log after both events, whatever the result.
        UserPrefRepository.getInstance().update("backup_file")
    }

    /**
     * 恢复数据
     */
    fun logRestoreFile(result: String, reason: String? = "") {
        val map = mutableMapOf<String, String>()
        // 是否仅在wifi下备份
        map["onlywifi"] = if (DriveManager.isWifiBackupEnabled()) "true" else "false"
        map["result"] = result
        // 失败原因
        reason?.let {
            map["reason"] = it
        }
        UserPropertyTracker.sendEventWithMap("cloudservice_restore_file", map)
    }

    /**
     * 手动备份
     */
    fun logManualBackup() {
        UserPropertyTracker.specialSearch("cloudservice_mannual_backup")
    }

    /**
     * 重试
     */
    fun logRetry(from: String, type: String) {
        val map = mutableMapOf<String, String>()
        map["from"] = from
        map["type"] = type
        UserPropertyTracker.sendEventWithMap("cloudservice_retry", map)
    }

    /**
     * 删除或恢复内容
     * cloud: delete/undelete
     * type: file/note/bookmark
     */
    fun logDelete(isDelete: Boolean, type: DriveManager.FileType) {
        val map = mutableMapOf<String, String>()
        // 删除还是恢复
        map["cloud"] = if (isDelete) "delete" else "undelete"
        // 类型 文件、备忘录、书签
        when (type) {
            DriveManager.FileType.BOOKMARK -> {
                map["type"] = "bookmark"
            }

            DriveManager.FileType.FILE -> {
                map["type"] = "file"
            }

            DriveManager.FileType.NOTE -> {
                map["type"] = "note"
            }

            else -> {}
        }
        UserPropertyTracker.sendEventWithMap("cloudservice_delete", map)
    }
}
