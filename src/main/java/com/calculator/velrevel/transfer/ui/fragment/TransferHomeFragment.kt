/*
 * Runs the home screen of the transfer feature, where each button opens another screen through the
 * host's callbacks. Send and Receive first check Wi-Fi, GPS, Wi-Fi scan permission and Bluetooth.
 * If any check fails, they open the grant screen; otherwise they open the file chooser or the QR
 * screen. Two file lists from the view model are observed, and each update removes database
 * records whose path no longer points to a file, off the main thread. The transferPrefs.showHelp
 * flag decides whether the help banner shows and where the send button sits, and opening help
 * clears that flag.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.AppUtils2
import galbetor.ConnectivityUtil
import galbetor.FileShareAnalytics
import android.view.View
import android.view.ViewGroup
import com.renrafen.velrevel.base.model.R as BaseR
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentHomeBinding
import com.calculator.velrevel.db.VelreVelDatabase
import com.calculator.velrevel.transfer.db.QuickTransferFileEntity
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

/**
 * One listener, this fragment, serves all seven clickable views, and onClick tells them apart by
 * view id.
 */
class TransferHomeFragment : BaseTransferFragment<TransferFragmentHomeBinding>(), View.OnClickListener {

    override fun initViews() {
        // The buttons are wired only while a binding exists; with a null binding the block is
        // skipped.
        binding?.apply {
            layoutTitle.setOnBackClickListener{
                handleBackClick(it)
            }

            btnSend.setOnClickListener(this@TransferHomeFragment)
            btnReceive.setOnClickListener(this@TransferHomeFragment)
            btnHistory.setOnClickListener(this@TransferHomeFragment)
            btnInvite.setOnClickListener(this@TransferHomeFragment)
            ivSetting.setOnClickListener(this@TransferHomeFragment)
            btnShareHelp.setOnClickListener(this@TransferHomeFragment)
            ivHelp.setOnClickListener(this@TransferHomeFragment)

            // Hiding the banner also moves the send button's top margin to lib_percent_60dp, the
            // same layout that onClick applies after help is opened.
            if (!viewModel.transferPrefs.showHelp) {
                btnShareHelp.visibility = View.GONE
                btnSend.layoutParams =
                    (btnSend.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = resources.getDimensionPixelOffset(BaseR.dimen.lib_percent_60dp)
                    }
            }
        }

        // Each emission of either list starts a separate cleanup pass on that list.
        viewModel.hiddenFilesLive.observe(this, ::onQuickFilesUpdated)
        viewModel.visibleFilesLive.observe(this, ::onReceivedFilesUpdated)
    }

    /**
     * Back in the title bar clears the host's whole back stack instead of popping one entry.
     */
    private fun handleBackClick(view: View) {
        callbacks?.clearBackStack()
    }

    /**
     * Called when the view model's received files have been updated.
     */
    private fun onReceivedFilesUpdated(files: List<QuickTransferFileEntity>?) {
        // The cleanup is skipped when the fragment has no context, which is the case when it is
        // detached.
        if (context == null) return

        // File checks and database deletes run on the IO dispatcher so they stay off the main
        // thread.
        launch(Dispatchers.IO) {
            /**
             * Records of [QuickTransferFileEntity] whose file no longer exists on disk.
             */
            val shouldBeDeleteFiles = files!!.filter {
                // A record is marked for deletion when its path points to a deleted file or to a
                // directory, because isFile is false for both.
                val isFile = AppUtils2.toFile(it.transferFilePath).isFile
                !isFile
            }
            // All stale records go in one vararg call; when every file still exists, the array is
            // empty.
            VelreVelDatabase.instance.quickTransferDao.deleteFiles(*shouldBeDeleteFiles.toTypedArray())
        }
    }

    /**
     * Called when the view model's quick files have been updated.
     */
    private fun onQuickFilesUpdated(files: List<QuickTransferFileEntity>?) {
        if (context == null) return

        launch(Dispatchers.IO) {
            /**
             * Records of [QuickTransferFileEntity] whose file no longer exists on disk.
             */
            val shouldBeDeleteFiles = files!!.filter {
                // This is the same existence test as for received files, applied here to the
                // hidden-files list.
                val isFile = AppUtils2.toFile(it.transferFilePath).isFile
                !isFile
            }
            VelreVelDatabase.instance.quickTransferDao.deleteFiles(*shouldBeDeleteFiles.toTypedArray())
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSend -> {
                // The checks short-circuit, so the first failing one sends the user to the grant
                // screen tagged "fromSend". The chooser opens only when all four pass.
                if (!ConnectivityUtil.isWifiEnabled2(requireActivity())
                    || !ConnectivityUtil.isGpsEnabled(requireActivity())
                    || !ConnectivityUtil.hasWifiScanPermissions(requireActivity())
                    || !ConnectivityUtil.isBluetoothEnabled(requireActivity())) {
                    callbacks?.replace(TransferGrantFragment.newInstance("fromSend"), true)
                } else {
                    callbacks?.replace(TransferChooseFileFragment.newInstance("fromHome"), true)
                }
                // The click is reported whichever screen was opened.
                FileShareAnalytics.reportSendClick()
            }

            R.id.btnReceive -> {
                // These are the same four checks as Send, but this grant screen is tagged
                // "fromReceive".
                if (!ConnectivityUtil.isWifiEnabled2(requireActivity())
                    || !ConnectivityUtil.isGpsEnabled(requireActivity())
                    || !ConnectivityUtil.hasWifiScanPermissions(requireActivity())
                    || !ConnectivityUtil.isBluetoothEnabled(requireActivity())) {
                    callbacks?.replace(TransferGrantFragment.newInstance("fromReceive"), true)
                } else {
                    callbacks?.replace(TransferQrFragment.newInstance("fromHome"), true)
                }
                FileShareAnalytics.reportReceiveClick()
            }

            R.id.btnHistory -> {
                // History, invite, settings and help are added over home. Send and receive
                // replace it.
                callbacks?.add2(TransferHistoryFragment.create(), false)
            }

            R.id.btnInvite -> {
                callbacks?.add2(TransferInviteFragment(), false)
            }

            R.id.ivSetting -> {
                callbacks?.add2(TransferSettingFragment(), false)
            }

            // The banner button and the help icon both open the helper screen.
            R.id.btn_share_help, R.id.ivHelp -> {
                callbacks?.add2(TransferHelperFragment(), false)
                // With showHelp false, later calls to initViews hide the help button from the
                // start.
                viewModel.transferPrefs.showHelp = false
                // After a 1000 ms delay, the banner is hidden and the send margin is set to match
                // initViews. The binding?. calls skip this work if the view is gone by then.
                launch { delay(1000); binding?.btnShareHelp?.visibility = View.GONE
                    binding?.btnSend?.let { view ->
                        view.layoutParams =
                            (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                                topMargin = resources.getDimensionPixelOffset(BaseR.dimen.lib_percent_60dp)
                            }
                    }
                }

            }
        }
    }

}
