/*
 * Coordinates Drive backup and restore from one IO-backed coroutine scope. It watches the network
 * and gates syncing on the wifi-only and auto-backup preferences. It hands files, notes and
 * bookmarks to DriveBackupService and DriveRestoreService. Progress from both services is stored
 * in the current/total fields, and every change to them or to the network goes through
 * refreshState, which picks a State and pushes it to registered listeners on the main thread.
 * initialize must run first and does nothing without storage permission; most entry points also
 * return early when no valid Google account is found.
 */
package com.calculator.velrevel.drive

import galbetor.AccountPrefs
import galbetor.ProgressListener2 as BackupStateListener
import galbetor.VelreVelDatabaseRepository
import galbetor.VelrevelLog
import galbetor.LauncherExecutors
import galbetor.DriveSyncListener
import galbetor.StoragePaths
import android.Manifest
import android.content.Context
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.browser.downloader.livedata.NetworkTypeLiveData
import com.calculator.velrevel.drive.service.DriveBackupService
import com.calculator.velrevel.drive.service.DriveRestoreService
import com.calculator.velrevel.drive.utils.GoogleLoginHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import galbetor.LogStorage
import androidx.lifecycle.Observer
import kotlinx.coroutines.withContext

/**
 * A plain launch inside the object runs on Dispatchers.IO unless a dispatcher is passed, and the
 * scope is not tied to any screen lifecycle.
 */
object DriveManager : CoroutineScope by CoroutineScope(Dispatchers.IO) {
    /**
     * refreshState walks this list on the main thread, and addListener makes it push the current
     * state right away.
     */
    internal val listeners: MutableList<BackupStateListener> = mutableListOf()

    internal val networkLiveData by lazy {
        NetworkTypeLiveData(VelreVelApplication.getContext())
    }

    /**
     * Last type received from networkLiveData; it starts at 0, which canSyncNow accepts in both
     * modes, so syncing counts as allowed until the first network report.
     */
    var netType: Int = 0
        private set
    /**
     * A running backup or restore is reported to listeners only while its current count is below
     * its total.
     */
    internal var backupCurrent = 0
    internal var backupTotal = 0
    internal var restoreCurrent = 0
    internal var restoreTotal = 0

    /**
     * Set only by onNetChange: 0 after types 0 and 2 (or 1 and 3 without wifi-only), 1 after type
     * -1, 2 after types 1 and 3 under wifi-only; refreshState maps it to a State.
     */
    internal var syncState: Int = 0

    internal val netObserver = Observer<Int> { onNetChange(it) }

    /**
     * Starts observing the network and the backup/restore services, only once storage permission is granted.
     */
    fun initialize(context: Context) {
        val mContext = context.applicationContext
        if (StoragePaths.hasStoragePermission(mContext)) {
            LauncherExecutors.runOnMainThread {
                // Removing first keeps repeated initialize calls from registering the observer
                // twice; observeForever has to be called on the main thread, hence
                // runOnMainThread.
                networkLiveData.removeObserver(netObserver)
                networkLiveData.observeForever(netObserver)
            }
            // Both services report (total, done).
            DriveBackupService.registerProgressListener { total, done -> updateBackupProgress(done, total) }
            DriveRestoreService.registerListener { total, done -> updateRestoreProgress(done, total) }
            // Resumes a pending restore unless storage is low, as resumeRestore checks.
            startRestoreJob()
        }
    }

    /**
     * Both preferences default to true when never set.
     */
    fun isAutoBackupEnabled() = AccountPrefs.getBoolean("is_auto_backup", true)

    fun setAutoBackup(value: Boolean) {
        AccountPrefs.putBoolean("is_auto_backup", value)
        // Turning auto backup on runs a full sync; turning it off cancels what the backup service
        // has queued.
        if (value) {
            syncWithCloud()
        } else {
            DriveBackupService.cancelAll()
        }
    }

    fun isWifiBackupEnabled() = AccountPrefs.getBoolean("is_wifi_backup", true)

    fun setWifiBackup(value: Boolean) {
        AccountPrefs.putBoolean("is_wifi_backup", value)
        // Re-running the network handler with the current type applies the new rule at once;
        // switching wifi-only on while on type 1, for example, sets syncState to 2 and cancels
        // backups.
        onNetChange(netType)
    }

    /** The backup banner was closed; from names the place it was closed from. */
    fun setBannerExit(from: String) {
        VelrevelLog.debug("DriveManager", "banner exit from:$from")
    }

    fun addListener(listener: BackupStateListener) {
        listeners.add(listener)
        // refreshState informs every listener, not just the new one.
        refreshState()
    }

    /**
     * With wifi-only on, only types 0 and 2 pass; with it off, any type but -1 passes. Example:
     * type 3 gives false with wifi-only and true without, and -1 is false either way.
     */
    fun canSyncNow(): Boolean {
        return when {
            isWifiBackupEnabled() && (netType == 0 || netType == 2) -> true
            !isWifiBackupEnabled() && netType != -1 -> true
            else -> false
        }
    }

    fun removeListener(listener: BackupStateListener) {
        listeners.remove(listener)
    }

    /**
     * Without a valid account the listener gets an error and a sign-in request naming
     * GET_ACCOUNTS, and nothing runs; otherwise finish is called before the sync starts, so it
     * reports the account check, not the end of syncing.
     */
    fun syncWithCloud(listener: DriveSyncListener? = null) = launch(Dispatchers.IO) {
        val driveId = GoogleLoginHelper.getValidAccount(VelreVelApplication.getContext())
        if (driveId == null) {
            listener?.onError(cause = "No drive account")
            listener?.willLogInDrive(mutableListOf(Manifest.permission.GET_ACCOUNTS))
            return@launch
        } else {
            listener?.finish()
        }
        restart()
    }

    /**
     * The first two steps launch their own coroutines, so they are not finished when the restore
     * is started.
     */
    private fun restartSync() {
        refreshBackupList()
        backupAllFiles()
        triggerRestore()
    }

    fun restart() {
        restartSync()
        GoogleLoginHelper.refreshAccount(VelreVelApplication.getContext())
    }

    /**
     * Same account gate as syncWithCloud, but only the restore service is started.
     */
    fun restoreFromCloud(listener: DriveSyncListener?) = launch(Dispatchers.IO) {
        val driveId = GoogleLoginHelper.getValidAccount(VelreVelApplication.getContext())
        if (driveId == null) {
            listener?.onError(cause = "No drive account")
            listener?.willLogInDrive(mutableListOf(Manifest.permission.GET_ACCOUNTS))
            return@launch
        } else {
            listener?.finish()
        }
        DriveRestoreService.startRestore()
    }

    /**
     * Returns quietly without an account and, unlike queueFileBackup, ignores the auto-backup
     * preference; the enqueue runs on the main thread as a child of this job.
     */
    fun backupFileNow(type: FileType, uniqueId: Long) = launch(Dispatchers.IO) {
        // 立即备份文件
        GoogleLoginHelper.getValidAccount(VelreVelApplication.getContext()) ?: return@launch
        launch(Dispatchers.Main) {
            DriveBackupService.enqueueBackup(type.type, uniqueId, true)
        }
    }

    /**
     * Example: with default_note_id 5, a NOTE with id 5 is queued only when is_update_default_note
     * is set; an unset default id reads as 0.
     */
    fun queueFileBackup(type: FileType, uniqueId: Long) = launch(Dispatchers.Main) {
        if (!isAutoBackupEnabled()) return@launch
        val noteId = AccountPrefs.getLong("default_note_id", 0)
        if (type == FileType.NOTE && uniqueId == noteId &&
            !AccountPrefs.getBooleanValue("is_update_default_note")
        ) {
            return@launch
        }

        DriveBackupService.enqueueBackup(type.type, uniqueId, true)
    }

    /**
     * Queues every backup still due; progress, when given, gets the numbers of files, notes and
     * bookmarks queued.
     */
    fun backupAllFiles(progress: ((Int, Int, Int) -> Unit)? = null) {
        // Returns before any work is done; backupAllJob runs in a background coroutine.
        launch(Dispatchers.IO) { backupAllJob(progress) }
    }

    private fun refreshBackupList() {
        launch(Dispatchers.Main) {
            refreshState()
        }
    }

    /**
     * type is the integer handed to DriveBackupService.enqueueBackup and to addBackup.
     */
    enum class FileType(val type: Int) {
        FILE(0),
        NOTE(1),
        BOOKMARK(2),
    }

    enum class State(val state: Int) {
        // 默认状态
        NO_BACKUP(0),

        // 备份进行中
        BACKUP_ING(1),

        // 等待网络
        WAIT_NET(2),

        // 备份完成
        BACKUP_SUCCESS(3),

        // 备份失败
        BACKUP_FAIL(4),

        // 备份图标的更新状态
        UPDATING(5),

        // 正在恢复中
        RESTORING(6),

        // 恢复被取消
        CANCELED(7);

        /**
         * The ordinal matches the number in parentheses only because the constants are declared in
         * that order; reordering them would change value() but not state.
         */
        fun value() = ordinal
    }

    /**
     * Refresh the current state of the backup service.
     */
    fun refreshState() = launch(Dispatchers.IO) {
        // A restore in progress wins over syncState; for example, restoreCurrent 2 of restoreTotal
        // 5 gives RESTORING whatever syncState is. The first element says whether a backup may
        // report progress.
        val state = when {
            restoreCurrent < restoreTotal -> false to State.RESTORING
            else -> when (syncState) {
                0 -> true to State.BACKUP_ING
                1 -> false to State.WAIT_NET
                2 -> false to State.CANCELED
                else -> true to State.RESTORING
            }
        }
        // The listeners are screens: they are told on Main, as the refresh-state pieces do.
        withContext(Dispatchers.Main) {
            listeners.forEach {
                it.changeBackupState(
                    state.first,
                    state.second,
                )
            }
        }
    }

    // Tells one listener the state refreshState worked out: a running backup or restore gives its
    // total and count done, a wait gives whether it waits for wifi, anything else is completed.
    private fun BackupStateListener.changeBackupState(canSync: Boolean, state: State) {
        // A finished count such as 5 of 5 falls through to onCompleted, as does an unexpected
        // syncState mapped to RESTORING while no restore is running.
        when {
            state == State.RESTORING && restoreCurrent < restoreTotal -> onRangeChanged(restoreTotal, restoreCurrent)
            state == State.BACKUP_ING && canSync && backupCurrent < backupTotal -> onRangeChanged(backupTotal, backupCurrent)
            state == State.WAIT_NET -> onPlayingChanged(false)
            state == State.CANCELED -> onPlayingChanged(true)
            else -> onCompleted()
        }
    }

    fun startBackupFrom(from: String) = launch(Dispatchers.IO) {
        VelrevelLog.debug("DriveManager", "from:$from")
        startBackupJob()
    }

    fun restoreFile(type: FileType, uniqueId: Long) = launch(Dispatchers.IO) {
        // The restore service brings back every backup the vault lacks, this one included.
        DriveRestoreService.startRestore()
    }

    fun downloadFile(type: FileType, uniqueId: Long) = launch(Dispatchers.IO) {
        DriveRestoreService.startRestore()
    }

    fun deleteBackup(type: FileType, uniqueId: Long) = launch(Dispatchers.IO) {
        deleteFileCoroutine(type, uniqueId)
    }

    private fun startRestoreJob() = launch(Dispatchers.IO) {
        resumeRestore()
    }

    private fun triggerRestore() {
        DriveRestoreService.startRestore()
    }

    /**
     * Each progress report triggers a full refreshState.
     */
    internal fun updateRestoreProgress(current: Int, total: Int) {
        this.restoreCurrent = current
        this.restoreTotal = total
        refreshState()
    }

    internal fun updateBackupProgress(current: Int, total: Int) {
        this.backupCurrent = current
        this.backupTotal = total
        refreshState()
    }

    fun resumeRestore() {
        // When checkLowSpace reports low space, no restore is started.
        if (StoragePaths.checkLowSpace(true)) return
        DriveRestoreService.startRestore()
    }

    /**
     * Stores the type, derives syncState and refreshes listeners. Type -1 cancels backups, 0 and 2
     * resume them after a delay, and 1 and 3 resume them only when wifi-only is off. Any other
     * value changes only netType.
     */
    internal fun onNetChange(type: Int) {
        netType = type
        VelrevelLog.debug("onNetChange", "netType:$netType")
        when (type) {
            -1 -> {
                syncState = 1
                DriveBackupService.cancelAll()
            }
            0, 2 -> {
                syncState = 0
                // after 2s, if still allowed to sync, resume waiting backups and a pending network restore
                launch {
                    delay(2000)
                    // The recheck drops the resume if the network changed during the delay: 0 then
                    // -1 within two seconds leaves syncState 1.
                    if (syncState != 0) return@launch
                    startBackupJob()
                    val needResume =
                        AccountPrefs.readBoolean("need_network_restore")
                    if (!needResume) return@launch
                    // The flag is cleared before restoring, so one flag yields one resume.
                    AccountPrefs.putBoolean("need_network_restore", false)
                    resumeRestore()
                }
            }
            1, 3 -> {
                if (isWifiBackupEnabled()) {
                    syncState = 2
                    DriveBackupService.cancelAll()
                } else {
                    syncState = 0
                    // Unlike types 0 and 2, no delay or pending-restore check applies here.
                    launch {
                        startBackupJob()
                    }
                }
            }
        }
        refreshState()
    }

    /**
     * Re-queues the backups of the signed-in account that are waiting for the network.
     */
    internal fun startBackupJob() = launch(Dispatchers.IO) {
        val isLowSpace = StoragePaths.isLowSpace()
        if (isLowSpace) {
            return@launch
        }

        val account = GoogleLoginHelper
            .getValidAccount(VelreVelApplication.getContext()) ?: return@launch

        // Only rows with state 2 are re-queued, each on the main thread with the row's own
        // auto-backup flag.
        VelreVelDatabaseRepository.getInstance().queryByDriveId(account.id!!)?.forEach {
            if (it.state != 2) return@forEach
            launch(Dispatchers.Main) {
                DriveBackupService.enqueueBackup(it.fileType, it.fileId, it.isAutoBackup)
            }
        }
    }

    /**
     * The launches below are children of the withContext scope, so this returns only after every
     * restore job and the progress job finish. Rows qualify when their state is outside 3..4 or a
     * rename, update or delete is pending; folders are excluded.
     */
    suspend fun driveSyncCoroutine(
        complete: (Int, Int, Int) -> Unit
    ): Unit = withContext(Dispatchers.IO) {
        if (LogStorage.checkLowSpace(true)) {
            return@withContext
        }
        val account = GoogleLoginHelper.getValidAccount(VelreVelApplication.getAppContext()) ?: return@withContext
        val fileRestores = VelreVelDatabaseRepository.getInstance()
            .getBackupsByParent(account.id!!)
            ?.filter {
                it.mime_type != "velreVel/folder" && (it.state !in 3..4 || it.toBeRename || it.toBeUpdate || it.toBeDelete)
            }

        fileRestores?.forEach { fileType ->
            launch(Dispatchers.IO) {
                restoreFileJob(fileType)
            }
        }

        // Counted inside the filter, so a skipped default note is left out of the total given to
        // restoreProgressJob.
        var noteRealTotal = 0

        val noteRestores = VelreVelDatabaseRepository.getInstance().deleteByDriveId(account.id!!)?.filter {
            it.state !in 3..4 || it.toBeRename || it.toBeUpdate || it.toBeDelete
        }?.filter { note ->
            // the default note is skipped unless it is marked for update
            val defaultId = AccountPrefs.getLong("default_note_id", 0L)
            if (note.fileId == defaultId && !AccountPrefs.getBoolean("is_update_default_note")) {
                return@filter false
            } else {
                noteRealTotal++
                return@filter true
            }
        }

        noteRestores?.forEach { deleteType ->
            launch(Dispatchers.IO) {
                restoreNoteJob(deleteType)
            }
        }

        val bookRestores = VelreVelDatabaseRepository.getInstance()
            .getBackupByName(account.id!!)
            ?.filter {
                it.state !in 3..4 || it.toBeRename || it.toBeUpdate || it.toBeDelete
            }

        bookRestores?.forEach {
            launch(Dispatchers.IO) {
                restoreBookmarkJob(it)
            }
        }

        launch(Dispatchers.IO) {
            // A null query result counts as 0 in each total.
            restoreProgressJob(
                complete, fileRestores?.size ?: 0, noteRealTotal, bookRestores?.size ?: 0
            )
        }
    }


    suspend fun driveBackupCoroutine(type: FileType, fileId: Long) {
        // The row is added even when auto backup is off; only the enqueue depends on the
        // preference, which defaults to true.
        VelreVelDatabaseRepository.getInstance().addBackup(type.type, fileId)

        if (!AccountPrefs.readBoolean("is_auto_backup", true)) {
            return
        }
        withContext(Dispatchers.IO) {
            DriveBackupService.enqueueBackup(type.type, fileId, true)
        }
    }
}
