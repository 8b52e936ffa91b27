/*
 * Keeps an in-memory list of launchable apps from every user profile, built once by loadAllApps
 * and then patched by the package callbacks that LauncherAppsCompat delivers after
 * registerCallback. Each update builds a new list, stores it in latestApps and posts the same list
 * to appsLiveData, which callers watch through observeApps. loadState gates both paths: the full
 * load runs only from the idle state, and the add, change and remove callbacks edit the list only
 * once that load is done. A package removal also drops its hidden-app and notification records,
 * then sends the launcher reload broadcast through appsCallback.
 */
package galbetor

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ixrazo.launcher.LauncherReceiver
import com.android.launcher3.compat.LauncherAppsCompat
import com.android.launcher3.compat.UserHandleCompat
import com.android.launcher3.compat.UserManagerCompat
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.tornedor.TorneDorSp
import com.calculator.velrevel.tornedor.bean.AppBean
import com.calculator.velrevel.tornedor.bean.AppHiddenBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppListRepository : LauncherAppsCompat.OnAppsChangedCallbackCompat {

    /**
     * Moves from IDLE to LOADING to DONE and is never reset, so loadAllApps does its work only on
     * the first call that finds it idle.
     */
    private var loadState = LOAD_STATE_IDLE
    private val appsLiveData = MutableLiveData<List<AppBean>>()
    /**
     * Writers never edit this list in place; they copy it, change the copy and assign the copy
     * back.
     */
    @Volatile
    private var latestApps: List<AppBean>? = null

    /**
     * Both outcomes do the same work, so the reload broadcast and the hidden-notification refresh
     * follow a hidden-app removal whether it succeeded or failed.
     */
    private val appsCallback = object : LauncherItemManager.ActionCallback {
        override fun onSuccess() {
            sendAppsBroadcast()
            refreshHiddenApps()
        }

        override fun onFailure() {
            sendAppsBroadcast()
            refreshHiddenApps()
        }
    }

    /**
     * Until this is called, no package events reach the callbacks below, and the list stays
     * exactly as the full load left it.
     */
    fun registerCallback(application: Application) {
        LauncherAppsCompat.getInstance(application).addOnAppsChangedCallback(this)
    }

    /**
     * Runs on the Default dispatcher. It collects activities per profile, removes duplicates,
     * drops entries with an empty label, then publishes the result.
     */
    suspend fun loadAllApps(context: Context) = withContext(Dispatchers.Default) {
        if (loadState != LOAD_STATE_IDLE) return@withContext
        loadState = LOAD_STATE_LOADING
        AppLogger.d(TAG_APPS_LOAD, "start")

        val appData: MutableList<AppBean> = ArrayList()
        val userManager = UserManagerCompat.getInstance(context)
        val userProfiles = userManager.userProfiles

        for (userProfile in userProfiles) {
            val launcherApps = LauncherAppsCompat.getInstance(context)
            val userAppList = launcherApps.getActivityListNoAdd(null, userProfile)
            AppLogger.d(TAG_APPS_LOAD, "userAppSize:${userAppList.size}")
            val beanList = userAppList.map {
                AppBean(
                    it.label.toString(),
                    it.applicationInfo.packageName,
                    it.componentName.flattenToString()
                )
            }
            appData.addAll(beanList)
        }

        // Deduplicates by flattened component name and keeps the first occurrence. For example,
        // "com.a/.Main" found in two profiles yields one entry.
        val distinctApps = HashSet<String>()
        val distinctList = ArrayList<AppBean>()
        for (app in appData) {
            if (distinctApps.add(app.packageIntent)) distinctList.add(app)
        }
        val validList = ArrayList<AppBean>()
        for (app in distinctList) {
            if (app.appName.isNotEmpty()) validList.add(app)
        }

        // The list is stored before loadState becomes DONE, so a callback that sees DONE also
        // finds a non-null list.
        latestApps = validList
        loadState = LOAD_STATE_DONE
        AppLogger.d(TAG_APPS_LOAD, "finish:${validList.size}")
        // postValue is used because this runs off the main thread; observers receive the list on
        // the main thread.
        appsLiveData.postValue(validList)
    }

    /**
     * Returns "" for a package that is not installed. onPackageAdded treats an empty label as a
     * reason to skip the package.
     */
    fun getAppLabel(context: Context, packageName: String): String {
        val packageManager = context.packageManager
        return try {
            packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            ).toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    /**
     * Falls back to pkgName when the package has no launch intent. onPackageAdded detects that
     * case by comparing the result with the package name.
     */
    fun getLaunchComponentName(context: Context, pkgName: String): String =
        context.packageManager?.getLaunchIntentForPackage(pkgName)?.component?.flattenToString() ?: pkgName

    fun observeApps(observer: Observer<List<AppBean>>) = appsLiveData.observeForever(observer)
    fun removeAppsObserver(observer: Observer<List<AppBean>>) = appsLiveData.removeObserver(observer)

    private fun sendAppsBroadcast() {
        val app = VelreVelApplication.context
        // A null intent from createIntent throws here.
        val reloadIntent = LauncherReceiver.createIntent(app)!!
        ContextStateUtil.setPackageForContext(reloadIntent, app)
        app.sendBroadcast(reloadIntent)
    }

    private fun refreshHiddenApps() {
        // The refresh runs only while the hide-notification setting is on.
        if (TorneDorSp.isHideNotification()) NotificationSync.refreshLauncherIfNeeded()
    }

    private const val LOAD_STATE_IDLE = 0
    private const val LOAD_STATE_LOADING = 1
    private const val LOAD_STATE_DONE = 2
    private const val TAG_APPS_LOAD = "getAllApp"

    override fun onPackageAdded(packageName: String, user: UserHandleCompat) {
        AppLogger.d(TAG_APPS_LOAD, "onPackageAdded:$packageName")
        // Events that arrive before the full load finishes are ignored.
        if (loadState != LOAD_STATE_DONE) return
        val currentList = latestApps?.toMutableList() ?: return
        val appLabel = getAppLabel(VelreVelApplication.context, packageName)
        val intentComponent = getLaunchComponentName(VelreVelApplication.context, packageName)
        // As in the full load: no entry without a label or a launch activity, none listed twice.
        if (appLabel.isEmpty() || intentComponent == packageName || currentList.any { it.packageIntent == intentComponent }) return
        // For example, label "Maps" with component "com.x/.Main" is appended at the end of the
        // list.
        currentList.add(AppBean(appLabel, packageName, intentComponent))
        latestApps = currentList
        appsLiveData.postValue(currentList)
    }

    override fun onPackageChanged(packageName: String, user: UserHandleCompat) {
        AppLogger.d(TAG_APPS_LOAD, "onPackageChanged:$packageName")
        if (loadState != LOAD_STATE_DONE) return
        val currentList = latestApps?.toMutableList() ?: return
        // Every entry of the package is updated in place. Unlike onPackageAdded, an entry whose
        // new label is empty stays in the list.
        for (curApp in currentList) {
            if (curApp.packageName == packageName) {
                curApp.appName = getAppLabel(VelreVelApplication.context, packageName)
                curApp.packageIntent = getLaunchComponentName(VelreVelApplication.context, packageName)
            }
        }
        latestApps = currentList
        appsLiveData.postValue(currentList)
    }

    override fun onPackageRemoved(packageName: String, user: UserHandleCompat) {
        AppLogger.d(TAG_APPS_LOAD, "onPackageRemoved:$packageName")
        // This runs before the load-state check, so hidden records are cleared even before the
        // list has loaded.
        AppComponents.instance.themeProvider.removeHiddenApps(
            listOf(AppHiddenBean("", packageName, "", 1, true)),
            appsCallback
        )
        HideNotifyUtils.deleteAppRecord(packageName)
        if (loadState != LOAD_STATE_DONE) return
        val currentList = latestApps?.toMutableList() ?: return
        // Removes every entry of the package, since one package can contribute several activities.
        val iterator = currentList.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().packageName == packageName) {
                iterator.remove()
            }
        }
        latestApps = currentList
        appsLiveData.postValue(currentList)
    }

    /**
     * This callback and the ones below only log; the app list is not changed.
     */
    override fun onPackagesAvailable(
        packageNames: Array<String>?,
        user: UserHandleCompat?,
        replacing: Boolean
    ) {
        AppLogger.d(TAG_APPS_LOAD, "onPackagesAvailable:$packageNames")
    }

    override fun onPackagesSuspended(packageNames: Array<String>, user: UserHandleCompat) {
        AppLogger.d(TAG_APPS_LOAD, "onPackagesSuspended:$packageNames")
    }

    override fun onPackagesUnavailable(
        packageNames: Array<String>,
        user: UserHandleCompat,
        replacing: Boolean
    ) {
        AppLogger.d(TAG_APPS_LOAD, "onPackagesUnavailable:$packageNames")
    }

    override fun onPackagesUnsuspended(packageNames: Array<String>, user: UserHandleCompat) {
        AppLogger.d(TAG_APPS_LOAD, "onPackagesUnsuspended:$packageNames")
    }

    override fun onShortcutsChanged(
        packageName: String,
        shortcuts: MutableList<LauncherShortcutInfo>,
        user: UserHandleCompat
    ) {
        AppLogger.d(TAG_APPS_LOAD, "onShortcutsChanged:$packageName")
    }

}
