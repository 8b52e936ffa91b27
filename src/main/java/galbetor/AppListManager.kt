/*
 * Keeps one shared list of launchable apps from every user profile and sends it to observers
 * through LiveData. loadAllApps builds the list once on a background dispatcher. Only after that
 * load has finished (loadState 2) do the package callbacks received through register edit a copy
 * of latestApps and post it again; before then, added, changed or removed packages do not touch
 * the list. A removed package is also passed to the app hider and its stored notifications are
 * deleted, and the hider's callback then broadcasts to launchers and reopens the notification
 * listener when notifications are hidden.
 */
package galbetor

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixrazo.launcher.LauncherReceiver
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.compat.UserHandleCompat
import com.android.launcher3.compat.UserManagerCompat
import com.android.launcher3.shortcuts.ShortcutInfoCompat
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.tornedor.bean.AppBean
import com.calculator.velrevel.tornedor.bean.AppHiddenBean
import com.calculator.velrevel.hidenotify.NotificationListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppListManager : LauncherAppsCompat.OnAppsChangedCallbackCompat {
    // 0: 未加载, 1: 加载中, 2: 已加载
    private var loadState = 0
    private val appsLiveData = MutableLiveData<List<AppBean>>()
    /**
     * Written by the background loader and read by the package callbacks. Each update assigns a
     * new mutable copy here rather than adding to or removing from the list already posted.
     */
    @Volatile
    private var latestApps: List<AppBean>? = null
    /**
     * Success and failure are handled the same way: either way the launchers are told to refresh,
     * and the notification listener is reopened if notifications are hidden.
     */
    private val hiddenAppsListener = object : DesktopItemManager.ActionCallback {
        override fun onSuccess() {
            sendLauncherBroadcast();updateNotificationListener()
        }

        override fun onFailure() {
            sendLauncherBroadcast();updateNotificationListener()
        }
    }

    /**
     * Returns the flattened component of the package's launch activity. It returns the package
     * name itself when there is no launch intent or the package manager is null, and
     * onPackageAdded uses that equality to treat a package as not launchable.
     */
    private fun getLaunchComponent(context: Context, packageName: String): String {
        val intentName = context.packageManager?.getLaunchIntentForPackage(packageName)?.component?.flattenToString()
        return if (intentName != null) {
            intentName
        } else {
            packageName
        }
    }

    //向launchers发送广播通知
    private fun sendLauncherBroadcast() {
        val intent: Intent = LauncherReceiver.createBroadcastIntent(VelreVelApplication.getContext())
        VelreVelApplication.getContext().sendBroadcast(intent)
    }

    private fun updateNotificationListener() {
        //通知栏
        if (TorneDorPrefs.isNotificationHidden()) {
            // If getInstance() returns null, nothing is opened.
            NotificationListener.getInstance()?.open()
        }
    }

    fun register(application: Application) {
        LauncherAppsCompat.getInstance(application).addOnAppsChangedCallback(this)
    }

    /**
     * Does work only when loadState is 0. Any later call, including one made while loading is
     * still running, returns without posting, so callers get the list only through appsLiveData.
     */
    suspend fun loadAllApps(context: Context) = withContext(Dispatchers.Default) {
        if (loadState == 0) {
            loadState = 1
            debug("getAllApp", "start")
            val appList: MutableList<AppBean> = ArrayList()
            val userManager = UserManagerCompat.getInstance(context)
            // Apps from all profiles go into one list, so the same component in two profiles gives
            // two entries until the dedup step below.
            for (userProfile in userManager.userProfiles) {
                LauncherAppsCompat.getInstance(context).getActivityListNoAdd(null, userProfile).also { uaList ->
                    debug("getAllApp", "userAppSize:${uaList.size}")
                    val userApps = uaList.map {
                        AppBean(
                            it.label.toString(),
                            it.applicationInfo.packageName,
                            it.componentName.flattenToString()
                        )
                    }
                    appList.addAll(userApps)
                }
            }
            val packageSet = HashSet<String>()
            // HashSet.add returns false for a repeat, so only the first entry for each
            // packageIntent is kept. For example, a component listed for both the main and a
            // second profile survives once. The next filter then drops entries whose label is
            // empty.
            appList.filterTo(ArrayList()) {
                packageSet.add(it.packageIntent)
            }.filterTo(ArrayList()) {
                it.appName.isNotEmpty()
            }.also {
                // latestApps is assigned before loadState becomes 2, so a callback that sees state
                // 2 finds a list here.
                latestApps = it
                loadState = 2
                debug("getAllApp", "finish:${it.size}")
                // postValue is used because this runs off the main thread.
                appsLiveData.postValue(it)
            }
        }
    }

    /**
     * Yields an empty string when the package is not found, and onPackageAdded treats an empty
     * label as a reason to skip the app.
     */
    fun getAppLabel(context: Context, packageName: String) = with(context.packageManager) {
        var label = ""
        try {
            label = getApplicationLabel(getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString()
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        label
    }

    fun addObserver(observer: Observer<in List<AppBean>>) {
        // observeForever ignores lifecycles, so the observer stays registered until removeObserver
        // is called with the same instance.
        appsLiveData.observeForever(observer)
    }

    fun removeObserver(observer: Observer<in List<AppBean>>) {
        appsLiveData.removeObserver(observer)
    }

    override fun onPackagesUnavailable(packageNames: Array<out String>, user: UserHandleCompat, replacing: Boolean) {
        // Only logged; the list is left as it is. The same holds for the shortcut, available,
        // suspended and unsuspended callbacks.
        debug("getAllApp", "onPackagesUnavailable:$packageNames")
    }

    override fun onPackageChanged(packageName: String, user: UserHandleCompat) {
        debug("getAllApp", "onPackageChanged:$packageName")
        if (loadState != 2) return
        // The copy holds the same AppBean objects, so the label and component are rewritten on
        // beans that the list posted earlier also references.
        latestApps?.toMutableList()?.let {
            for (item in it) {
                if (item.packageName == packageName) {
                    item.apply {
                        val context = VelreVelApplication.getContext()
                        appName = getAppLabel(context, packageName)
                        // If the package no longer has a launch intent, packageIntent becomes the
                        // plain package name.
                        packageIntent = getLaunchComponent(context, packageName)
                    }
                }
            }
            latestApps = it
            appsLiveData.postValue(it)
        }
    }

    override fun onPackageRemoved(packageName: String, user: UserHandleCompat) {
        debug("getAllApp", "onPackageRemoved:$packageName")
        // Runs even before the list is loaded: the removed package is handed to the app hider, and
        // the listener then refreshes launchers.
        LauncherInitializer.getInstance().appHider.torneDor(
            listOf(AppHiddenBean("", packageName, "", 1, true)),
            hiddenAppsListener
        )
        HideNotifyUtils.getInstance().deletePackageNotifications(packageName)
        if (loadState != 2) return
        latestApps?.toMutableList()?.let {
            // Removes every entry of the package. For example, two launchable activities of one
            // package both go.
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (item.packageName == packageName) {
                    iterator.remove()
                }
            }
            latestApps = it
            appsLiveData.postValue(it)
        }
    }

    override fun onShortcutsChanged(packageName: String, shortcuts: List<ShortcutInfoCompat>, user: UserHandleCompat) {
        debug("getAllApp", "onShortcutsChanged:$packageName")
    }

    override fun onPackageAdded(packageName: String, user: UserHandleCompat) {
        debug("getAllApp", "onPackageAdded:$packageName")
        if (loadState != 2) return
        latestApps?.toMutableList()?.let {
            val context = VelreVelApplication.getContext()
            // The new entry is skipped if its packageIntent is already listed, it has no launch
            // intent, or its label is empty.
            val label = getAppLabel(context, packageName)
            val component = getLaunchComponent(context, packageName)
            // Because let is inline, this return leaves onPackageAdded itself, so neither
            // latestApps nor the LiveData changes for a skipped package.
            if (label.isEmpty() || component == packageName || it.any { bean -> bean.packageIntent == component }) return
            it.add(AppBean(label, packageName, component))
            latestApps = it
            appsLiveData.postValue(it)
        }
    }

    override fun onPackagesAvailable(packageNames: Array<out String>?, user: UserHandleCompat?, replacing: Boolean) {
        debug("getAllApp", "onPackagesAvailable:$packageNames")
    }

    override fun onPackagesSuspended(packageNames: Array<out String>, user: UserHandleCompat) {
        debug("getAllApp", "onPackagesSuspended:$packageNames")
    }

    override fun onPackagesUnsuspended(packageNames: Array<out String>, user: UserHandleCompat) {
        debug("getAllApp", "onPackagesUnsuspended:$packageNames")
    }

}
