/*
 * Keeps the app-lock screen's three lists of launchable apps (locked, suggested, available), built
 * from launcher activities, the stored locked beans and a recommended list, with one Mutex
 * guarding them. reloadApps reads the repository on the IO dispatcher and rebuilds the lists, then
 * posts loadFinishedLiveData. refreshLockedLists only reclassifies beans already loaded.
 * toggleLock moves one bean between lists, persists it and posts beanUpdate. The launcher query is
 * cached in installedActivities after its first success, and addInstalledApp and removeAppFromList
 * then edit that cache, so later reloads start from the edited cache.
 */
package com.calculator.velrevel.applocker

import galbetor.AppHelper
import galbetor.AppLockAnalytics
import galbetor.AppLockRecommendLoader
import galbetor.AppLockerPrefs
import galbetor.LockedRepository

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.applocker.data.LockedBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class AppLockerViewModel : ViewModel() {
    /**
     * Null until the first successful query in loadInstalledApps; it is never queried again after
     * that, only edited.
     */
    var installedActivities: MutableList<ResolveInfo>? = null
        private set
    /**
     * Loaded once when the view model is built; entries are matched by packageName, and their
     * count decides preselection.
     */
    private val recommendList = AppLockRecommendLoader.loadRecommendedApps(VelreVelApplication.appContext)
    val lockedList = mutableListOf<LockedBean>()
    val suggestedList = mutableListOf<LockedBean>()
    val availableList = mutableListOf<LockedBean>()
    /**
     * Every coroutine that reads or rewrites the lists or the cache holds this lock, so a search
     * never sees a half-rebuilt list.
     */
    var mutex = Mutex()
        private set
    val refreshEvent = AppLockAnalytics()
    val loadFinishedLiveData = MutableLiveData<Boolean?>(null)
    val beanUpdate = MutableLiveData<LockedBean?>(null)

    private fun loadInstalledApps(
        context: Context,
        lockedAppsList: List<LockedBean?>
    ) {
        // An app with several launcher activities appears in the query more than once; this set
        // keeps it to one bean.
        val installedPackages: MutableList<String> = ArrayList()
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        // If the query throws, finished is still posted so the screen stops waiting, and the lists
        // keep their previous contents.
        if (null == installedActivities) {
            try {
                installedActivities = context.packageManager.queryIntentActivities(intent, 0)
            } catch (e: Exception) {
                loadFinishedLiveData.postValue(true)
                return
            }
        }
        lockedList.clear()
        suggestedList.clear()
        availableList.clear()

        installedActivities!!.forEach {
            val packageName = it.activityInfo.packageName
            val pkgName0 = "com.google.android.googlequicksearchbox"

            // Skips this app itself, the one named package, and any package already turned into a
            // bean.
            if (packageName == null || packageName == context.packageName
                || packageName == pkgName0 || installedPackages.contains(packageName)
            ) {
                return@forEach
            }

            var appName = it.loadLabel(context.packageManager).toString()
            if (appName.isEmpty()) {
                appName = AppHelper.getAppLabel(context, packageName)
            }
            val bean = LockedBean(packageName).apply { this.appName = appName }
            installedPackages.add(packageName)

            // A stored bean with the same package makes this app locked and switched on.
            lockedAppsList.find { bean0 -> bean0?.pkgName == packageName }?.run {
                bean.type = 1
                bean.state = true
            }

            // A recommended app that is not locked becomes suggested. While locking is off, it is
            // preselected if its count is at most 12. TYPE records the suggested list as home
            // whether or not the app is locked.
            recommendList.find { it.packageName == packageName }?.run {
                if (bean.type != 1) {
                    bean.type = 2
                    if (!AppLockerPrefs.isLockEnabled && this.count <= 12)
                        bean.state = true
                }
                bean.TYPE = 2
            }

            // bean type: 1 locked, 2 suggested, otherwise available
            when (bean.type) {
                1 -> lockedList.add(bean)
                2 -> suggestedList.add(bean)
                else -> availableList.add(bean)
            }
        }

        // While locking is off, a short suggestion list is preselected whole. For example, 8
        // suggestions are all switched on, but with 13, only those with count of at most 12 from
        // the step above are.
        if (!AppLockerPrefs.isLockEnabled && suggestedList.size <= 12)
            suggestedList.forEach { it.state = true }

        loadFinishedLiveData.postValue(true)
    }

    /**
     * Returns a new list, so callers may edit it. The match is case-insensitive, so "mail" finds
     * "Gmail". Blank names never match, and an unknown appType gives an empty result.
     */
    suspend fun searchApps(string: String, appType: Int): MutableList<LockedBean> {
        return mutex.withLock {
            // appType: 0 locked, 1 suggested, 2 available
            val searchESources = when (appType) {
                0 -> lockedList
                1 -> suggestedList
                2 -> availableList
                else -> emptyList<LockedBean>()
            }

            searchESources.filter {
                val appName = it.appName
                appName != null && appName.isNotEmpty()
                        && appName.contains(string, ignoreCase = true)
            }.toMutableList()
        }
    }

    /**
     * Every bean is reset to available and off, then marked locked if stored, or else suggested if
     * recommended. Unlike a full load, suggestions are not preselected and TYPE is left as it is.
     */
    suspend fun refreshLockedLists(lockedAppsList: List<LockedBean?>) {
        mutex.withLock {
            val lock = mutableListOf<LockedBean>()
            val suggest = mutableListOf<LockedBean>()
            val available = mutableListOf<LockedBean>()
            val all0 = lockedList + suggestedList + availableList

            all0.forEach {
                it.type = 3
                it.state = false

                lockedAppsList.firstOrNull { l -> it.pkgName == l?.pkgName }?.let { _ ->
                    it.type = 1
                    it.state = true
                }

                if (it.type != 1) {
                    recommendList.firstOrNull { r -> it.pkgName == r.packageName }?.let { _ ->
                        it.type = 2
                    }
                }

                when (it.type) {
                    1 -> lock.add(it)
                    2 -> suggest.add(it)
                    else -> available.add(it)
                }
            }

            // The new lists are filled first and swapped in at the end, because the loop reads all
            // three current lists.
            lockedList.clear()
            suggestedList.clear()
            availableList.clear()
            lockedList.addAll(lock)
            suggestedList.addAll(suggest)
            availableList.addAll(available)
        }
    }

    fun reloadApps(trackView: Boolean, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                // With locking off, the stored beans are cleared, so the rebuild starts with
                // nothing locked.
                if (!AppLockerPrefs.isLockEnabled) {
                    LockedRepository.getInstance().clearBeans()
                }
                val lockedAppsList = LockedRepository.getInstance().fetchAllBeans()

                loadInstalledApps(context, lockedAppsList)
                // View tracking fires only when asked and when at least one stored bean exists.
                if (trackView && lockedAppsList.isNotEmpty()) refreshEvent.trackAppListView()
            }
        }
    }

    fun toggleLock(appBean: LockedBean) {
        // Nothing changes, in memory or in storage, until locking is enabled.
        if (!AppLockerPrefs.isLockEnabled) return

        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                val pkgName = appBean.pkgName

                when (appBean.type) {
                    1 -> {
                        lockedList.find { it.pkgName == pkgName }?.let { l ->
                            lockedList.remove(l)
                            // An unlocked bean goes back to its home list from TYPE: 2 is
                            // suggested and 3 is available. Any other value leaves it in no list
                            // until the next reload.
                            l.type = l.TYPE
                            l.state = appBean.state
                            when (l.type) {
                                2 -> suggestedList.add(l)
                                3 -> availableList.add(l)
                            }
                        }
                    }

                    // Suggested and available beans both move into the locked list. The state
                    // comes from the caller's bean, not from the stored copy.
                    2 -> {
                        suggestedList.find { it.pkgName == pkgName }?.let { l ->
                            suggestedList.remove(l)
                            l.type = 1
                            l.state = appBean.state
                            lockedList.add(l)
                        }
                    }

                    3 -> {
                        availableList.find { it.pkgName == pkgName }?.let { a ->
                            availableList.remove(a)
                            a.type = 1
                            a.state = appBean.state
                            lockedList.add(a)
                        }
                    }
                }

                // A locked app is stored; an unlocked one leaves the lock table.
                if (appBean.state) {
                    LockedRepository.getInstance().updateBean(appBean)
                } else LockedRepository.getInstance().deleteBeans(listOf(appBean))
                beanUpdate.postValue(appBean)
            }
        }
    }

    fun addInstalledApp(context: Context, pkgName: String) {
        // This launch gives no dispatcher, so it runs on viewModelScope's main dispatcher, and the
        // package-manager call runs there.
        viewModelScope.launch {
            mutex.withLock {
                val intent = Intent(Intent.ACTION_MAIN, null).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    setPackage(pkgName)
                }
                val resolveInfo = context.packageManager.resolveActivity(intent, 0)

                if (null != resolveInfo) {
                    // If the cache was never filled, nothing is added here; the reload then
                    // queries the package manager itself.
                    installedActivities?.add(resolveInfo)
                    // reloadApps starts its own coroutine, so its withLock simply waits until this
                    // block releases the mutex.
                    reloadApps(trackView = false, context)
                }
            }
        }
    }

    fun removeAppFromList(bean: LockedBean, pkgName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutex.withLock {
                // The bean is stored and the package's activities leave the cache. The visible
                // lists stay as they are until the next reload.
                LockedRepository.getInstance().insertBean(bean)
                installedActivities?.removeAll { it.activityInfo.packageName == pkgName }
            }
        }
    }
}
