/*
 * Base for the screens where a device scans for and joins a transfer sender, driving a shared view
 * model and the shared host callbacks. The scan UI depends on Wi-Fi, then location, then Bluetooth
 * being on, checked in that order, with a circling light animation while scanning. A connecting
 * dialog is guarded by a main-thread timeout, and dismissing it or timing out disconnects and then
 * calls the subclass's restartScan. Leaving for system settings clears the lock flag, and onResume
 * sets it again. Back navigation returns to the file chooser or hides this screen, depending on
 * the "from" argument.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.AppLogger
import galbetor.AppUtils2
import galbetor.ConnectingDialog
import galbetor.ConnectivityUtil
import galbetor.ContextStateUtil
import galbetor.DensityUtils
import galbetor.FileShareAnalytics

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Path
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentTransferScanBinding
import com.calculator.velrevel.transfer.ui.adapter.BleScanResultAdapter
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment
import com.safedk.android.utils.Logger

import kotlinx.coroutines.delay

abstract class TransferJoinFragment<T : ViewBinding> : BaseTransferFragment<T>() {

    /**
     * Kept so a showing dialog can be reused and dismissed from failure, back and destroy paths.
     */
    private var dialog: ConnectingDialog? = null
    /**
     * Name of the screen that opened this one, read from the "from" argument; onBackPressed
     * compares it with TransferChooseFileFragment's simple name.
     */
    protected var sourceFragmentName: String? = null
        private set
    var targetName: String? = null
    var scanResultAdapter: BleScanResultAdapter? = null
    private var scanAnimator: ObjectAnimator? = null
    var sessionCode: Int? = null
    /**
     * Main-looper handler that carries the connecting timeout; several paths clear all of its
     * callbacks at once.
     */
    val handler = Handler(Looper.getMainLooper())
    override fun initViews() {
        sourceFragmentName = arguments?.getString("from")
        startScanAnimation()
        // Clears any state left by an earlier session each time the views are built.
        viewModel.resetTransferState()
    }

    /**
     * Called after a failed, dismissed or timed-out connection so the subclass can begin scanning
     * again.
     */
    abstract fun restartScan()

    /**
     * Shared failure path: closes the dialog, shows a toast, then starts scanning again. The
     * timeout runnable also ends here.
     */
    fun onConnectionFailed() {
        dismissDialog()
        AppUtils2.showShortResourceToast(R.string.transfer_connection_failed)
        restartScan()
    }

    /**
     * sessionCode may still be null here, and it is passed to analytics as it is.
     */
    fun reportState(state: Int) {
        AppLogger.debugFull(javaClass.simpleName, "$sessionCode, $state")
        FileShareAnalytics.reportDeviceConnectError(sessionCode, state)
    }

    fun dismissDialog() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    /**
     * Only the first missing service is shown: with Wi-Fi off, the Wi-Fi prompt wins even if
     * location and Bluetooth are also off. The view changes apply only when the binding is a
     * FragmentTransferScanBinding. Other bindings still get the scanning flag and the animation
     * change.
     */
    fun updateScanState() {
        with(requireActivity()) {
            if (ConnectivityUtil.isWifiEnabled2(this)) {
                if (ConnectivityUtil.isGpsEnabled(this)) {
                    if (ConnectivityUtil.isBluetoothEnabled(this)) {
                        // All three services are on, so scanning is flagged and the list is hidden
                        // until results arrive.
                        viewModel.transferListener.setBleScanning(true)
                        startScanAnimation()
                        binding?.apply {
                            if (this is FragmentTransferScanBinding) {
                                deviceRecyclerView.visibility = View.GONE
                                ivLight.visibility = View.VISIBLE
                                tvStatus.visibility = View.VISIBLE
                                tvHint.visibility = View.GONE
                                tvStatus.text = this@TransferJoinFragment.getString(R.string.detect_title)
                            }
                        }
                    } else {
                        viewModel.transferListener.setBleScanning(false)
                        cancelScanAnimation()
                        binding?.apply {
                            if (this is FragmentTransferScanBinding) {
                                deviceRecyclerView.visibility = View.GONE
                                ivLight.visibility = View.GONE
                                tvStatus.visibility = View.VISIBLE
                                tvHint.visibility = View.VISIBLE
                                tvStatus.text = this@TransferJoinFragment.getString(R.string.please_open_ble)
                            }
                        }
                    }
                } else {
                    viewModel.transferListener.setBleScanning(false)
                    cancelScanAnimation()
                    binding?.apply {
                        if (this is FragmentTransferScanBinding) {
                            deviceRecyclerView.visibility = View.GONE
                            ivLight.visibility = View.GONE
                            tvStatus.visibility = View.VISIBLE
                            tvHint.visibility = View.VISIBLE
                            tvStatus.text = this@TransferJoinFragment.getString(R.string.please_open_gps)
                        }
                    }
                }
            } else {
                viewModel.transferListener.setBleScanning(false)
                cancelScanAnimation()
                binding?.apply {
                    if (this is FragmentTransferScanBinding) {
                        deviceRecyclerView.visibility = View.GONE
                        ivLight.visibility = View.GONE
                        tvStatus.visibility = View.VISIBLE
                        tvHint.visibility = View.VISIBLE
                        tvStatus.text = this@TransferJoinFragment.getString(R.string.please_open_wlan)
                    }
                }
            }
        }
    }

    /**
     * Opens at most one prompt per call, using the same Wi-Fi, location, Bluetooth order as
     * updateScanState. The caller calls again for the next missing service.
     */
    fun requestEnableServices() {
        with(requireActivity()) {
            if (ConnectivityUtil.isWifiEnabled2(this)) {
                if (ConnectivityUtil.isGpsEnabled(this).not()) {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // Request code 1 goes through the activity, so the result reaches the activity
                    // and not this fragment.
                    startActivityForResultFromActivity(requireActivity(), intent, 1)
                    // Clearing the lock flag before leaving keeps the app from locking when it
                    // comes back from settings. onResume sets the flag again.
                    ContextStateUtil.setNeedLock(requireActivity(), false)
                } else if (ConnectivityUtil.isBluetoothEnabled(this).not()) {
                    ConnectivityUtil.requestEnableBluetooth(this)
                }
            } else {
                // Up to Android 9 Wi-Fi is switched on directly; later versions only allow the
                // system Wi-Fi panel, started with request code 2.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                    ConnectivityUtil.enableWifi(requireActivity())
                } else {
                    startActivityForResultFromFragment(
                        this@TransferJoinFragment, Intent(Settings.Panel.ACTION_WIFI), 2
                    )
                    ContextStateUtil.setNeedLock(requireActivity(), false)
                }
            }
        }
    }

    /**
     * The dialog is rebuilt whenever it is not showing, so it carries the current receiver name, and
     * is reused while it is showing. Every call restarts the 40 000 ms timeout, and removing
     * all handler callbacks also drops anything else posted to this handler.
     */
    fun showConnectingDialog(receiverName: String) {
        if (dialog == null || dialog?.isShowing != true) {
            dialog = ConnectingDialog(
                ctx = requireActivity(),
                theme = R.style.NewDialogStyle,
                receiverName = receiverName,
                sourceName = sourceFragmentName
            ) { onDismissRequested(this) }
        }
        dialog?.apply {
            if (isShowing.not()) {
                show()
            }
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(timeoutRunnable, 40000L)
        }
    }

    /**
     * Cancels the pending timeout first so it cannot fire after a manual dismiss. It then
     * disconnects and waits one second before it resets the status and scans again.
     */
    private fun onDismissRequested(fragment: TransferJoinFragment<T>) {
        handler.removeCallbacksAndMessages(null)
        fragment.dismissDialog()
        fragment.viewModel.clearTransferMessages()
        fragment.viewModel.disconnect()
        fragment.launch {
            delay(1000)
            fragment.viewModel.resetTransferStatus()
            fragment.restartScan()
        }
    }

    // Fires when the connecting dialog has been shown for too long without a result
    private val timeoutRunnable = Runnable {
        // The state code is reported after the failure handling, using whatever sessionCode holds
        // at that moment.
        onConnectionFailed()
        reportState(13)
    }

    /**
     * Any running animator is cancelled first, so each call restarts the loop from the start of
     * the path.
     */
    fun startScanAnimation() {
        cancelScanAnimation()
        if (scanAnimator != null && scanAnimator?.isRunning == true) {
            return
        }
        binding?.apply {
            // 让ImageView沿半径为20dp的圆形路径移动
            if (this is FragmentTransferScanBinding) {
                val circleRadius = DensityUtils.dpToPx(20F)
                val circlePath = Path()
                circlePath.addCircle(
                    0f, 0f, circleRadius,
                    Path.Direction.CW
                )

                // Passing two property names with a Path drives translationX from the path's x and
                // translationY from its y, so the view circles around its laid-out position.
                scanAnimator = ObjectAnimator.ofFloat(
                    ivLight, "translationX", "translationY", circlePath
                )
                scanAnimator?.apply {
                    // One lap takes 3000 ms and repeats until cancelScanAnimation or onDestroy
                    // stops it.
                    duration = 3000
                    repeatCount = ValueAnimator.INFINITE
                    start()
                }
            }
        }
    }

    fun cancelScanAnimation() {
        // The reference is cleared only when the animator was running.
        if (scanAnimator != null && scanAnimator!!.isRunning) {
            scanAnimator!!.cancel()
            scanAnimator = null
        }
    }

    /**
     * Always returns true, so the host never handles back itself. The handler is cleared and the
     * connection dropped before navigating.
     */
    override fun onBackPressed(): Boolean {
        handler.removeCallbacksAndMessages(null)
        viewModel.clearSelectedFiles()
        viewModel.disconnect()
        // String?.equals is null-safe, so a missing "from" argument takes the hide branch.
        if (sourceFragmentName.equals(TransferChooseFileFragment::class.java.simpleName)) {
            viewModel.resetPermissionRequest()
            val choseFileFragment = callbacks?.findFragmentByClass(
                TransferChooseFileFragment::class.java
            )
            if (choseFileFragment != null) {
                // An existing chooser instance is re-shown so its state is kept; a new one is
                // created with "fromHome" only if none is found.
                callbacks?.add2(choseFileFragment, false)
            } else {
                callbacks?.add2(
                    TransferChooseFileFragment.newInstance("fromHome"), false
                )
            }
            FileShareAnalytics.reportSenderScanBackClick()
        } else {
            callbacks?.hide2(this)
        }
        return true
    }

    override fun onDestroy() {
        // Stops the animation, the pending timeout and the dialog before the fragment goes away,
        // so none of them outlive it.
        cancelScanAnimation()
        handler.removeCallbacksAndMessages(null)
        dismissDialog()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        activity?.also {
            // Coming back from a settings screen that cleared the lock flag turns the flag back
            // on.
            if (!ContextStateUtil.shouldLock(it)) {
                activity?.also { safeActivity ->
                    ContextStateUtil.setNeedLock(safeActivity, true)
                }
            }
        }
        // Without Wi-Fi scan permissions this screen cannot work, so the whole back stack is
        // cleared.
        if (ConnectivityUtil.hasWifiScanPermissions(requireActivity()).not()) {
            callbacks?.clearBackStack()
        }
    }

    companion object {
        // Logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun startActivityForResultFromActivity(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

        // Logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun startActivityForResultFromFragment(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

}
