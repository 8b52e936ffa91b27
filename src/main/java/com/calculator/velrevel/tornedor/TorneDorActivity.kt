/*
 * Hosts the hidden-apps screen, showing one fragment at a time in a single container and answering
 * three local broadcasts. [start] puts the source, page and an optional app bean into the intent,
 * and onCreate reads them back through lazy properties. The first fragment depends on the source
 * and on the stored default-launcher flag in TorneDorSp. During onSaveInstanceState the view
 * model's selectableApps value is moved into secondHomeEnabled, and [restoreState] moves it back.
 * Lifecycle callbacks keep [defaultLauncher] and the launcher stopped state in LauncherUtils
 * current.
 */
package com.calculator.velrevel.tornedor

import galbetor.AdGroupConfig
import galbetor.AppListRepository
import galbetor.AppLogger
import galbetor.FragmentNavigator
import galbetor.TorneDorTracker
import galbetor.LauncherConfig
import galbetor.LauncherItem
import galbetor.RomUtils
import galbetor.StatusBarUtils

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.viewModels
import androidx.fragment.app.Fragment

import com.ixrazo.launcher.LauncherUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.databinding.ActivityTorneDorBinding
import com.calculator.velrevel.tornedor.bean.AppHiddenBean
import com.calculator.velrevel.tornedor.ui.HideGuideFragment
import com.calculator.velrevel.tornedor.ui.HideHomeFragmentB

import kotlinx.coroutines.launch

class TorneDorActivity : BaseInnerAppActivity<ActivityTorneDorBinding>(), FragmentNavigator {

    companion object {
        /** This screen's intent; callers add "from" (and the page) as [start] does. */
        fun createIntent(context: Context) = Intent(context, TorneDorActivity::class.java)

        // Whether the app was the default launcher when this screen was last resumed
        var defaultLauncher: Boolean = false
            private set

        /**
         * Adds the "from" and page extras. A non-null item is wrapped as an AppHiddenBean with 0
         * and true, which [appHiddenBean] reads back.
         */
        fun start(context: Context, page: String, from: String, item: LauncherItem?) {
            val intent = Intent(context, TorneDorActivity::class.java)
            intent.putExtra("from", from)
            intent.putExtra("EXTRA_SELECT_PAGE", page)
            if (item != null) {
                intent.putExtra(
                    "appHiddenBean", AppHiddenBean(
                        item.label, item.packageName,
                        item.packageIntent, 0, true
                    )
                )
            }
            context.startActivity(intent)
        }

        /**
         * This action is registered in getBroadcastActions, so a local broadcast carrying it
         * finishes this screen.
         */
        var finishAction: String = "finish_hide_apps_activity"
            private set
    }

    /**
     * Read once, on first access. A missing extra gives "", which does not match the widget case
     * in onCreate.
     */
    val from: String by lazy {
        intent.getStringExtra("from") ?: ""
    }

    val appHiddenBean: AppHiddenBean? by lazy {
        intent.getSerializableExtra("appHiddenBean") as AppHiddenBean?
    }

    override fun createBinding(): ActivityTorneDorBinding {
        return ActivityTorneDorBinding.inflate(layoutInflater)
    }

    override fun getBroadcastActions(): Array<String> {
        return arrayOf("action_set_default_launcher", finishAction, "action_refresh_hide_more_ui")
    }

    override val titleRes: Int
        get() = R.string.label_hide_apps

    override val iconRes: Int
        get() = R.mipmap.ic_launcher_hide_apps

    override fun shouldShowAd() = AdGroupConfig.isTorneDorEnabled

    // The back stack flag is not used; the fragment is never added to the back stack
    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(
            R.id.container, fragment,
            false
        )
    }

    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)
    }

    // The back stack flag is not used; the fragment is never added to the back stack
    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(
            R.id.container, fragment,
            false
        )
    }

    /**
     * Reverses what onSaveInstanceState did and then clears the stash, so a second call writes
     * null into selectableApps.
     */
    fun restoreState() {
        viewModel.selectableApps.value = viewModel.secondHomeEnabled
        viewModel.secondHomeEnabled = null
    }

    /**
     * This screen never adds fragments to the back stack, so this delegates to a back press
     * instead of popping entries.
     */
    override fun clearBackStack() {
        onBackPressed()
    }

    override fun onLocalBroadcastReceived(context: Context, intent: Intent) {
        when (intent.action) {
            "action_set_default_launcher" -> {
                // Marks the flag before finishing, so the next open goes to the home fragment
                // instead of the guide.
                TorneDorSp.markDefaultSet()
                finish()
            }

            finishAction -> {
                finish()
            }

            "action_refresh_hide_more_ui" -> {
                //刷新界面 UI
                viewModel.refreshHiddenState()
            }
        }

    }

    private val viewModel: TorneDorViewModel by viewModels()

    /**
     * Runs after the base handling and resets selectableApps to false, whatever the ad state was.
     */
    override fun onAdResult(state: Boolean?) {
        super.onAdResult(state)
        viewModel.selectableApps.value = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //桌面展示指定页面的逻辑需求
        val selectedPage = intent.getStringExtra("EXTRA_SELECT_PAGE") ?: "PAGE_HIDDEN_APPS"

        // The app list loads in a coroutine that is not awaited, so the code below runs while
        // loading is still going on.
        launch {
            AppListRepository.loadAllApps(application);
        }

        // On a restore after a MIUI save, with app launch supported, the screen counts the
        // launcher as set and finishes before any status bar or fragment setup.
        if (savedInstanceState?.getBoolean("is_miui_bug", false) == true && LauncherConfig.isAppLaunchSupported) {
            TorneDorSp.markDefaultSet()
            finish()
            return
        }

        // 状态栏的颜色
        StatusBarUtils.setColor(this, R.color.c_262C36)

        TorneDorTracker.trackTorneDorOpen()


        // The widget source, or a launcher already set as default, opens the home fragment on the
        // selected page. Any other case opens the guide.
        val firstFrag = when {
            from == "notify_widget" -> HideHomeFragmentB.newInstance(selectedPage)
            TorneDorSp.hasBeenSetDefault() -> HideHomeFragmentB.newInstance(selectedPage)
            else -> HideGuideFragment.newInstance("fromHome")
        }
        add2(firstFrag, false)
    }

    override fun onResume() {
        super.onResume()
        LauncherUtils.refreshLauncherState()
        // This is a companion value, so it is shared by every instance and stays set after this
        // activity is gone.
        defaultLauncher = LauncherUtils.isDefaultLauncher(this)
    }

    override fun onPause() {
        super.onPause()
        AppLogger.debugFull("SwitchHome", "TorneDor onPause..")
        // Pausing reports the launcher as not stopped, and onStop reports it as stopped before
        // calling super.
        LauncherUtils.setLauncherStopped(
            this,
            false
        )
    }

    override fun onStop() {
        LauncherUtils.setLauncherStopped(this, true)
        super.onStop()
        AppLogger.debugFull("SwitchHome", "TorneDor onStop..")
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The flag is written only on MIUI, and it is what the restore check in onCreate looks
        // for.
        if (RomUtils.isMiui()) {
            outState.putBoolean("is_miui_bug", true)
        }
        // Stashes the current value and clears the live value; [restoreState] undoes this.
        viewModel.secondHomeEnabled = viewModel.selectableApps.value
        viewModel.selectableApps.value = null
    }
}
