package com.renrafen.lib.update.gp

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * shouldDownload 需要同步否则将无法控制是否接受下载。
 * 回调顺序
 * 1、true：downloading->downloaded->installed
 * 2、false：暂不回调
 * 3、failed、canceled：不回调 alreadyDownloaded。
 * 4、shouldDownload 在权限可下载时回调，在 onUpdateInfo 后回调
 */
interface AllowedAvailableUpdateListener {
    /**
     * true 则做下载，false 则结束
     * 为了确保下载准确，请做权限判断
     * @param clientVersionStalenessDays 更新可用的天数，未知时为 -1
     * @param updatePriority 更新优先级
     */
    fun shouldDownload(clientVersionStalenessDays: Int, updatePriority: Int): Boolean

    /**
     * Called for every successful check, before shouldDownload, even when no update is available.
     */
    fun onUpdateInfo(updateInfo: AppUpdateInfo) {}

    fun downloading(bytesDownloaded: Long, totalBytesToDownload: Long) {}

    /**
     * By default the update is completed as soon as the download ends; override this to ask the
     * user first.
     */
    fun downloaded(appUpdateManager: AppUpdateManager) {
        appUpdateManager.completeUpdate()
    }

    fun installed() {}

    fun failed(errorCode: Int) {}

    /**
     * INSTALL_STATUS_UNKNOWN	整数常数，表示安装状态未知。
     */
    fun unknown(errorCode: Int) {}

    fun canceled() {}

    /**
     * Only reached when no usable update exists but an earlier download is still waiting to
     * install.
     */
    fun alreadyDownloaded(appUpdateManager: AppUpdateManager) {
        appUpdateManager.completeUpdate()
    }

}
