/*
 * Shows the app-lock picker: three lists (locked, installed, suggested) from AppLockerViewModel,
 * shown in one AppLockerAdapter and filtered by a SearchView. Before a password exists, toggles
 * only gather apps in selectedApps, and the protect button opens PasswordSetActivity. After that,
 * a toggle goes to viewModel.toggleLock, but only once usage access and overlay permission are
 * both granted; otherwise it is parked in pendingApps and a guide dialog asks for the missing
 * permission. Each permission request opens system settings and posts a 500 ms poller that
 * relaunches this screen when the permission is granted, while onActivityResult refreshes the
 * permission panels. A notification step then calls handleNextAction, which saves selectedApps to
 * LockedRepository or applies the parked toggle; the shared dialogShowing flag keeps the
 * permission banners hidden while a dialog is open.
 */
package com.calculator.velrevel.applocker

import galbetor.AdGroupConfig
import galbetor.AppHelper
import galbetor.AppLockerPrefs
import galbetor.AppUtils2
import galbetor.ApplockPermissionDialog
import galbetor.LockedRepository
import galbetor.PackageChangeWatcher
import galbetor.PermissionHelper
import galbetor.showLockSnackbar
import galbetor.UiUtils
import galbetor.setNeedLock
import galbetor.shouldLock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import java.util.concurrent.ConcurrentLinkedQueue

import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrafen.velrevel.base.model.R as BaseR
import com.calculator.velrevel.R
import com.calculator.velrevel.applocker.act.AppLockerSettingActivity
import com.calculator.velrevel.applocker.act.PasswordSetActivity
import com.calculator.velrevel.applocker.act.UsageGuideActivity
import com.calculator.velrevel.applocker.adapter.AppLockerAdapter
import com.calculator.velrevel.applocker.data.LockedBean
import com.calculator.velrevel.applocker.dialog.AccessSuccessDialog
import com.calculator.velrevel.applocker.dialog.EnableLockDialog
import com.calculator.velrevel.applocker.dialog.NotificationPermissionDialog
import com.calculator.velrevel.applocker.service.AppLockService
import com.calculator.velrevel.applocker.view.ItemDecorationView
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.databinding.ActivityAppLockerBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The base class gets its layout from createBinding, its label and icon from titleRes and iconRes,
 * and its local broadcast filter from getBroadcastActions.
 */
class AppLockerActivity : BaseInnerAppActivity<ActivityAppLockerBinding>() {

    /**
     * Holds the PackageChangeWatcher registered in onCreate, so that onDestroy can unregister the
     * same instance.
     */
    private var permissionHelper: PackageChangeWatcher? = null

    private var adapter: AppLockerAdapter? = null
    private val viewModel by viewModels<AppLockerViewModel>()
    /**
     * Apps switched on while no password exists; they are written to LockedRepository by
     * saveSelectedApps once a password is set. It is a concurrent queue because both main-thread
     * handlers and Dispatchers.Default coroutines read and clear it.
     */
    private val selectedApps = ConcurrentLinkedQueue<LockedBean>()
    /**
     * Holds at most one bean: setLockState clears it before each add, so only the latest toggle
     * made while a permission was missing is applied later by processNextLocks.
     */
    private val pendingApps = ConcurrentLinkedQueue<LockedBean>()

    /**
     * Every tracking call goes through viewModel.refreshEvent, resolved on first use.
     */
    private val analytics by lazy {
        viewModel.refreshEvent
    }
    /**
     * Main-looper handler for the pollers and the delayed guide launches. onDestroy and the usage
     * and overlay results clear all of its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    // Polls until the overlay permission is granted, then brings this screen back
    private val topPermissionPoller = object : Runnable {
        // removeCallbacks first, so only one copy of this runnable is ever queued. The check
        // repeats every 500 ms until the permission appears, then starts this activity again to
        // bring it back in front of the settings screen, and stops rescheduling.
        override fun run() {
            handler.removeCallbacks(this)
            if (AppHelper.hasOverlayPermission(activityContext)) {
                startActivity(Intent(this@AppLockerActivity, AppLockerActivity::class.java))
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }

    // Polls until usage access is granted, then brings this screen back
    private val usagePermissionPoller = object : Runnable {
        // Same pattern as the overlay poller, driven by usage-stats access.
        override fun run() {
            handler.removeCallbacks(this)
            if (AppHelper.hasUsageStatsPermission(activityContext)) {
                startActivity(Intent(this@AppLockerActivity, AppLockerActivity::class.java))
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }

    // Polls until notifications are enabled, then brings this screen back
    private val notificationPermissionPoller = object : Runnable {
        // Same pattern as the overlay poller, driven by the app's notification setting; it is
        // started from checkNotifyAndLock.
        override fun run() {
            handler.removeCallbacks(this)
            if (AppHelper.hasNotificationsEnabled(activityContext)) {
                startActivity(Intent(this@AppLockerActivity, AppLockerActivity::class.java))
            } else {
                handler.postDelayed(this, 500)
            }
        }
    }

    /**
     * These two flags make the lock and unlock analytics events fire only for the first toggle in
     * each direction per activity instance, and only in the no-password branch of setLockState.
     */
    private var firstLockFlag = true
    private var firstUnlockFlag = true

    /**
     * True while the permission guide or the notification dialog is open. updatePermissionLayout
     * checks it so that no banner appears behind a dialog.
     */
    private var dialogShowing = false
    /**
     * Either "status" (the banner button) or "dialog". It records where the last notification
     * request began and is sent with the granted event.
     */
    private var permissionSource = ""

    /**
     * Any broadcast carrying this action, the only one listed in getBroadcastActions, closes the
     * screen.
     */
    override fun onLocalBroadcastReceived(context: Context, intent: Intent) {
        if ("action_applocker_update_lock_app" == intent.action) {
            finish()
        }
    }

    override fun getBroadcastActions(): Array<String> = arrayOf("action_applocker_update_lock_app")

    override fun createBinding(): ActivityAppLockerBinding {
        return ActivityAppLockerBinding.inflate(layoutInflater)
    }

    /**
     * With isReload true, removes the app with targetPkg from the adapter and the view model; it
     * returns silently if there is no adapter or the package is not listed. With isReload false,
     * asks the view model to add the installed package instead.
     */
    fun refreshLockedList(isReload: Boolean, targetPkg: String) {
        if (isReload) {
            val items = adapter?.items ?: return
            val target = items.find { it.pkgName == targetPkg } ?: return
            adapter?.items?.remove(target)
            adapter?.notifyDataSetChanged()
            viewModel.removeAppFromList(target, targetPkg)
        } else {
            viewModel.addInstalledApp(this, targetPkg)
        }
    }

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(activityContext, R.color.c_272C36)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes from the companion object say which settings screen or activity has
        // returned.
        when (requestCode) {
            REQUEST_CODE_PASSWORD -> {
                // The password step counts only when it ended with RESULT_OK and a password is now
                // stored. The permission panel is refreshed if usage access already exists;
                // otherwise the guide dialog is shown.
                if (resultCode == Activity.RESULT_OK && AppLockerPrefs.hasPassword()) {
                    if (AppHelper.hasUsageStatsPermission(activityContext)) {
                        refreshPermissionUi()
                    } else {
                        showPermissionGuideDialog()
                    }
                }
            }
            REQUEST_CODE_USAGE_STATS -> {
                // Cancels the usage poller and any guide launch still pending, so they cannot
                // relaunch the screen after the user is already back.
                handler.removeCallbacksAndMessages(null)
                if (AppHelper.hasUsageStatsPermission(activityContext)) {
                    analytics.trackPermissionDataGranted()
                }
                refreshPermissionUi()
            }
            REQUEST_CODE_OVERLAY -> {
                // Same cleanup for the overlay request. updatePermissionPanel then checks overlay
                // first, because that is the permission just requested.
                handler.removeCallbacksAndMessages(null)
                if (AppHelper.hasOverlayPermission(activityContext)) {
                    analytics.trackPermissionTopGranted()
                }
                updatePermissionPanel()
            }
            REQUEST_CODE_NOTIFY_SETTING -> {
                // Moves on whether or not notifications were enabled; the grant only decides
                // whether the analytics event is sent.
                handleNextAction()
                if (AppHelper.hasNotificationsEnabled(activityContext)) {
                    analytics.logEvent("applock_permission_noti_granted", permissionSource)
                }
            }
        }
    }

    override fun onBackPressed() {
        // An open search bar takes the back press first; only a second press leaves the screen.
        if (binding.layoutSearchGroup.visibility == View.VISIBLE) {
            hideSearchBar()
        } else {
            analytics.trackExit()
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivSetting -> {
                analytics.trackSettingsClick()
                startActivity(Intent(this, AppLockerSettingActivity::class.java))
            }

            R.id.tvOpen -> {
                // Usage access is asked for before overlay, one permission per tap; overlay is
                // requested only when usage access is already granted.
                if (!AppHelper.hasUsageStatsPermission(activityContext)) {
                    requestUsageAccess()
                    return
                }
                requestOverlayPermission()
            }

            R.id.tv_notify_permit -> {
                permissionSource = "status"
                analytics.logEvent("applock_permission_noti_click", "status")
                checkNotifyAndLock()
            }

            R.id.ivSearchRight -> {
                analytics.trackSearchClick()
                // Making the title group invisible is what applySearchQuery reads as "search is
                // active".
                binding.layoutTitleGroup.visibility = View.INVISIBLE
                binding.layoutSearchGroup.visibility = View.VISIBLE
                binding.searchView.isIconified = false
                binding.searchView.requestFocus()
            }

            R.id.tvCancel -> {
                analytics.trackSearchCancel()
                UiUtils.hideKeyboard(activityContext, binding.searchView)
                hideSearchBar()
            }

            R.id.tvProtect -> {
                // The button is enabled only when selectedApps is non-empty (see
                // updateProtectCount). It opens password setup, whose result arrives under
                // REQUEST_CODE_PASSWORD.
                analytics.trackProtectClick()
                hideSearchBar()
                val intent = Intent(activityContext, PasswordSetActivity::class.java).apply {
                    putExtra("from", AppLockerActivity::class.java.simpleName)
                }
                startActivityForResult(intent, REQUEST_CODE_PASSWORD)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views and the adapter are built before observing, so a LiveData value delivered right
        // away finds a binding and an adapter to fill. The loading view stays up until
        // loadFinishedLiveData emits a non-null value.
        initViews()
        observeViewModel()
        viewModel.reloadApps(true, this)

        permissionHelper = PackageChangeWatcher().apply {
            register(this@AppLockerActivity)
        }
        analytics.trackOpen()
        // The start-service event is logged only on the first-run path, when no password exists
        // yet.
        if (!AppLockerPrefs.hasPassword()) {
            analytics.trackStartService()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        permissionHelper?.unregister()
    }

    override fun onResume() {
        // The layout is refreshed before super.onResume. Turning need-lock back on undoes the
        // setNeedLock(false) made before leaving for system settings.
        updatePermissionLayout()
        super.onResume()
        if (!shouldLock()) {
            setNeedLock(true)
        }
    }

    fun isOpenedFromDesktop(): Boolean {
        // True only when AdGroupConfig.isBrowserEnabled and the "from" extra equals "desktop"
        // exactly.
        return AdGroupConfig.isBrowserEnabled && intent.getStringExtra("from") == "desktop"
    }

    private fun requestOverlayPermission() {
        // Does nothing if overlay is already granted. Need-lock is switched off before leaving for
        // settings. The guide opens 300 ms later, on top of the settings screen, and polling
        // starts at 500 ms. If opening settings throws, the exception is swallowed and no guide or
        // poller is scheduled.
        if (!AppHelper.hasOverlayPermission(activityContext)) {
            try {
                setNeedLock(false)
                AppHelper.openOverlaySettings(activityContext, REQUEST_CODE_OVERLAY)
                handler.postDelayed({
                    UsageGuideActivity.start(this, "overly")
                    overridePendingTransition(BaseR.anim.fade_in, BaseR.anim.fade_out)
                }, 300)
                handler.postDelayed(topPermissionPoller, 500)
            } catch (e: Exception) { }
        }
    }

    private fun requestUsageAccess() {
        // Unlike the overlay request, this does not first check whether access is already granted;
        // that check is left to callers.
        try {
            setNeedLock(false)
            startActivityForResult(
                Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS),
                REQUEST_CODE_USAGE_STATS
            )
            handler.postDelayed({
                UsageGuideActivity.start(this, "usage")
            }, 300)
            handler.postDelayed(usagePermissionPoller, 500)
        } catch (_: Exception) {
        }
    }

    private fun hideSearchBar() {
        binding.layoutTitleGroup.visibility = View.VISIBLE
        binding.layoutSearchGroup.visibility = View.INVISIBLE
        binding.searchView.isIconified = true
        binding.searchView.clearFocus()
        // Lists are reset only when a query was typed, which avoids a needless adapter refresh.
        if(binding.searchView.query.toString().isNotEmpty()){
            binding.searchView.setQuery("", false)
            refreshLists(null, null, null, false)
        }
    }

    private fun initViews() {
        binding.layoutTitle.setOnBackClickListener { onBackPressed() }
        binding.ivSetting.setOnClickListener(this)
        binding.ivSearchRight.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.tvProtect.setOnClickListener(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(activityContext, RecyclerView.VERTICAL, false)
        binding.recyclerView.addItemDecoration(ItemDecorationView(activityContext))
        // The adapter starts with three empty lists and is filled later through setItems. Every
        // switch it reports is routed to setLockState.
        adapter = AppLockerAdapter(activityContext, ArrayList(), ArrayList(), ArrayList(),
            object : AppLockerAdapter.OnLockChangeListener {
                override fun onLockChanged(lockerBean: LockedBean, isLocked: Boolean) {
                    setLockState(lockerBean, isLocked)
                }
            })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var hasScrolled = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Reports only the first downward scroll of this activity instance.
                if (!hasScrolled && dy > 0) {
                    hasScrolled = true
                    analytics.trackScroll()
                }
            }
        })

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false on submit leaves submit handling to the SearchView. Filtering
            // happens on every text change instead.
            override fun onQueryTextSubmit(query: String?): Boolean { return false }
            override fun onQueryTextChange(newText: String?): Boolean {
                searchApps(newText)
                return true
            }
        })
        binding.tvNotifyPermit.setOnClickListener(this)
        binding.loadingView.show()
    }

    private fun refreshPermissionUi() {
        // Usage access is checked first here because this runs after the password or usage step.
        // For example, usage granted but overlay missing: the banner text becomes
        // authorization_required, then the guide dialog hides the banner. If usage is missing, the
        // banner stays and the locked list is reloaded, which also drops selectedApps and
        // pendingApps.
        if (AppHelper.hasUsageStatsPermission(activityContext)) {
            if (AppHelper.hasOverlayPermission(activityContext)) {
                onPermissionsGranted()
            } else {
                updatePermissionLayout()
                showPermissionGuideDialog()
            }
        } else {
            binding.layoutPermission.visibility = View.VISIBLE
            reloadAllLockedApps()
        }
        binding.tvTip.visibility = View.GONE
    }

    /**
     * Mirror of refreshPermissionUi with the two checks swapped, because it runs after the overlay
     * request.
     */
    private fun updatePermissionPanel() {
        if (AppHelper.hasOverlayPermission(activityContext)) {
            if (AppHelper.hasUsageStatsPermission(activityContext)) {
                onPermissionsGranted()
            } else {
                updatePermissionLayout()
                showPermissionGuideDialog()
            }
        } else {
            binding.layoutPermission.visibility = View.VISIBLE
            reloadAllLockedApps()
        }
        binding.tvTip.visibility = View.GONE
    }

    private fun onPermissionsGranted() {
        binding.layoutPermission.visibility = View.GONE
        // With a password set, the flow moves to the notification step. Without one,
        // reloadAllLockedApps returns at once, so only the banner is hidden.
        if (AppLockerPrefs.hasPassword()) {
            showNotifyPermissionDialog()
            return
        }
        reloadAllLockedApps()
    }

    private fun showNotifyPermissionDialog() {
        // If notifications are already enabled, the dialog is skipped and the flow goes straight
        // to handleNextAction.
        if (AppHelper.hasNotificationsEnabled(activityContext)) {
            handleNextAction()
            return
        }
        dialogShowing = true
        binding.layoutNotifyPermission.visibility = View.GONE
        val dialog = NotificationPermissionDialog(activityContext, NotificationPermissionDialog.MODE_APP_LOCK, {
            permissionSource = "dialog"
            analytics.logEvent("applock_permission_noti_click", "dialog")
            checkNotifyAndLock()
        }, {
            handleNextAction()
        })
        // After the dialog closes, the notification banner comes back only if notifications are
        // still off.
        dialog.setOnDismissListener {
            dialogShowing = false
            if (!AppHelper.hasNotificationsEnabled(activityContext)) {
                binding.layoutNotifyPermission.visibility = View.VISIBLE
            }
        }
        dialog.show()
        analytics.logEvent("applock_permission_noti_show", "dialog")
    }

    private fun observeViewModel() {
        viewModel.loadFinishedLiveData.observe(this) {
            if (it != null) {
                binding.loadingView.hide()
                applySearchQuery()
                // On the first-run path, apps that the load marked as locked are seeded into
                // selectedApps, so the protect count includes them.
                if (!AppLockerPrefs.hasPassword()) {
                    selectedApps.addAll(viewModel.availableList.filter { bean -> bean.state })
                    updateProtectCount(selectedApps.size)
                }
                updatePermissionLayout()
            }
        }
        viewModel.beanUpdate.observe(this) {
            it ?: return@observe
            // Bean updates refresh the lists and show the snackbar only once a password exists.
            if (AppLockerPrefs.hasPassword()) {
                applySearchQuery()
                showLockSnackbar(it)
            }
        }
    }

    internal fun applySearchQuery() {
        // A visible title means search is closed, so the full lists are shown; otherwise the
        // current query is run again against the new data.
        if (binding.layoutTitleGroup.visibility == View.VISIBLE) {
            refreshLists(null, null, null, false)
        } else {
            searchApps(binding.searchView.query.toString())
        }
    }

    /**
     * A null argument falls back to the matching view-model list, so refreshLists(null, null,
     * null, false) shows everything.
     */
    private fun refreshLists(locked: List<LockedBean>?, installed: List<LockedBean>?, suggested: List<LockedBean>?, isReload: Boolean) {
        adapter?.setItems(
            locked ?: viewModel.lockedList,
            installed ?: viewModel.availableList,
            suggested ?: viewModel.suggestedList,
            isReload
        )
    }

    private fun setLockState(bean: LockedBean, isLocked: Boolean) {
        // With a password and the lock feature off, the user must confirm first, and the bean is
        // not changed until then. With a permission missing, the requested state is stored on the
        // bean and parked as the only pending app. Otherwise the toggle is applied right away.
        if (AppLockerPrefs.hasPassword()) {
            if (!AppLockerPrefs.isAppLockEnabled()) {
                showLockConfirmDialog(bean, isLocked)
                return
            }
            if (!AppHelper.hasUsageStatsPermission(activityContext) || !AppHelper.hasOverlayPermission(activityContext)) {
                bean.state = isLocked
                pendingApps.clear()
                pendingApps.add(bean)
                showPermissionGuideDialog()
                return
            }
            bean.state = isLocked
            viewModel.toggleLock(bean)
        } else {
            // First-run path: no lock is applied yet. For example, switching A on, B on, then A
            // off leaves selectedApps holding B and the button showing a count of 1.
            bean.state = isLocked
            if (bean.state) {
                if (firstLockFlag) {
                    firstLockFlag = false
                    analytics.trackLockedDialogView()
                }
                selectedApps.add(bean)
            } else {
                if (firstUnlockFlag) {
                    firstUnlockFlag = false
                    analytics.trackMoreClick()
                }
                selectedApps.remove(bean)
            }
            updateProtectCount(selectedApps.size)
        }
    }

    private fun handleNextAction() {
        // Apps chosen before the password take priority and are saved. Next comes a toggle parked
        // during a permission request. If there is neither, only the banners are refreshed.
        when {
            selectedApps.isNotEmpty() -> {
                showAccessSuccessDialog()
                saveSelectedApps()
            }
            pendingApps.isNotEmpty() -> processNextLocks()
            else -> updatePermissionLayout()
        }
    }

    private fun searchApps(query: String?) {
        // launch uses the activity's own scope with no dispatcher given, and searchFromViewModel
        // updates binding views directly.
        launch {
            searchFromViewModel(query)
        }
    }

    private fun checkNotifyAndLock() {
        val context = activityContext
        // Asks for the runtime POST_NOTIFICATIONS permission first; its callback advances the flow
        // whatever the outcome. The app's notification settings are opened only when that
        // permission is held but notifications are still disabled. When both are fine, nothing
        // happens here.
        if (!AppHelper.hasPostNotificationPermission(context)) {
            PermissionHelper.createRequest(context, "android.permission.POST_NOTIFICATIONS").request {
                onResult {
                    if (AppHelper.hasPostNotificationPermission(activityContext)) {
                        analytics.logEvent("applock_permission_noti_granted", permissionSource)
                    }
                    handleNextAction()
                }
            }
            return
        }

        if (!AppHelper.hasNotificationsEnabled(context)) {
            try {
                // Need-lock is off while away in settings; onResume turns it back on.
                setNeedLock(false)
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    context.packageName
                )
                startActivityForResult(intent, REQUEST_CODE_NOTIFY_SETTING)
                handler.postDelayed(notificationPermissionPoller, 500)
            } catch (e: Exception) { }
        }
    }

    private fun saveSelectedApps() {
        launch(Dispatchers.Default) {
            // Runs on Dispatchers.Default. The list is copied with toList before inserting. After
            // all inserts, the full set is read back, the view model and UI are refreshed, and the
            // service is started or stopped before selectedApps is cleared.
            if (!AppLockerPrefs.hasPassword() || selectedApps.isEmpty()) return@launch
            selectedApps.toList().forEach { LockedRepository.getInstance().insertBean(it) }
            val lockedApps = LockedRepository.getInstance().fetchAllBeans()
            viewModel.refreshLockedLists(lockedApps)
            refreshLockedApps()
            AppLockService.startOrStop()
            selectedApps.clear()
        }
    }

    private fun showAccessSuccessDialog() {
        // handleNextAction calls this before saveSelectedApps, so this synchronous toList copy is
        // taken before that coroutine clears the queue.
        val dialog = AccessSuccessDialog(activityContext, R.style.NewDialogStyle)
        dialog.show()
        dialog.setData(selectedApps.toList())
        analytics.trackAccessSuccessShow()
    }

    private fun updatePermissionLayout() {
        // Three states. With no password, both banners are hidden and tvTip is shown. With a
        // password and both permissions, the notification banner shows only if notifications are
        // off, it is not already visible and no dialog is open, so its show event is logged once
        // per appearance. With a password and a permission missing, the permission banner is
        // shown.
        if (AppLockerPrefs.hasPassword()) {
            if (AppHelper.hasUsageStatsPermission(activityContext) && AppHelper.hasOverlayPermission(activityContext)) {
                binding.layoutPermission.visibility = View.GONE
                if(AppHelper.hasNotificationsEnabled(activityContext)){
                    binding.layoutNotifyPermission.visibility = View.GONE
                }
                else{
                    if(binding.layoutNotifyPermission.visibility != View.VISIBLE && !dialogShowing){
                        analytics.logEvent("applock_permission_noti_show", "status")
                        binding.layoutNotifyPermission.visibility = View.VISIBLE
                    }
                }
            } else {
                if (!dialogShowing){
                    binding.layoutPermission.visibility = View.VISIBLE
                }
                binding.layoutNotifyPermission.visibility = View.GONE
                binding.tvOpen.setOnClickListener(this)
                binding.tvTip.visibility = View.GONE
                // When both permissions are missing the text is necessary_permissions_required;
                // when only one is missing it is authorization_required.
                if (!AppHelper.hasUsageStatsPermission(activityContext) &&
                    !AppHelper.hasOverlayPermission(activityContext)
                ) {
                    binding.tvContent.text = resources.getString(R.string.necessary_permissions_required)
                } else {
                    binding.tvContent.text = resources.getString(R.string.authorization_required)
                }
            }
        } else {
            binding.layoutPermission.visibility = View.GONE
            binding.layoutNotifyPermission.visibility = View.GONE
            binding.tvTip.visibility = View.VISIBLE
        }
    }

    private fun showPermissionGuideDialog() {
        // The banner is hidden while the dialog is up, and the dismiss listener restores it
        // through updatePermissionLayout.
        dialogShowing = true
        binding.layoutPermission.visibility = View.GONE
        val dialog = ApplockPermissionDialog(activityContext, R.style.NewDialogStyle, object : ApplockPermissionDialog.Listener {
            override fun onAppearOnTop() {
                analytics.trackPermissionTopClick()
                requestOverlayPermission()
            }

            override fun onAccessUsage() {
                analytics.trackPermissionDataClick()
                requestUsageAccess()
            }

            override fun onClose() {
                // Closing the dialog reloads the locked list, which also discards a parked toggle.
                reloadAllLockedApps()
            }
        })
        dialog.setOnDismissListener {
            dialogShowing = false
            updatePermissionLayout()
        }
        dialog.show()
        val hasOverlay = AppHelper.hasOverlayPermission(activityContext)
        val hasUsageStats = AppHelper.hasUsageStatsPermission(activityContext)
        // "both" when neither permission is held, "top" when only overlay is missing, and "data"
        // for every other case.
        val permissionType = when {
            !hasOverlay && !hasUsageStats -> "both"
            !hasOverlay -> "top"
            else -> "data"
        }
        analytics.trackShow(permissionType)
    }

    private fun showLockSnackbar(bean: LockedBean) {
        // The lambda passed to the snackbar locks the bean again by setting its state to true and
        // toggling it.
        showLockSnackbar(activityContext, binding.root, binding.snackBarPlaceHolder, bean) {
            bean.state = true
            viewModel.toggleLock(bean)
        }
    }

    private fun showLockConfirmDialog(bean: LockedBean, isLocked: Boolean) {
        val dialog = EnableLockDialog(activityContext, R.style.NewDialogStyle, object : EnableLockDialog.EnableLockListener {
            override fun onEnableConfirmed() {
                // The toggle is applied only if both permissions are held; otherwise it is
                // dropped. The first-open flag and the service update happen in either case.
                if (AppHelper.hasUsageStatsPermission(activityContext) && AppHelper.hasOverlayPermission(activityContext)) {
                    bean.state = isLocked
                    viewModel.toggleLock(bean)
                }
                AppLockerPrefs.setAppLockFirstOpen(true)
                AppLockService.startOrStop()
            }
        })
        dialog.show()
    }

    private fun processNextLocks() {
        launch(Dispatchers.Default) {
            if (AppLockerPrefs.hasPassword() && pendingApps.isNotEmpty()) {
                // The parked bean already carries the state chosen in setLockState, so toggling it
                // applies that choice.
                val bean = pendingApps.toList().getOrNull(0) ?: return@launch
                viewModel.toggleLock(bean)
                pendingApps.clear()
            }
        }
    }

    internal fun reloadAllLockedApps() {
        launch(Dispatchers.Default) {
            // Does nothing without a password. Otherwise it reloads the locked set from the
            // repository and clears both queues, dropping unsaved selections and any parked
            // toggle.
            if (!AppLockerPrefs.hasPassword()) return@launch
            val lockedApps = LockedRepository.getInstance().fetchAllBeans()
            viewModel.refreshLockedLists(lockedApps)
            refreshLockedApps()
            selectedApps.clear()
            pendingApps.clear()
        }
    }

    internal suspend fun refreshLockedApps() {
        // Callers run on Dispatchers.Default, and these two calls change views, so they are moved
        // to the main dispatcher.
        withContext(Dispatchers.Main) {
            applySearchQuery()
            updatePermissionLayout()
        }
    }

    private fun updateProtectCount(count: Int) {
        binding.tvProtect.text = String.format(resources.getString(R.string.protect_), count)
        val drawable = ContextCompat.getDrawable(activityContext, R.drawable.ic_locked)
        // setCompoundDrawables needs explicit bounds, so the drawable is given its intrinsic size.
        // In RTL the icon goes in the right slot, so it stays at the text's start.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        if (AppUtils2.isRtl()) {
            binding.tvProtect.setCompoundDrawables(null, null, drawable, null)
        } else {
            binding.tvProtect.setCompoundDrawables(drawable, null, null, null)
        }
        // With a count of 0 the button is dimmed to 0.2 alpha and disabled, so a password cannot
        // be set with nothing selected.
        if (count > 0) {
            binding.tvProtect.alpha = 1.0f
            binding.tvProtect.isEnabled = true
        } else {
            binding.tvProtect.alpha = 0.2f
            binding.tvProtect.isEnabled = false
        }
    }

    private suspend fun searchFromViewModel(query: String?) {
        // A null or empty query hides the "no related apps" label and shows the full lists.
        if (query.isNullOrEmpty()) {
            binding.tvNoRelatedApps.visibility = View.GONE
            refreshLists(null, null, null, false)
            return
        }

        // Indexes 0, 1 and 2 return the locked, installed and suggested matches, in the order
        // refreshLists takes them. Empty results are passed as empty lists, not null, so they show
        // as empty instead of falling back to the full lists.
        val locked = viewModel.searchApps(query, 0)
        val installed = viewModel.searchApps(query, 1)
        val suggested = viewModel.searchApps(query, 2)

        refreshLists(locked, installed, suggested, false)
        binding.tvNoRelatedApps.isVisible = locked.isEmpty() && installed.isEmpty() && suggested.isEmpty()
    }

    override val titleRes: Int
        get() = R.string.label_app_locker

    override val iconRes: Int
        get() = R.mipmap.ic_launcher_app_locker

    companion object {
        private const val REQUEST_CODE_USAGE_STATS = 50
        private const val REQUEST_CODE_NOTIFY_SETTING = 52
        private const val REQUEST_CODE_PASSWORD = 49
        private const val REQUEST_CODE_OVERLAY = 51

        /**
         * The "from" extra set here is the value isOpenedFromDesktop compares with "desktop".
         */
        @JvmStatic
        fun createIntent(context: Context, from: String): Intent {
            return Intent(context, AppLockerActivity::class.java).apply {
                putExtra("from", from)
            }
        }
    }
}
