/*
 * Turns the installed-app list into a sorted list of hide candidates for the UI, and forwards
 * hide, sync and restore requests to the theme provider. Each emission from AppListRepository goes
 * to filterAndPost. That step drops some apps, gives each remaining app a sort level and a hidden
 * flag taken from the process preference, and posts the result to hiddenAppsResult. Instance-level
 * changes go through refreshListener. Whether the change succeeds or fails, it sends the launcher
 * refresh broadcast and then re-reads the hidden flags for the list already posted. The
 * companion's addHiddenApp and unhidePackage let callers insert a single package without a
 * ViewModel.
 */
package com.calculator.velrevel.tornedor

import galbetor.AppContainer
import galbetor.AppComponents
import galbetor.AppListRepository
import galbetor.TorneDorTracker
import galbetor.LauncherItemManager
import galbetor.NotificationSync
import galbetor.setPackageForContext
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.ixrazo.launcher.LauncherReceiver
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.db.InnerDatabase
import com.calculator.velrevel.tornedor.bean.AppBean
import com.calculator.velrevel.tornedor.bean.AppHiddenBean

class TorneDorViewModel: ViewModel() {

    companion object {

        /**
         * Packages in this list get level 0 in filterAndPost, so they sort ahead of every other
         * app whatever their names.
         */
        private val defaultHiddenPackages = arrayOf(
            "com.instagram.android",
            "com.whatsapp",
            "com.whatsapp.w4b",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.facebook.lite",
            "com.dts.freefiremax",
            "com.google.android.youtube",
            "com.snapchat.android",
            "com.zhiliaoapp.musically",
            "com.android.vending",
            "org.telegram.messenger",
            "com.twitter.android",
            "com.android.chrome",
        )

        /**
         * Every insert path (unhidePackage, addHiddenApp, torneDor) ends up in the theme
         * provider's addHiddenApps, which reports back through the given callback.
         */
        private fun insertBeans(
            beans: List<AppHiddenBean>,
            onInserted: LauncherItemManager.ActionCallback
        ) {
            AppComponents.getInstance().getThemeProvider().addHiddenApps(beans, onInserted)
        }

        /**
         * Hides [pkg], an app just installed through Hide More; [onDone] runs once the launcher
         * has taken it in, whether or not that succeeded. A missing package does nothing.
         */
        fun unhidePackage(context: Context, pkg: String?, onDone: () -> Unit) {
            if (pkg.isNullOrEmpty()) return
            // The label and launch component are looked up from the repository, and the bean is
            // built with level 1 and isHidden true.
            val bean = AppHiddenBean(
                AppListRepository.getAppLabel(context, pkg), pkg,
                AppListRepository.getLaunchComponentName(context, pkg), 1, true
            )
            insertBeans(listOf(bean), object : LauncherItemManager.ActionCallback {
                override fun onSuccess() = onDone()

                override fun onFailure() = onDone()
            })
        }

        /**
         * Both outcomes call the same lambda, so the caller learns that the insert has finished,
         * not whether it worked.
         */
        class InsertedCallback(private val onInserted: () -> Unit) : LauncherItemManager.ActionCallback {
            override fun onSuccess() {
                onInserted.invoke()
            }

            override fun onFailure() {
                onInserted.invoke()
            }
        }

        /**
         * Orders by ascending level. Because sortedWith is stable, apps with the same level keep
         * the order in which the repository delivered them.
         */
        class LevelComparator : Comparator<AppHiddenBean> {

            override fun compare(o1: AppHiddenBean, o2: AppHiddenBean): Int {
                return compareValues(o1.level, o2.level)
            }
        }

        /**
         * Same insert as unhidePackage. A null or empty name returns before onInserted is ever
         * called.
         */
        fun addHiddenApp(context: Context, packageName: String?, onInserted: () -> Unit) {
            if (packageName.isNullOrEmpty()) return
            insertBeans(
                listOf(
                    AppHiddenBean(
                        AppListRepository.getAppLabel(context, packageName),
                        packageName,
                        AppListRepository.getLaunchComponentName(context, packageName),
                        1,
                        true
                    )
                ),
                InsertedCallback(onInserted)
            )
        }

        /**
         * Filters the installed apps, marks the hidden ones and posts them sorted by level.
         */
        private fun filterAndPost(model: TorneDorViewModel, apps: List<AppBean>) {
            // The hidden state is matched against each app's packageIntent, not its packageName.
            val hiddenIntentSet = model.processPreference.getHiddenPackages()
            val isInHideIntentSet: (String) -> Boolean = { intent: String ->
                hiddenIntentSet.contains(intent)
            }
            // Drops this app itself, one fixed package and any app with an empty name. The
            // empty-name check is also what keeps appName[0] below from failing.
            val filterCollection = apps.filter { appBean ->
                val isNotCurrentApp = appBean.packageName != VelreVelApplication.appContext.packageName
                val isNotWrongPackage = appBean.packageName != "com.google.android.googlequicksearchbox"
                val nameLength = appBean.appName.length > 0

                isNotCurrentApp && isNotWrongPackage && nameLength
            }
            // Example levels: a listed package gets 0, "maps" gets 'M'.code = 77, "Zoom" gets 90,
            // and "4K Player" gets 1 because a digit is neither upper nor lower case. The result
            // is listed apps first, then names starting with a non-letter, then names by first
            // letter regardless of case.
            val transformCollection = filterCollection.map { appBean ->
                val level = if (defaultHiddenPackages.contains(appBean.packageName)) {
                    0
                } else when {
                    appBean.appName[0].isUpperCase() -> appBean.appName[0].uppercaseChar().code
                    appBean.appName[0].isLowerCase() -> appBean.appName[0].uppercaseChar().code
                    else -> 1
                }

                AppHiddenBean(
                    appName = appBean.appName,
                    packageName = appBean.packageName,
                    packageIntent = appBean.packageIntent,
                    level = level,
                    isHidden = isInHideIntentSet.invoke(appBean.packageIntent)
                )
            }
            val sortedData = transformCollection.sortedWith(LevelComparator())
            // postValue lets this run off the main thread. If several posts arrive before
            // dispatch, observers see only the latest list.
            model.hiddenAppsResult.postValue(sortedData)
        }
    }

    var secondHomeEnabled: Boolean? = null

    val selectableApps = MutableLiveData<Boolean?>(null)

    val hiddenAppsResult = MutableLiveData<List<AppHiddenBean>>()

    /**
     * The hidden-package set read by both filterAndPost and refreshHiddenState comes from here.
     */
    private val processPreference = AppContainer.getInstance(VelreVelApplication.appContext).processPreference

    /**
     * Kept in a field so that onCleared can remove the same observer instance it registered.
     */
    private val appsObserver = Observer<List<AppBean>> { apps ->
        filterAndPost(this, apps)
    }

    /**
     * Both outcomes do the same work, so the launcher and the list reflect whatever the provider
     * stored, even after a failure.
     */
    private val refreshListener = object : LauncherItemManager.ActionCallback {
        override fun onSuccess() {
            sendLauncherRefreshBroadcast()
            refreshHiddenState()
        }

        override fun onFailure() {
            sendLauncherRefreshBroadcast()
            refreshHiddenState()
        }
    }

    /**
     * Registered with no lifecycle owner. It stays registered until the removal in onCleared.
     */
    init {
        val instance = AppListRepository
        instance.observeApps(appsObserver)
    }

    fun getHiddenAppsLiveData(): LiveData<List<AppHiddenBean>> = hiddenAppsResult

    /**
     * torneDor adds beans, unhideApps syncs them and restoreApps removes them. All three report
     * back through refreshListener.
     */
    fun torneDor(beans: List<AppHiddenBean>) {
        insertBeans(beans, refreshListener)
    }

    fun isPackageHidden(pkgIntent: String): Boolean {
        return AppComponents.getInstance().getThemeProvider().isHiddenPackage(pkgIntent)
    }

    fun unhideApps(beans: List<AppHiddenBean>) {
        AppComponents.getInstance().getThemeProvider()
            .syncHiddenApps(beans, refreshListener)
    }

    fun restoreApps(beans: List<AppHiddenBean>) {
        AppComponents.getInstance().getThemeProvider()
            .removeHiddenApps(beans, refreshListener)
    }

    override fun onCleared() {
        val instance = AppListRepository
        instance.removeAppsObserver(appsObserver)

        super.onCleared()
    }

    /**
     * Re-reads the hidden intents and posts the current list with updated hidden flags.
     */
    fun refreshHiddenState() {
        val hiddenIntentSet = processPreference.getHiddenPackages()
        hiddenIntentSet.toString()
        // If nothing has been posted yet, the method does nothing: no tracking, no icon refresh
        // and no post.
        val currentBeans = hiddenAppsResult.value
        if (currentBeans != null) {
            // The flags are set on the existing bean objects in place, so the posted list holds
            // the same instances that observers already have.
            val busiestHiddenBeans = currentBeans.map { appHiddenBean ->
                appHiddenBean.isHidden = hiddenIntentSet.contains(appHiddenBean.packageIntent)
                appHiddenBean
            }
            TorneDorTracker.trackLauncherPv()
            refreshLauncherIcons()
            hiddenAppsResult.postValue(busiestHiddenBeans)
        }
    }

    /**
     * The launcher refresh from NotificationSync runs only while TorneDorSp.isHideNotification()
     * is true.
     */
    private fun refreshLauncherIcons() {
        if (TorneDorSp.isHideNotification()) {
            NotificationSync.refreshLauncherIfNeeded()
        }
    }

    fun sendLauncherRefreshBroadcast() {
        val context = VelreVelApplication.appContext
        val intent = LauncherReceiver.getRefreshLauncherIntent(context)
        // The refresh intent is passed through setPackageForContext before it is broadcast from
        // the application context.
        context.sendBroadcast(intent.setPackageForContext(context))
    }
}
