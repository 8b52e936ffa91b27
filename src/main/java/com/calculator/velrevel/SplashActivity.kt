/*
 * Runs the app's entry screen. It either shows a first-run guide view or goes straight into
 * startup, which checks free disk space, refreshes the stored calculator data and then puts either
 * the calculator or the password fragment into R.id.container. Control passes through setupSplash,
 * proceedAfterPermission, launchWithPasswordCheck (optionally through createNewSpace and
 * continueStartup) and startAfterCalBean to showStartFragment. An open-app ad can interrupt this:
 * onAdRequested sets splashVisible, which blocks showStartFragment until onAdFinished clears it
 * and replays the pending launch. Touch, key, back and menu events go first to the current
 * fragment when it implements FragmentEventHandler, and the companion builds the intents whose
 * "from" extra drives all of this.
 */
package com.calculator.velrevel

import galbetor.AnalyticsEvents
import galbetor.AnalyticsManager
import galbetor.AppContainer
import galbetor.AppOpenDialog
import galbetor.EdgeToEdgeHelper
import galbetor.EmptyHolder2
import galbetor.FragmentEventHandler
import galbetor.GuidePreferences
import galbetor.Invokable
import galbetor.LauncherConfig
import galbetor.LogStorage
import galbetor.OpenAppAdHelper
import galbetor.SharedFlowBus
import galbetor.UserPrefStore

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment

import com.ixrazo.launcher.LauncherUtils
import com.app.ui.Splash.Activity
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.calculator.data.CalBean
import com.calculator.velrevel.calculator2.base.CalculatorFrom
import com.calculator.velrevel.calculator2.ui.CalculatorViewModel
import com.calculator.velrevel.calculator2.ui.calculator.Calculator4Fragment
import com.calculator.velrevel.calculator2.ui.history.HistoryFragment
import com.calculator.velrevel.calculator2.ui.password.PasswordFragment
import com.calculator.velrevel.databinding.CalActivityBinding
import com.calculator.velrevel.launcher.LauncherActivity
import com.calculator.velrevel.remoteconfig.RemoteConfigManager
import com.calculator.velrevel.views.SplashView
import com.facebook.FacebookSdk
import com.safedk.android.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the ad callbacks itself, so openAppAdHelper reports loading, showing and finishing
 * straight back into this activity's state flags.
 */
class SplashActivity : BaseActivity<CalActivityBinding>(),  OpenAppAdHelper.AdListener {

    private val viewModel: CalculatorViewModel by viewModels()

    /**
     * Class last placed by showStartFragment, used to skip replacing a fragment with another of
     * the same class.
     */
    private var currentFragmentClass: Class<*>? = null
    /**
     * Set by onAdShow and reset by onAdRequested, so onAdLoaded shows at most one ad per request.
     */
    private var adShown = false

    private val openAppAdHelper = OpenAppAdHelper()
    /**
     * True only between onResume and onPause; onAdLoaded will not show an ad while this is false.
     */
    private var resumed: Boolean = false




    override fun createBinding() = CalActivityBinding.inflate(layoutInflater)

    /**
     * Stays true only when the guide is skipped and "from" is NORMAL. It gates ad loading in
     * onResume and whether routeOnStart runs on a new intent or on focus.
     */
    private var isNormalLaunch = true

    override fun onCreate(savedInstanceState: Bundle?) {
        Activity.isFirstRun(this)

        // Passing null instead of savedInstanceState stops the fragment manager from restoring old
        // fragments, so startup always picks the fragment itself.
        super.onCreate(null)


        LauncherConfig.launchedFromSplash = false
        LauncherConfig.isFromOurLauncher = intent.getBooleanExtra("isFromOurLauncher", false)

        // Defaults to true, so an intent without this extra still counts as a launcher open and
        // starts app-open tracking.
        LauncherConfig.isFromLauncher = intent.getBooleanExtra("is_from_launcher", true)
        if (LauncherConfig.isFromLauncher || LauncherConfig.isFromOurLauncher) {
            AnalyticsEvents.instance.trackAppOpenStart()
        }

        // The loader stays hidden unless onAdRequested shows it.
        binding.splashAdLoader.hide()
        setupSplash()

        EdgeToEdgeHelper.applyInsets(binding.root)

    }

    private var canSkipSplash = false


    private fun setupSplash() {
        // Defaults to true, so a fresh install always takes the guide branch.
        val needGuide = viewModel.getPreferences().getBoolean3("needGuide", true)
        // Both conditions must hold to skip the guide. With needGuide false but too little
        // storage, the guide view is still shown.
        if (!needGuide && LogStorage.hasMinimumStorage()) {
            // A missing "from" extra counts as NORMAL.
            val from = intent?.getStringExtra("from") ?: CalculatorFrom.NORMAL.toString()
            isNormalLaunch = from == CalculatorFrom.NORMAL.toString()
            // No guide view was added on this path, so there is nothing to remove later.
            proceedAfterPermission(false)
        } else {
            binding.splashAdLoader.hide()

            // Because isNormalLaunch is false, onResume will not load the open-app ad after a
            // guide launch.
            isNormalLaunch = false
            val splashView = SplashView(this).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
                )
                ("#232832".toColorInt()).let { setBackgroundColor(it) }
                // The guide calls this when it is done, and startup then continues with its views
                // marked for removal.
                getPermissionCallback = Invokable { proceedAfterPermission(true) }
            }
            binding.root.addView(splashView)

            if (needGuide) {
                viewModel.getPreferences().setGuideVersion(2380)
            }

        }
    }

    private fun proceedAfterPermission(needRemoveViews: Boolean) {
        // When disk space is low, startup stops here: the full-disk screen is started from the
        // application context and this activity finishes without loading any data.
        if (LogStorage.checkLowSpace()) {
            FullDiskActivity.start(VelreVelApplication.getInstance())
            finish()
            return
        }
        if (FacebookSdk.isInitialized()) {
            FacebookSdk.setAutoLogAppEventsEnabled(true)
        }



        // The refreshed bean is passed on, but the lock branch below reads viewModel.calBean
        // instead.
        viewModel.refreshBeans {
            launchWithPasswordCheck(needRemoveViews, it)
        }
    }

    private fun launchWithPasswordCheck(
        needRemoveViews: Boolean, calBean: CalBean?
    ) {
        // When a lock is ready, a new space is created with the stored password, and startup
        // continues only from that call's completion callback.
        if (viewModel.isLockReady()) {
            viewModel.createNewSpace(this, this, viewModel.calBean!!.password) {
                continueStartup(needRemoveViews)
            }
        } else {
            startAfterCalBean(needRemoveViews)
        }
    }

    /**
     * Refreshes the beans a second time so that startAfterCalBean sees the data written while the
     * space was being created.
     */
    private fun continueStartup(needRemoveViews: Boolean) {

        viewModel.refreshBeans {
            startAfterCalBean(needRemoveViews)
        }
    }

    private fun startAfterCalBean(needRemoveViews: Boolean) {
        // Set before anything else so that, if an ad is blocking showStartFragment, onAdFinished
        // can still show the start fragment.
        launchPending = true
        // Returns false when it has already shown the fragment for a special source, which avoids
        // a second call below.
        val shouldShowFragment = handleLaunchIntent()

        viewModel.applyLockChanges(needRemoveViews)

        if (shouldShowFragment) {
            showStartFragment()
        }

        // The sticky observer receives the latest event as soon as it registers. Each call to this
        // method adds another observer tied to this activity's lifecycle.
        SharedFlowBus.asStickyLiveData(EmptyHolder2::class.java).observe(this) {
            viewModel.refreshLockState()
        }

    }


    /**
     * Returns null only when the root has no children; otherwise the list may be empty.
     */
    private fun getVisibleSplashViews(): List<View>? {
        val childCount = binding.root.childCount
        if (childCount <= 0) return null
        val views = mutableListOf<View>()
        for (i in 0 until childCount) {
            val child = binding.root.getChildAt(i)
            if (child is SplashView && child.visibility == View.VISIBLE) {
                views.add(child)
            }
        }
        return views
    }

    /**
     * The views are collected now and removed 100 ms later on the root's queue, so a guide view
     * added after this call is not removed.
     */
    private fun removeVisibleSplashViewsDelayed() {
        val views = getVisibleSplashViews()
        if (views != null && views.isNotEmpty()) {
            binding.root.postDelayed({
                views.forEach { view ->
                    binding.root.removeViewSafely(view)
                }
            }, 100)
        }
    }

    /**
     * Counts entries while this app is the default launcher and hidden apps exist, capped at 4
     * (for example 3 becomes 4, and 4 stays 4). In every other case the count resets to 0.
     */
    private fun updateLaunchCounter() {
        val prefs = GuidePreferences.getInstance()
        if (LauncherUtils.isDefaultLauncher(this)) {
            val apps = AppContainer.getInstance(VelreVelApplication.getInstance()).appRepository.getHiddenApps()
            if (apps.isNotEmpty()) {
                if (prefs.enterSlTimesAfterSetDefaultLauncher < 4) {
                    prefs.enterSlTimesAfterSetDefaultLauncher += 1
                }
            } else {
                prefs.enterSlTimesAfterSetDefaultLauncher = 0
            }
        } else {
            prefs.enterSlTimesAfterSetDefaultLauncher = 0
        }
    }

    /**
     * The sources RESET_ANSWER, ANSWER_PROBLEM and SETTING start a pending check. For example,
     * ANSWER_PROBLEM sets input-reset to true and verified to false, clears "from" so that later
     * reads see NORMAL, shows the fragment and returns false. Any other source queries purchases
     * and returns true.
     */
    private fun handleLaunchIntent(): Boolean {
        val from = intent?.getStringExtra("from") ?: CalculatorFrom.NORMAL.toString()
        viewModel.setFromSource(from)
        val isSpecial = from == CalculatorFrom.RESET_ANSWER.toString() || from == CalculatorFrom.ANSWER_PROBLEM.toString() || from == CalculatorFrom.SETTING.toString()

        if (isSpecial) {
            viewModel.setInputReset(from == CalculatorFrom.ANSWER_PROBLEM.toString())
            viewModel.setVerified(from == CalculatorFrom.RESET_ANSWER.toString())
            viewModel.setPendingCheck(true)
            intent?.removeExtra("from")
            showStartFragment()
            return false
        }
        viewModel.queryPurchasesIfDue()
        return true
    }

    override fun isSecureWindow(): Boolean = false

    /**
     * Clears the translucent flag and lays content under a transparent status bar that the window
     * draws itself.
     */
    override fun onViewReady() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Reads canSkipSplash, which nothing in this class sets to true.
     */
    override val isEdgeToEdgeEnabled: Boolean
        get() = canSkipSplash



    private var splashVisible = false
    private var launchPending = false
    /**
     * Clears splashVisible before replaying the pending launch; otherwise showStartFragment would
     * return early again.
     */
    override fun onAdFinished() {
        splashVisible = false
        if (launchPending) {
            showStartFragment()
        }


        binding.container.visibility = View.VISIBLE
        binding.splashAdLoader.hide()
        viewModel.routeOnStart(intent, this)
    }

    /**
     * Hides the content behind the loader and, after the remote-configured delay, calls onAdLoaded
     * directly. If onStop cleared splashVisible during that delay, no ad is shown.
     */
    override fun onAdRequested() {
        splashVisible = true
        adShown = false
        binding.splashAdLoader.show()
        binding.container.visibility = View.INVISIBLE
        launch(Dispatchers.Main) {
            val splashLoading = RemoteConfigManager.appStartLoadingTimeMillis
            delay(splashLoading)
            onAdLoaded()
        }
    }

    /**
     * Among the three screen types, returns the last one in the fragment manager's list, or null
     * when none is present.
     */
    override fun getCurrentFragment(): Fragment? {
        val fragments = supportFragmentManager.fragments
        return fragments.filter {
            it is Calculator4Fragment || it is HistoryFragment || it is PasswordFragment
        }.lastOrNull()
    }
    private fun getCurrentF1Fragment(): FragmentEventHandler? {
        return getCurrentFragment() as? FragmentEventHandler
    }

    /**
     * The fragment gets the touch first; returning true stops the normal dispatch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        getCurrentF1Fragment()?.let {
            if (it.dispatchTouchEvent(ev)) return true
        }

        return super.dispatchTouchEvent(ev)
    }
    fun showStartFragment() {
        // While an ad splash is up, nothing is shown; onAdFinished calls this again when
        // launchPending is set.
        if (splashVisible) return
        launch(Dispatchers.Main) {
            try {
                val fragmentClass = when {
                    // The calculator is shown only when data exists and no check is pending; every
                    // other case shows the password screen.
                    viewModel.hasCalBean() && !viewModel.isPendingCheck() -> Calculator4Fragment::class.java
                    else -> PasswordFragment::class.java
                }

                // Returning here still runs the finally block, so any guide views are removed even
                // when the fragment is unchanged.
                if (fragmentClass == currentFragmentClass) return@launch
                currentFragmentClass = fragmentClass
                // newInstance needs a public no-argument constructor on the fragment class.
                replaceFragment(R.id.container, fragmentClass.newInstance(), false, transitStyle = 0)
            } finally {
                removeVisibleSplashViewsDelayed()
            }
        }
    }
    /**
     * Saves the unlock, updates the usage and lock state, opens or brings forward the launcher,
     * checks the icon and finishes, in that order, inside one coroutine.
     */
    fun launchHomeAndFinish(fromOurLauncher: Boolean = false) {
        updateLaunchCounter()

        launch {
            UserPrefStore.getInstance().savePrefSuspend("last_unlock")
            viewModel.countShortTermUse(this@SplashActivity)
            viewModel.notifyLockChanged(this@SplashActivity)

            val from = intent?.getStringExtra("from") ?: CalculatorFrom.NORMAL.toString()
            // A fresh launcher start happens only for OUR_LAUNCHER_SETTINGS or when the caller
            // asks for it; otherwise the existing launcher is brought to the front.
            if (from == CalculatorFrom.OUR_LAUNCHER_SETTINGS.toString() || fromOurLauncher) {
                LauncherActivity.startLauncher(this@SplashActivity)
            } else {
                LauncherActivity.bringLauncherToFront(this@SplashActivity)
            }
            viewModel.checkIconIfDue()
            finish()
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The fragment may consume back first.
        getCurrentF1Fragment()?.let {
            if (it.onBackPressed()) return
        }
        // During a pending check, the task also goes to the background when input was reset or the
        // user was verified, and the default back handling then runs.
        if (viewModel.isPendingCheck()) {
            if (viewModel.isInputReset() || viewModel.isVerified()) {
                moveTaskToBack(true)
            }
            super.onBackPressed()
            return
        }

        val views = getVisibleSplashViews()
        if (views != null && views.isNotEmpty()) {
            AnalyticsManager.sendEventWithFlag("first_open_press_back")
        }
        // Outside a pending check, back never finishes the activity. It only moves the task to the
        // background, and an event is logged if a guide view is still visible.
        moveTaskToBack(true)

    }

    override fun onUserInteraction() {
        super.onUserInteraction()

        getCurrentF1Fragment()?.onUserInteraction()
    }

    override fun onActionModeStarted(mode: ActionMode?) {
        super.onActionModeStarted(mode)
        getCurrentF1Fragment()?.onActionModeStarted(mode)
    }

    override fun onContextMenuClosed(menu: Menu) {
        super.onContextMenuClosed(menu)
        getCurrentF1Fragment()?.onContextMenuClosed(menu)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        getCurrentF1Fragment()?.let {
            if (it.onKeyUp(keyCode, event)) return true
        }


        return super.onKeyUp(keyCode, event)
    }

    /**
     * A PERMISSION source neither replaces the stored intent nor reruns setup. The parameter named
     * intent shadows the property, so the routing below uses the new intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val from = intent?.getStringExtra("from") ?: CalculatorFrom.NORMAL.toString()
        if (from != CalculatorFrom.PERMISSION.toString()) {
            AnalyticsEvents.instance.trackAppOpenStart()
            setIntent(intent)
            setupSplash()
        }
        viewModel.setFirstLaunch(true)
        if (!isNormalLaunch) {
            viewModel.routeOnStart(intent, this)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // A pending check does not outlive a pause: the activity finishes unless it is already
        // finishing.
        if (viewModel.isPendingCheck() && !isFinishing) {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        AppOpenDialog.onActivityResume()
        AnalyticsManager.setVelrevelLauncherEnabled(LauncherUtils.isDefaultLauncher(this))
        resumed = true
        // pendingAdLaunch is consumed once, and only on a normal launch; otherwise it stays set
        // for a later resume.
        if (pendingAdLaunch && isNormalLaunch) {
            openAppAdHelper.loadAd(this, this)
            pendingAdLaunch = false
        }
    }

    override fun onStop() {
        super.onStop()
        // If the activity stops while the ad loader is up, the content is restored so that it is
        // not left invisible on return.
        if (splashVisible) {
            splashVisible = false
            binding.container.visibility = View.VISIBLE
            binding.splashAdLoader.hide()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1118754 && resultCode == android.app.Activity.RESULT_OK) {
            isNormalLaunch = false
            // Places the calculator directly instead of going through showStartFragment, so
            // currentFragmentClass keeps its earlier value.
            replaceFragment(R.id.container, Calculator4Fragment(), false, transitStyle = 0)
        }
    }

    /**
     * Called both by the ad helper and by the delayed coroutine in onAdRequested; the three flags
     * keep the ad from showing twice or in the background.
     */
    override fun onAdLoaded() {
        Log.e("OpenAppAdHelper", "onAdLoaded $resumed , $adShown , $splashVisible")
        if (resumed && !adShown && splashVisible) {
            openAppAdHelper.showAd(this)
        }
    }

    override fun onAdShow() {
        adShown = true
        Log.e("OpenAppAdHelper", "onAdShow")
    }

    override fun onDestroy() {
        super.onDestroy()
        openAppAdHelper.release()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The enabled flag is one-shot: only the first focus gain after it is set clears it and
        // may route.
        if (viewModel.isEnabled() && hasFocus) {
            viewModel.setEnabled(false)
            if (!isNormalLaunch) {
                viewModel.routeOnStart(intent, this)
            }
        }
    }

    companion object {
        /**
         * Logs the call, then starts the intent; a null intent is ignored.
         */
        fun safedkStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        fun createIntent(context: Context, from: CalculatorFrom, isFromLauncher: Boolean): Intent {
            val i = Intent()
            // Targets the activity name that LauncherUtils reports, not this class directly.
            i.setClassName(context.packageName, LauncherUtils.getLauncherActivityName(context))
            i.putExtra("from", from.toString())
            i.putExtra("is_from_launcher", isFromLauncher)
            return i
        }
        fun startSplash(context: Context, from: CalculatorFrom, isFromLauncher: Boolean) {
            val i = createIntent(context, from, isFromLauncher)
            // A context that is not an activity must add NEW_TASK to start an activity.
            if (context !is android.app.Activity) i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            safedkStartActivity(context, i)
        }
        /**
         * Stored in the companion, so the flag is shared across activity instances for the life of
         * the process.
         */
        private var pendingAdLaunch = false

        fun enableAdLaunch() {
            pendingAdLaunch = true
        }
    }

}
