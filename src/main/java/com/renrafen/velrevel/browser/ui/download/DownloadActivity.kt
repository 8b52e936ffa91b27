/*
 * Hosts the download manager screen: on first creation it adds a download manager fragment, built
 * with newInstance(false), into the contentView container and gives the window white system bars
 * with dark icons. Each fragment navigation call from the BrowserDelegate contract is routed to
 * the base activity's add, replace and hide helpers, all targeting contentView.
 */
package com.renrafen.velrevel.browser.ui.download

import galbetor.setNeedLock

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.renrafen.velrevel.browser.BrowserBaseActivity
import com.renrafen.velrevel.browser.BrowserDelegate
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.ActivityDownload2Binding

class DownloadActivity : BrowserBaseActivity<ActivityDownload2Binding>(), BrowserDelegate{

    companion object;

    override fun createBinding(): ActivityDownload2Binding {
        return ActivityDownload2Binding.inflate(layoutInflater)
    }

    override fun onReady() {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
        // The light navigation bar flag only exists from API 26, so older devices keep the white
        // bar without the dark-icon flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
    }

    override fun isAutoLockEnabled() = true

    override fun onViewReady() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        // OR-ing keeps the flags already on the decor view, such as the light navigation bar flag
        // set in onReady.
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    override fun isSecureWindow(): Boolean {
        return false;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNeedLock(false)
        // A restored activity gets its fragments back from the FragmentManager, so adding again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            add(DownloadMgrFragment.newInstance(false))
        }
    }

    /**
     * Opened fragments always go on the back stack, so Back returns to the previous screen.
     */
    override fun openFragment(fragment: Fragment) {
        addFragment(fragment, true)
    }

    override fun replaceFragment(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(R.id.contentView, fragment, addToBackStack)
    }

    // The back stack flag is always set when adding
    override fun addFragment(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(R.id.contentView, fragment, true)
    }

    override fun add2(fragment: Fragment, addToBackStack: Boolean) = addFragment(fragment, addToBackStack)

    override fun replace(fragment: Fragment, addToBackStack: Boolean) = replaceFragment(fragment, addToBackStack)

    override fun hide2(fragment: Fragment) = hideFragment(fragment)

    /**
     * The qualified super call picks the BrowserDelegate default rather than any inherited base
     * class version.
     */
    override fun canGoBack() = super<BrowserDelegate>.canGoBack()

    override fun clearBackStack() = onBackPressed()

    override fun isFullscreen() = super<BrowserDelegate>.isFullscreen()

    override fun isDesktopMode() = super<BrowserDelegate>.isDesktopMode()
}
