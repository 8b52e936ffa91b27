package com.calculator.velrevel.transfer.ui

import galbetor.AdGroupConfig
import galbetor.FileShareAnalytics
import galbetor.FragmentNavigator
import galbetor.PackageNameCache
import galbetor.StatusBarUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseInnerAppActivity
import com.calculator.velrevel.databinding.ActivityTransferBinding
import com.calculator.velrevel.transfer.ui.fragment.TransferGuideFragment
import com.calculator.velrevel.transfer.ui.fragment.TransferHomeFragment
import com.calculator.velrevel.transfer.viewmodel.TransferViewModel

class TransferActivity : BaseInnerAppActivity<ActivityTransferBinding>(), FragmentNavigator {

    private val viewModel: TransferViewModel by viewModels()

    override val iconRes: Int get() = R.mipmap.ic_launcher_file_share

    override val titleRes: Int get() = R.string.label_file_transfer

    override fun setEnableAdOrInsert(): Boolean = AdGroupConfig.isFileShareEnabled

    override fun createBinding(): ActivityTransferBinding {
        return ActivityTransferBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, R.color.c_262C36)
        // Runs on every onCreate, so recreating the activity reports the scan start again.
        FileShareAnalytics.reportSenderScanStart()

        // The guide is shown while no user name has been saved yet
        val firstFragment = if (viewModel.transferPrefs.userName.isEmpty()) {
            TransferGuideFragment.newInstance("fromHome")
        } else {
            TransferHomeFragment()
        }
        if (savedInstanceState == null) add2(firstFragment, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        Glide.get(this).clearMemory()
        // The transfer state, file selection and connection are all cleared when this activity is
        // destroyed other than by a configuration change, so the next launch starts without them.
        if (!isChangingConfigurations) {
            viewModel.resetState()
            viewModel.clearSelectedFiles()
            viewModel.disconnect()
        }
        PackageNameCache.clear()
    }

    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)
    }

    /**
     * addToBackStack is ignored: fragments are always added with false. The four listed fragments
     * use transition style 0; all others use the default animation.
     */
    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        when (fragment) {
            is com.calculator.velrevel.transfer.ui.fragment.TransferQrFragment,
            is com.calculator.velrevel.transfer.ui.fragment.TransferChooseFileFragment,
            is com.calculator.velrevel.transfer.ui.fragment.TransferConnectedFragment,
            is com.calculator.velrevel.transfer.ui.fragment.TransferHistoryFragment -> addFragment(R.id.container, fragment, false, transitStyle = 0)
            else -> addFragment(R.id.container, fragment, false)
        }
    }

    /**
     * Same rule as add2: addToBackStack is ignored, and only the four listed fragments get
     * transition style 0.
     */
    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        when (fragment) {
            is com.calculator.velrevel.transfer.ui.fragment.TransferQrFragment,
            is com.calculator.velrevel.transfer.ui.fragment.TransferChooseFileFragment,
            is com.calculator.velrevel.transfer.ui.fragment.TransferConnectedFragment,
            is com.calculator.velrevel.transfer.ui.fragment.TransferHistoryFragment -> replaceFragment(R.id.container, fragment, false, transitStyle = 0)
            else -> replaceFragment(R.id.container, fragment, false)
        }
    }

    /**
     * Handled as a single back press; no back stack entries are popped here.
     */
    override fun clearBackStack() {
        onBackPressed()
    }

    companion object {
        /**
         * JvmStatic so Java callers can use TransferActivity.createIntent directly.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, TransferActivity::class.java)
        }
    }
}
