package com.calculator.velrevel.transfer.ui.fragment

import galbetor.AppUtils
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
 * Home screen of the transfer feature. Every button is routed through onClick by its view id.
 */
class TransferHomeFragment : BaseTransferFragment<TransferFragmentHomeBinding>(), View.OnClickListener {

    override fun bindViews() {
        binding?.apply {
            titleLayout.setOnBackClickListener{
                handleBackClick(it)
            }

            btnSend.setOnClickListener(this@TransferHomeFragment)
            btnReceive.setOnClickListener(this@TransferHomeFragment)
            btnHistory.setOnClickListener(this@TransferHomeFragment)
            btnInvite.setOnClickListener(this@TransferHomeFragment)
            ivSetting.setOnClickListener(this@TransferHomeFragment)
            btnShareHelp.setOnClickListener(this@TransferHomeFragment)
            ivHelp.setOnClickListener(this@TransferHomeFragment)

            // Once help has been dismissed, the help button is hidden and btnSend gets the
            // lib_percent_60dp top margin, the same layout the help click produces.
            if (!transferViewModel.getSettings().helpVisible) {
                btnShareHelp.visibility = View.GONE
                btnSend.layoutParams =
                    (btnSend.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        topMargin = resources.getDimensionPixelOffset(BaseR.dimen.lib_percent_60dp)
                    }
            }
        }

        // Both observers use the fragment itself as lifecycle owner.
        transferViewModel.quickFiles.observe(this, ::onQuickFilesUpdated)
        transferViewModel.receivedFiles.observe(this, ::onReceivedFilesUpdated)
    }

    private fun handleBackClick(view: View) {
        callbacks?.clearBackStack()
    }

    /**
     * Called when the view model's received files have been updated.
     */
    private fun onReceivedFilesUpdated(files: List<QuickTransferFileEntity>?) {
        // Nothing runs once the fragment has no context.
        if (context == null) return

        launchCoroutine(Dispatchers.IO) {
            /**
             * Records of [QuickTransferFileEntity] whose file no longer exists on disk.
             */
            val shouldBeDeleteFiles = files!!.filter {
                val isFile = AppUtils.toFile(it.transferFilePath).isFile
                !isFile
            }
            // Runs on the IO dispatcher because both the file checks and the database call block.
            // An empty filter result passes an empty vararg.
            VelreVelDatabase.instance.quickTransferDao.insertFiles(*shouldBeDeleteFiles.toTypedArray())
        }
    }

    /**
     * Called when the view model's quick files have been updated.
     */
    private fun onQuickFilesUpdated(files: List<QuickTransferFileEntity>?) {
        if (context == null) return

        launchCoroutine(Dispatchers.IO) {
            /**
             * Records of [QuickTransferFileEntity] whose file no longer exists on disk.
             */
            val shouldBeDeleteFiles = files!!.filter {
                val isFile = AppUtils.toFile(it.transferFilePath).isFile
                !isFile
            }
            VelreVelDatabase.instance.quickTransferDao.insertFiles(*shouldBeDeleteFiles.toTypedArray())
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnSend -> {
                // If any one of Wi-Fi, GPS, Wi-Fi scan permission or Bluetooth is missing, the
                // grant screen opens with the entry point as its tag. Only when all four are
                // present does the flow skip straight ahead.
                if (!ConnectivityUtil.isWifiEnabled2(requireActivity())
                    || !ConnectivityUtil.isGpsEnabled(requireActivity())
                    || !ConnectivityUtil.hasWifiScanPermissions(requireActivity())
                    || !ConnectivityUtil.isBluetoothEnabled(requireActivity())) {
                    callbacks?.show(TransferGrantFragment.newInstance("fromSend"))
                } else {
                    callbacks?.show(TransferChooseFileFragment.newInstance("fromHome"))
                }
                // Reported on every click, whichever screen opened.
                FileShareAnalytics.reportSendClick()
            }

            R.id.btnReceive -> {
                if (!ConnectivityUtil.isWifiEnabled2(requireActivity())
                    || !ConnectivityUtil.isGpsEnabled(requireActivity())
                    || !ConnectivityUtil.hasWifiScanPermissions(requireActivity())
                    || !ConnectivityUtil.isBluetoothEnabled(requireActivity())) {
                    callbacks?.show(TransferGrantFragment.newInstance("fromReceive"))
                } else {
                    callbacks?.show(TransferQrFragment.newInstance("fromHome"))
                }
                FileShareAnalytics.reportReceiveClick()
            }

            R.id.btnHistory -> {
                // History, invite, settings and help are opened with add. Send and receive use
                // show.
                callbacks?.add(TransferHistoryFragment.newInstance())
            }

            R.id.btnInvite -> {
                callbacks?.add(TransferInviteFragment())
            }

            R.id.ivSetting -> {
                callbacks?.add(TransferSettingFragment())
            }

            R.id.btn_share_help, R.id.ivHelp -> {
                callbacks?.add(TransferHelperFragment())
                // With helpVisible false, later calls to bindViews hide the help button from the
                // start.
                transferViewModel.getSettings().helpVisible = false
                // The button is hidden 1000 ms later, not at once. Binding is read null-safely
                // because the view may be gone by then.
                launchCoroutine { delay(1000); binding?.btnShareHelp?.visibility = View.GONE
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
