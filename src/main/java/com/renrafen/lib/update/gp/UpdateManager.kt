/*
 * Wraps the Play in-app update API in a singleton that keeps one AppUpdateManager, one
 * install-state listener and one request code across calls. requestUpdate creates the manager,
 * fetches update info, asks the caller through AllowedAvailableUpdateListener whether to download,
 * then registers a listener that maps install states to callbacks and starts the flow.
 * dealWithResult must be fed the Activity result so it can match the saved request code, and
 * checkInResume reuses the stored manager to notice an update downloaded earlier. Both of these do
 * nothing until some requestUpdate call has created the manager.
 */
package com.renrafen.lib.update.gp

import android.app.Activity
import android.content.Context

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * 兼容 Activity 的 onActivityResult，如果有自己的 requestCode 请传入，否则以 Update 为主。
 */
object UpdateManager {
    const val TAG = "UpdateManager"

    private const val UPDATE_REQUEST_CODE = 950821
    /**
     * Overwritten by every call to the first requestUpdate overload, and read by dealWithResult
     * and startUpdateFlowForResult, so only the most recent request code is recognised.
     */
    private var CUSTOMER_REQUEST_CODE = UPDATE_REQUEST_CODE
    private var appUpdateManager: AppUpdateManager? = null
    private var listener: InstallStateUpdatedListener? = null

    /**
     * Writes to standard output via println rather than the Android log.
     */
    private fun updateLog(message: String) {
        println("$TAG $message")
    }

    /**
     * 在 onResume 中检查更新是否已下载完成，已下载则回调 downloadedCallback。
     */
    fun checkInResume(
        context: Context,
        downloadedCallback: (Int, Int, AppUpdateManager) -> Unit = { _, _, _ -> },
        listener: OnFailureListener? = null
    ) {
        updateLog("checkInResume")
        // Null when no requestUpdate has run yet; the whole check is then skipped and neither
        // callback fires.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.let {listener?.let { lis -> it.addOnFailureListener(lis) }
            it.addOnSuccessListener { appUpdateInfo ->
                updateLog("checkInResume updateAvailability: ${appUpdateInfo.updateAvailability()}")
                updateLog("checkInResume installStatus: ${appUpdateInfo.installStatus()}")
                updateLog("checkInResume priority: ${appUpdateInfo.updatePriority()}")
                // Staleness is nullable in the API; null becomes -1, matching the "unknown" value
                // documented on shouldDownload.
                val days = appUpdateInfo.clientVersionStalenessDays() ?: -1
                updateLog("checkInResume days: $days")
                // Any install status other than DOWNLOADED, such as DOWNLOADING or PENDING, is
                // ignored here without a callback.
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    updateLog("days: $days")
                    updateLog("priority: ${appUpdateInfo.updatePriority()}")
                    // The manager field is only ever assigned non-null values, so the !! cannot
                    // fail once the task above existed.
                    downloadedCallback.invoke(
                        days, appUpdateInfo.updatePriority(),
                        appUpdateManager!!
                    )
                }
            }
        }
    }

    /**
     * 在 onActivityResult 中处理下载结果需使用此方法。
     */
    fun dealWithResult(
        requestCode: Int, resultCode: Int, okCallback: (AppUpdateManager?) -> Unit = {
            it?.completeUpdate()
        }, canceledCallback: (() -> Unit)? = null, failedCallback: ((Int) -> Unit)? = null
    ) {
        // Results with any other request code are ignored, so callers can forward every
        // onActivityResult here.
        if (requestCode == CUSTOMER_REQUEST_CODE) {
            when (resultCode) {
                // With the default okCallback the stored manager's completeUpdate is called; a
                // null manager makes it a no-op.
                Activity.RESULT_OK -> {
                    updateLog("Update flow success!")
                    okCallback.invoke(appUpdateManager)
                }

                Activity.RESULT_CANCELED -> {
                    updateLog("Update flow canceled! Result code:$resultCode")
                    // Cancel and failure unregister the install listener but leave the field set;
                    // the next requestUpdate unregisters it again before replacing it.
                    listener?.let { appUpdateManager?.unregisterListener(it) }
                    canceledCallback?.invoke()
                }

                else -> {
                    updateLog("Update flow failed! Result code:$resultCode")
                    listener?.let { appUpdateManager?.unregisterListener(it) }
                    failedCallback?.invoke(resultCode)
                }
            }
        }
    }

    /**
     * Full flow: info lookup, caller decision, listener registration, then
     * startUpdateFlowForResult using the request code saved below.
     */
    fun requestUpdate(
        activity: Activity,
        @AppUpdateType appUpdateType: Int = AppUpdateType.FLEXIBLE,
        updateListener: AllowedAvailableUpdateListener,
        listener: OnFailureListener? = null,
        requestCode: Int = UPDATE_REQUEST_CODE,
    ) {
        updateLog("requestUpdate")
        // 保存 requestCode
        CUSTOMER_REQUEST_CODE = requestCode
        // Runs before the manager is replaced, because unregistering must target the manager the
        // old listener was registered on; otherwise it would keep delivering events to the
        // previous updateListener.
        UpdateManager.listener?.let { lis -> appUpdateManager?.unregisterListener(lis) }
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        // Returns a task that you use to check for an update.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask?.let {
            listener?.let { lis -> it.addOnFailureListener(lis) }
            it.addOnSuccessListener { appUpdateInfo ->
                updateLog("requestUpdate updateAvailability: ${appUpdateInfo.updateAvailability()}")
                updateLog("requestUpdate installStatus: ${appUpdateInfo.installStatus()}")
                updateLog("requestUpdate priority: ${appUpdateInfo.updatePriority()}")
                val days = appUpdateInfo.clientVersionStalenessDays() ?: -1
                updateLog("requestUpdate days: $days")
                // 先记录一下
                updateListener.onUpdateInfo(appUpdateInfo)
                // Both conditions must hold, e.g. an available update whose type IMMEDIATE is not
                // allowed falls to the else branch and, unless already downloaded, ends after
                // onUpdateInfo.
                if (appUpdateInfo.updateAvailability()
                    == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(appUpdateType)
                ) {
                    // 客户进行需求判断，同步返回是否下载
                    val should = updateListener.shouldDownload(days, appUpdateInfo.updatePriority())
                    // Returning false ends the flow before any listener is registered or flow
                    // started, so no further callbacks arrive.
                    if (!should) return@addOnSuccessListener
                    // Create a listener to track request state updates.
                    UpdateManager.listener = InstallStateUpdatedListener {
                        when (it.installStatus()) {
                            InstallStatus.DOWNLOADING -> {
                                val bytesDownloaded = it.bytesDownloaded()
                                val totalBytesToDownload = it.totalBytesToDownload()
                                updateLog("$bytesDownloaded / $totalBytesToDownload")
                                // Update progress bar.
                                updateListener.downloading(bytesDownloaded, totalBytesToDownload)
                            }

                            InstallStatus.FAILED -> {
                                updateLog("installStatus: FAILED")
                                updateListener.failed(it.installErrorCode())
                                // FAILED reports the error first and then unregisters, whereas
                                // CANCELED unregisters before calling canceled.
                                UpdateManager.listener?.let { lis -> appUpdateManager?.unregisterListener(lis) }
                            }

                            InstallStatus.DOWNLOADED -> {
                                // The default downloaded implementation calls completeUpdate; an
                                // override that does not must complete the install itself.
                                updateListener.downloaded(appUpdateManager!!)
                                // 一次性的退出模式
                                UpdateManager.listener?.let { lis -> appUpdateManager?.unregisterListener(lis) }
                            }

                            InstallStatus.INSTALLED -> {
                                updateListener.installed()
                            }

                            InstallStatus.CANCELED -> {
                                // 一次性的退出模式
                                UpdateManager.listener?.let { lis -> appUpdateManager?.unregisterListener(lis) }
                                updateListener.canceled()
                            }

                            // PENDING and INSTALLING leave the listener registered and produce no
                            // callback.
                            InstallStatus.PENDING -> {

                            }

                            InstallStatus.INSTALLING -> {

                            }

                            // UNKNOWN is treated as terminal: the error code is passed on and the
                            // listener is removed.
                            InstallStatus.UNKNOWN -> {
                                updateLog("installStatus: UNKNOWN")
                                updateListener.unknown(it.installErrorCode())
                                UpdateManager.listener?.let { lis -> appUpdateManager?.unregisterListener(lis) }
                            }
                        }
                    }
                    // Before starting an update, register a listener for updates.
                    // 注册监听器
                    appUpdateManager?.registerListener(UpdateManager.listener!!)
                    // Start an update.
                    appUpdateManager?.startUpdateFlowForResult(
                        // Pass the info that is returned by 'getAppUpdateInfo()'.
                        appUpdateInfo,
                        appUpdateType,
                        // The current activity making the update request.
                        activity,
                        CUSTOMER_REQUEST_CODE
                    )
                } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    // Reached when no new update may be started but a previous download is
                    // waiting; the default implementation completes the update.
                    updateListener.alreadyDownloaded(appUpdateManager!!)
                }
            }
        }
    }

    /**
     * Lighter overload: replaces the manager and hands the raw AppUpdateInfo to the caller; it
     * neither unregisters a previous listener nor changes the saved request code.
     */
    fun requestUpdate(
        activity: Activity,
        successListener: OnSuccessListener<in AppUpdateInfo>, listener: OnFailureListener? = null
    ) {
        updateLog("requestUpdate")
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        // Returns a task that you use to check for an update.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        appUpdateInfoTask?.let {
            listener?.let { lis -> it.addOnFailureListener(lis) }
            it.addOnSuccessListener(successListener)
        }
    }
}
