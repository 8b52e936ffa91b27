/*
 * Hosts the large-file cleaning flow and styles the status bar, navigation bar and toolbar for a
 * light theme. On first creation it places LargeFileScanFragment in the container and shows an
 * interstitial for the clean id. As FragmentNavigator it routes replace, add2 and hide2 to the
 * base class's fragment helpers, tagging each fragment with its class name. As AdHandle it passes
 * ad calls to an InterstitialAdManager created in onCreate.
 */
package com.file.explorer.largefile.ui

import galbetor.AdHandle
import galbetor.AppIdStore
import galbetor.FeaturePrefs
import galbetor.FragmentNavigator
import galbetor.InterstitialAdActivity
import galbetor.InterstitialAdManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.file.explorer.CleanBaseActivity
import com.file.explorer.clean.R
import com.file.explorer.clean.databinding.ActivityBaseWithToolbarBinding
import com.safedk.android.utils.Logger

class LargeFileCleanActivity : CleanBaseActivity<ActivityBaseWithToolbarBinding>(), FragmentNavigator, AdHandle {

    /**
     * Null until onCreate runs; while null, isReady reports false and loadAd does nothing.
     */
    private var adManager: InterstitialAdManager? = null

    override fun createBinding(): ActivityBaseWithToolbarBinding {
        return ActivityBaseWithToolbarBinding.inflate(layoutInflater)
    }

    override fun isAutoLockEnabled(): Boolean = true

    override fun onViewReady() {
        val w = window
        // OR-ing in the light-status-bar flag keeps the existing flags and draws the status icons
        // dark, so they show on the white status bar set next.
        w.decorView.systemUiVisibility = w.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        w.statusBarColor = resources.getColor(R.color.white)
    }

    override fun onReady() {
        val w = window
        val decorView = w.decorView
        // The light navigation bar flag exists only from API 26, so older devices keep their
        // default navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FeaturePrefs.init(this)
        adManager = InterstitialAdManager()
        setupToolbar()
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment. Adding it again would stack a second scan fragment and repeat the
        // interstitial.
        if (savedInstanceState == null) {
            add2(LargeFileScanFragment(), false)
            InterstitialAdActivity.show(this, AppIdStore.cleanId)
        }
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            setTitle(R.string.large_file_cleaner)
            setSupportActionBar(this)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(false)
            }
            // Tints the stock back arrow black so it shows on the light toolbar; if the drawable
            // can't be loaded, the navigation icon becomes null.
            val upArrow = ContextCompat.getDrawable(this@LargeFileCleanActivity, androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            upArrow?.setColorFilter(resources.getColor(R.color.black), PorterDuff.Mode.SRC_ATOP)
            navigationIcon = upArrow
            setTitleTextColor(resources.getColor(R.color.color_333333))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is treated as back, so registered back callbacks, such as the clean fragment's exit
        // dialog, also run.
        super.onBackPressed()
        return true
    }

    /**
     * Acts only when the current fragment is a LargeFileScanResultFragment; otherwise the call
     * does nothing.
     */
    override fun showAd() {
        (getCurrentFragment() as? LargeFileScanResultFragment)?.openCleanFragment()
    }

    /**
     * Returns whether the manager managed to show an ad.
     */
    override fun isReady(): Boolean = adManager?.tryShowAd(this) ?: false

    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(binding.container.id, fragment, false, fragment.javaClass.name, 0)
    }

    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(binding.container.id, fragment, false, fragment.javaClass.name, 0)
    }

    override fun hide2(fragment: Fragment) {
        removeFragment(fragment, 0)
    }

    override fun loadAd() {
        adManager?.showAd(this)
    }

    override fun clearBackStack() {
        onBackPressed()
    }

    companion object {
        fun start(context: Context) {
            startActivityLogged(context, Intent(context, LargeFileCleanActivity::class.java))
        }

        fun startActivityLogged(context: Context, intent: Intent?) {
            // Logs a fixed marker first, so the log line appears even when the intent is null and
            // nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) return
            context.startActivity(intent)
        }
    }
}
