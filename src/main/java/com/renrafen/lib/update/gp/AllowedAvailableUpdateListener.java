/*
 * Callback contract for a Play in-app update flow. Implementers are told of a cancel, a failure,
 * download progress, download completion, installation and any other status code. Through
 * shouldDownload they decide whether to go on with a download after seeing the available version
 * code and availability type. The nested DefaultImpls holder supplies static default bodies that
 * take the listener as an explicit $this. The two download-complete defaults call completeUpdate
 * on the manager, and the rest only check their arguments for null.
 */
package com.renrafen.lib.update.gp;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

public interface AllowedAvailableUpdateListener {

    /**
     * 1.取消更新
     */
    void canceled();

    /**
     * 2.fail
     */
    void failed(int errorCode);

    /**
     * 3.下载中
     */
    void downloading(long bytesDownloaded, long totalBytesToDownload);

    /**
     * 4.下载完成
     */
    void downloaded(AppUpdateManager appUpdateManager);

    /**
     * 5.已安装
     */
    void installed();

    /**
     * 6.已经下载完成
     */
    void alreadyDownloaded(AppUpdateManager appUpdateManager);

    /**
     * 7.其余错误码
     */
    void unknown(int code);

    /**
     *
     * @param availableVersionCode 平台升级的version code
     * @param updateAvailability 升级的时机类型[UpdateAvailability]
     * @return 返回true，进行后续的下载操作；返回false，不进行后续逻辑
     */
    boolean shouldDownload(int availableVersionCode, int updateAvailability);

    /**
     * 升级信息
     */
    void onUpdateInfo(AppUpdateInfo updateInfo);

    /**
     * Each static method mirrors one interface method, with the listener passed first.
     * shouldDownload has no default here, so every implementation must decide it itself.
     */
    final class DefaultImpls {

        public static void alreadyDownloaded(AllowedAvailableUpdateListener $this, AppUpdateManager appUpdateManager) {
            // Kotlin's null check throws at once if the listener or the manager is null, before
            // completeUpdate is reached.
            Intrinsics.checkNotNullParameter($this, "this");
            Intrinsics.checkNotNullParameter(appUpdateManager, "appUpdateManager");
            // Asks Play Core to finish installing the update it has already downloaded, which
            // restarts the app.
            appUpdateManager.completeUpdate();
        }
        public static void canceled(AllowedAvailableUpdateListener $this) {
            Intrinsics.checkNotNullParameter($this, "this");
        }
        public static void downloaded(AllowedAvailableUpdateListener $this, AppUpdateManager appUpdateManager) {
            Intrinsics.checkNotNullParameter($this, "this");
            Intrinsics.checkNotNullParameter(appUpdateManager, "appUpdateManager");
            appUpdateManager.completeUpdate();
        }
        public static void downloading(AllowedAvailableUpdateListener $this, long bytesDownloaded, long totalBytesToDownload) {
            Intrinsics.checkNotNullParameter($this, "this");
        }
        public static void failed(AllowedAvailableUpdateListener $this, int errorCode) {
            Intrinsics.checkNotNullParameter($this, "this");
        }
        public static void installed(AllowedAvailableUpdateListener $this) {
            Intrinsics.checkNotNullParameter($this, "this");
        }
        public static void onUpdateInfo(AllowedAvailableUpdateListener $this, AppUpdateInfo updateInfo) {
            Intrinsics.checkNotNullParameter($this, "this");
            // Only the null check runs; the default body ignores the update info.
            Intrinsics.checkNotNullParameter(updateInfo, "updateInfo");

        }
        public static void unknown(AllowedAvailableUpdateListener $this, int code) {
            Intrinsics.checkNotNullParameter($this, "this");
        }
    }

}
