package com.calculator.velrevel.launcher.work

import galbetor.AppComponents
import galbetor.AppContainer
import galbetor.TorneDorTracker
import galbetor.LauncherGuidePrefs
import galbetor.LauncherItemManager
import galbetor.StoragePaths
import galbetor.setPackageForContext
import android.content.Context
import android.content.pm.PackageInfo
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ixrazo.launcher.LauncherReceiver
import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.tornedor.bean.AppHiddenBean
import kotlinx.coroutines.coroutineScope

/**
 * WorkManager task for delayed launcher icon checking.
 *
 * The hidden apps are removed from the launcher only when all of the following conditions are met:
 * 1. The storage access check passes
 * 2. The app has been updated since it was installed (first install time != last update time)
 * 3. It is not the user's first time cleaning the launcher
 * 4. The app is not the default launcher
 */
class LauncherIconCheckWork(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params) {

    /**
     * Every path ends in success, and exceptions are caught and logged, so WorkManager never
     * retries this work.
     */
    override suspend fun doWork(): Result = coroutineScope{
        try {
            // Early termination if there is no storage permission
            if (!StoragePaths.hasStorageAccess()) {
                return@coroutineScope Result.success()
            }

            // Get this app's package information
            val packageInfo: PackageInfo? = runCatching {
                applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            }.getOrNull()

            // Check whether all conditions are met
            val conditionsMet = packageInfo?.let { info ->
                val latestVersionInstalled = info.firstInstallTime != info.lastUpdateTime
                val isFirstCleanLauncher = LauncherGuidePrefs.INSTANCE.isFirstCleanLauncher()
                val isDefaultLauncher = LauncherUtils.isDefaultLauncher(VelreVelApplication.context)

                latestVersionInstalled &&
                        !isFirstCleanLauncher &&
                        !isDefaultLauncher
            } ?: false

            // A null PackageInfo counts as conditions not met, so nothing is removed.
            if (conditionsMet) {
                // Remove the hidden apps from the launcher
                val hiddenApps = AppContainer.get(VelreVelApplication.context).appRepository.hiddenApps

                // Component names are split on "/" and only the part before the first one is kept
                // as the package. A name without "/" is used whole, and two components of one
                // package give two beans.
                val appHiddenBeans = hiddenApps
                    .map { componentName ->
                        val packageName = componentName.split("/")[0]
                        AppHiddenBean("", packageName, "", 1, true)
                    }

                appHiddenBeans.toString()

                // Both callbacks send the same refresh broadcast and tracking event, so the
                // launcher redraws whether removal succeeds or not.
                AppComponents.getInstance().themeProvider.removeHiddenApps(
                    appHiddenBeans,
                    object : LauncherItemManager.ActionCallback {
                        override fun onSuccess() {
                            // Ask the launcher to refresh
                            val intent = LauncherReceiver.getRefreshLauncherIntent(VelreVelApplication.context)
                            VelreVelApplication.context.sendBroadcast(intent.setPackageForContext(VelreVelApplication.context))
                            TorneDorTracker.trackLauncherPv()
                        }

                        override fun onFailure() {
                            // The launcher is refreshed on failure as well
                            val intent = LauncherReceiver.getRefreshLauncherIntent(VelreVelApplication.context)
                            VelreVelApplication.context.sendBroadcast(intent.setPackageForContext(VelreVelApplication.context))
                            TorneDorTracker.trackLauncherPv()
                        }
                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return@coroutineScope Result.success()
    }

    companion object {
        /**
         * Enqueue a one-time work request to check launcher icon status
         */
        fun enqueue(context: Context) {
            // Only enqueued with storage access. doWork checks again because access can be lost
            // before the work runs.
            if (StoragePaths.hasStorageAccess()) {
                val workRequest = OneTimeWorkRequestBuilder<LauncherIconCheckWork>().build()
                // KEEP under the name "LauncherIconCheck": while a check is pending or running, a
                // new request is dropped.
                WorkManager.getInstance(context)
                    .beginUniqueWork(
                        "LauncherIconCheck",
                        ExistingWorkPolicy.KEEP,
                        workRequest
                    )
                    .enqueue()
            }
        }
    }
}
