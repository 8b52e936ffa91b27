/*
 * Shows the downloads screen and puts its content into the contentView container. The launch
 * intent carries whether the screen was opened from inside the app and a source tag. On first
 * creation it adds a DownloadMgrFragment built from those values. Fragment navigation requests are
 * handed to the base class helpers on the same container. The isFromApp value picks the ad unit
 * and ad group together and is one of the two inputs that decide whether an ad shows; the other is
 * a one-shot preference flag that onAdShow clears.
 */
package com.calculator.velrevel.browser.ui.download

import galbetor.AdGroupConfig
import galbetor.AdGroupWrapper
import galbetor.BrowserPrefs
import galbetor.FragmentNavigator
import galbetor.SecondaryEnvelopeConfig
import galbetor.StatusBarUtils

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.databinding.ActivityDownloadBinding

class DownloadActivity : BaseInnerAppActivity<ActivityDownloadBinding>(),
    FragmentNavigator {

    companion object {
        private const val EXTRA_IS_FROM_APP = "is_from_app"
        private const val EXTRA_FROM = "from"

        @JvmStatic
        fun createIntent(context: Context, isFromApp: Boolean, from: String = "FROM_BROWSER"): Intent {
            return Intent(context, DownloadActivity::class.java).apply {
                putExtra(EXTRA_IS_FROM_APP, isFromApp)
                putExtra(EXTRA_FROM, from)
            }
        }
    }

    /**
     * Created lazily on first use, so the preference wrapper is built only when the ad check or
     * onAdShow needs it.
     */
    private val settings by lazy { BrowserPrefs.BrowserFlagPrefs() }

    /**
     * Stays false until onCreate reads the launch intent; the ad methods below branch on it.
     */
    private var isFromApp = false

    override val titleRes: Int
        get() = R.string.downloads

    override val iconRes: Int
        get() = R.mipmap.ic_launcher_download

    override fun createBinding(): ActivityDownloadBinding {
        return ActivityDownloadBinding.inflate(layoutInflater)
    }

    override fun remove(fragment: Fragment) {
        // do nothing
    }

    override fun add2(fragment: Fragment, addToBack: Boolean) {
        addFragment(R.id.contentView, fragment, addToBack)
    }

    override fun replace(fragment: Fragment, addToBack: Boolean) {
        replaceFragment(R.id.contentView, fragment, addToBack)
    }

    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)
    }

    override fun clearBackStack() {
        onBackPressed()
    }

    override fun setEnableAdOrInsert(): Boolean {
        // Shows an ad when downloads ads are enabled and the screen came from the app, or when the
        // one-shot flag is set. Example: opened from the browser with the flag unset gives false
        // || false = false.
        val shouldShow = (AdGroupConfig.isDownloadsEnabled && isFromApp) ||
                settings.getBoolean("showDownloadStartOrDownloadClickAD", false)
        return shouldShow
    }

    /**
     * This choice of unit matches the choice of config in createAdGroup.
     */
    override fun getAdUnitId(): String {
        // Opened from the app uses the inner-app unit; any other launch uses unitId27368.
        return if (isFromApp) AdGroupConfig.getOpenInnerAppUnitId() else AdGroupConfig.unitId27368
    }

    override fun createAdGroup(): AdGroupWrapper {
        return if (isFromApp) {
            super.createAdGroup()
        } else {
            SecondaryEnvelopeConfig()
        }
    }

    override fun onAdShow() {
        // Resets the one-shot flag after an ad is shown, so the next visit shows one only if
        // something sets the flag again.
        settings.putBoolean("showDownloadStartOrDownloadClickAD", false)
    }

    override fun onViewReady() {
        StatusBarUtils.setColor(this, R.color.c_262C36)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The intent is read before super.onCreate, so the ad overrides already see the launch
        // value if the base calls them while it is being created.
        isFromApp = intent.getBooleanExtra(EXTRA_IS_FROM_APP, false)
        val from = intent.getStringExtra(EXTRA_FROM) ?: ""
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment it already had, so adding here
        // only when there is no saved state avoids a second copy.
        if (savedInstanceState == null) {
            add2(DownloadMgrFragment.newInstance(isFromApp, from), false)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Frees Glide's in-memory image cache when the screen is destroyed.
        Glide.get(this).clearMemory()
        super.onDestroy()
    }
}
