package com.calculator.velrevel.transfer.ui.fragment

import galbetor.ConnectivityUtil
import galbetor.FileShareAnalytics
import galbetor.StyleTypefaceSpan
import galbetor.TransferAvatarRepository
import galbetor.dpToPxInt
import galbetor.setNeedLock
import galbetor.shouldLock

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentBuildQrBinding
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment
import com.safedk.android.utils.Logger
import kotlinx.coroutines.delay

class TransferQrFragment : BaseTransferFragment<FragmentBuildQrBinding>(), View.OnClickListener {
    private fun bindViews() {
        binding?.apply {
            layoutTitle.setOnBackClickListener {
                callbacks?.clearBackStack()
            }
            btnOpen.setOnClickListener(this@TransferQrFragment)
            ivUserHead.setImageResource(
                TransferAvatarRepository.getAvatar(viewModel.transferPrefs.userHead)
            )
            tvHeadName.text = viewModel.transferPrefs.userName

            // Retry button click listener
            btnRetry.setOnClickListener(this@TransferQrFragment)

            // Initialize QR layout to preparing state
            groupPreparingQR.visibility = View.VISIBLE
            progressBar.show()
            groupQrWifi.visibility = View.INVISIBLE
            groupTryAgain.visibility = View.INVISIBLE
            // Reset text views
            tvWifiName.text = ""
            tvWifiPassword.text = ""
            // Reset state to start fresh
            viewModel.resetState()

            // Setup guide text with click listener
            val context = root.context
            setupGuideText(context)
        }
    }

    private fun observeViewModel() {
        viewModel.connectStatus.observe(this) { info ->
            info ?: return@observe
            // Falls back to the application context when the fragment is detached, so QR creation
            // still gets a context.
            val context = context ?: VelreVelApplication.appContext
            val size = binding?.ivQrCode?.height?.dpToPxInt() ?: 0
            // Uses the image view's measured height, falling back to 160.dpToPxInt() while the
            // view has no height yet (0 before layout or with no binding). A null bitmap takes the
            // retry branch below.
            viewModel.statusListener.createQrBitmap(context,info, if (size != 0) size else 160.dpToPxInt())?.let { bitmap ->
                binding?.apply {
                    groupPreparingQR.visibility = View.INVISIBLE
                    progressBar.hide()
                    // Hide try again group when QR is ready
                    groupTryAgain.visibility = View.INVISIBLE
                    // Show QR code and WiFi info
                    groupQrWifi.visibility = View.VISIBLE
                    ivQrCode.setImageBitmap(bitmap)
                    tvWifiName.text = viewModel.statusListener.networkName
                    tvWifiPassword.text = viewModel.statusListener.networkPassword
                }
                FileShareAnalytics.reportCreateCode(true)
            } ?: run {
                binding?.apply {
                    groupPreparingQR.visibility = View.INVISIBLE
                    progressBar.hide()
                    // Show try again group
                    groupQrWifi.visibility = View.INVISIBLE
                    groupTryAgain.visibility = View.VISIBLE
                }
                FileShareAnalytics.reportCreateCode(false, 25)
            }
            // Runs on both the success and the failure path, so the status listener is marked
            // ready even when no QR code was built.
            viewModel.statusListener.buildAdvertisingPayload(true)
        }
        viewModel.connectError.observe(viewLifecycleOwner) { size ->
            size ?: return@observe
            // Acts only once the list holds at least two entries. Lists of zero or one are ignored
            // and the QR page stays.
            if (size.userList.size > 1) {
                viewModel.statusListener.stopAdvertisingDelayed()
                peerConnected = true // Mark as connected
                // Clears the pending request before leaving, so the same value does not trigger
                // another replace.
                viewModel.resetPermissionRequest() // Clean up
                callbacks?.replace(
                    TransferConnectedFragment.newInstance("fromReceive"), true
                )
            }
        }
        viewModel.toastMessage.observe(this) { loading ->
            loading ?: return@observe
            if (!loading) {
                binding?.apply {
                    groupPreparingQR.visibility = View.INVISIBLE
                    progressBar.hide()
                    // Show try again UI
                    groupTryAgain.visibility = View.VISIBLE
                    groupQrWifi.visibility = View.INVISIBLE
                }
            } else {
                // Show preparing UI when loading starts
                binding?.apply {
                    groupPreparingQR.visibility = View.VISIBLE
                    progressBar.show()
                    groupTryAgain.visibility = View.INVISIBLE
                    groupQrWifi.visibility = View.INVISIBLE
                }
            }
        }
        viewModel.progressState.observe(this) {
            // Start the server for a non-empty value, stop it otherwise
            if (!it.isNullOrEmpty()) {
                viewModel.startServer(it)
            } else {
                viewModel.getSocketServer()?.stop()
            }
        }

        // Stop any existing permission watcher
        viewModel.stopPermissionWatch()

        // Only "ble", "gps" and "wifi" are handled; any other value is ignored. "gps" prompts only
        // on Android 10 and later.
        viewModel.permissionRequest.observe(this) {
            // Handle different setting types
            when (it) {
                "ble" -> {
                    // Handle BLE state changes
                    handleBleState()
                }
                "gps" -> {
                    // GPS state changed
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        showLocationPrompt()
                    }
                }
                "wifi" -> {
                    // WiFi state changed
                    showLocationPrompt()
                }
            }
        }
    }
    
    /**
     * Handle BLE state changes
     */
    private fun handleBleState() {
        if (ConnectivityUtil.isBluetoothEnabled(requireActivity())) {
            // BLE is enabled - hide open button and proceed with setup
            binding?.groupTopBanner?.visibility = View.GONE
            viewModel.statusListener.buildAdvertisingPayload(true)
        } else {
            // BLE is disabled - show open button
            binding?.groupTopBanner?.visibility = View.VISIBLE
            viewModel.statusListener.stopAdvertisingDelayed()
        }
    }
    
    
    /**
     * Show location enablement prompt with refresh option
     */
    private fun showLocationPrompt() {
        // Check if wifi is enabled first
        if (!ConnectivityUtil.isWifiEnabled2(requireActivity())) {
            viewModel.resetState()
            binding?.apply {
                groupPreparingQR.visibility = View.INVISIBLE
                progressBar.hide()
                groupQrWifi.visibility = View.INVISIBLE
                groupTryAgain.visibility = View.VISIBLE
                tvErrorTryAgain.text = getString(R.string.please_open_wlan)
                btnRetry.text = getString(R.string.open)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10+, GPS must be on as well
            if (!ConnectivityUtil.isGpsEnabled(requireActivity())) {
                viewModel.resetState()
                binding?.apply {
                    groupPreparingQR.visibility = View.INVISIBLE
                    progressBar.hide()
                    groupQrWifi.visibility = View.INVISIBLE
                    groupTryAgain.visibility = View.VISIBLE
                    tvErrorTryAgain.text = getString(R.string.please_open_gps)
                    btnRetry.text = getString(R.string.open)
                }
            } else {
                // GPS is on, refresh content
                startDelayedRefresh()
            }
        } else {
            // On older Android, wifi is enough, refresh content
            startDelayedRefresh()
        }
    }
    
    /**
     * Start delayed refresh of content
     */
    private fun startDelayedRefresh() {
        // bindViews resets the layout to the preparing state. The one-second wait comes before
        // clearStatus, the same call initViews makes when Wi-Fi Direct is supported.
        launch {
            viewModel.resetState()
            bindViews()
            delay(1000)
            viewModel.clearStatus()
        }
    }


    override fun initViews() {
        observeViewModel()
        bindViews()
        // Without Wi-Fi Direct, clearStatus is never called here. The preparing group stays
        // visible with the spinner hidden and the not-supported text shown.
        if (!ConnectivityUtil.supportsWifiDirect(requireActivity())) {
            // Show "not supported" UI
            binding?.apply {
                groupPreparingQR.visibility = View.VISIBLE
                progressBar.hide()
                groupQrWifi.visibility = View.INVISIBLE
                groupTryAgain.visibility = View.INVISIBLE
                tvPreparingQRCode.text = getString(R.string.transfer_not_support_p2p)
            }
        } else {
            viewModel.clearStatus()
        }

        // Report QR page visit when opened from home
        val from = arguments?.getString("from")
        // Only "fromHome" reports a page visit. Other origins, or no arguments, report nothing.
        when (from) {
            "fromHome" -> {
                FileShareAnalytics.reportReceiverCodePv()
            }
        }
    }

    /**
     * Returns true so the back press counts as handled. The transfer state is reset, disconnected
     * and cleared of pending requests before going home.
     */
    override fun onBackPressed(): Boolean {
        viewModel.resetState()
        viewModel.disconnect()
        viewModel.resetPermissionRequest()
        callbacks?.replace(TransferHomeFragment(), true)
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnOpen -> {
                if (
                    !ConnectivityUtil.isBluetoothEnabled(requireActivity())
                ) {
                    // Only asks when Bluetooth is off. The UI changes when the "ble" event arrives
                    // through permissionRequest.
                    ConnectivityUtil.requestEnableBluetooth(requireActivity())
                }
            }
            R.id.btnRetry -> {
                // Handle retry button click - check WiFi and GPS again
                requestLocationAndWifi()
            }
            else -> {}
        }
    }

    /**
     * Ask the user to turn on WiFi or location, or refresh when both are ready
     */
    private fun requestLocationAndWifi() {
        // Check wifi status and open the matching settings
        if (!ConnectivityUtil.isWifiEnabled2(requireActivity())) {
            // Re-enable wifi
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                ConnectivityUtil.enableWifi(requireActivity())
            }else{
                startActivityForResultFromFragment(this, Intent(Settings.Panel.ACTION_WIFI),2)
                // The lock flag is dropped while the settings screen is in front. onResume sets it
                // back to true when shouldLock() is false.
                requireActivity().setNeedLock(false)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Android 10+, check GPS as well
            if (!ConnectivityUtil.isGpsEnabled(requireActivity())) {
                // Open location settings
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // Started from the activity, not the fragment, so the result with request code 1
                // is delivered to the activity.
                startActivityForResultFromActivity(requireActivity(), intent, 1)
                requireActivity().setNeedLock(false)
            } else {
                // GPS is on, refresh content
                startDelayedRefresh()
            }
        } else {
            // On older Android, wifi is enough
            startDelayedRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Lock screen
        activity?.let { 
            if (!it.shouldLock()) it.setNeedLock(true)
        }
        // Leave when the WiFi scan permissions are missing
        if (!ConnectivityUtil.hasWifiScanPermissions(requireActivity())) {
            callbacks?.clearBackStack()
        }
    }
    
    private fun setupGuideText(context: Context) {
        val fullText = getString(R.string.transfer_receive_guide)
        val clickText = getString(R.string.transfer_click_to_invite)
        val blueColor = ContextCompat.getColor(context, R.color.c_6492FF)
        val whiteColor = ContextCompat.getColor(context, R.color.white)
        
        val spannable = SpannableStringBuilder(fullText)
        
        // Make "Send" bold and white
        val typeface = ResourcesCompat.getFont(context, com.renrafen.velrevel.base.model.R.font.roboto_bold)
        val sendText = getString(R.string.transfer_file_share_send)
        // fullText must contain sendText. Otherwise indexOf returns -1 and setSpan rejects the
        // negative start.
        val sendStartIndex = fullText.indexOf(sendText)

        spannable.setSpan(
            ForegroundColorSpan(whiteColor),
            sendStartIndex,
            sendStartIndex + sendText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        val typefaceSpan = typeface?.let { StyleTypefaceSpan(it) }
        typefaceSpan?.let {
            spannable.setSpan(
                it,
                sendStartIndex,
                sendStartIndex + sendText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // Same rule for clickText: a -1 index would make the setSpan calls below fail.
        val startIndex = fullText.indexOf(clickText)

        // Make "click to invite" clickable
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    callbacks?.add2(TransferInviteFragment(), false)
                }

                // super is not called, so the default link color is not applied. The blue comes
                // only from the ForegroundColorSpan added next.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            },
            startIndex,
            startIndex + clickText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Make "click to invite" blue
        spannable.setSpan(
            ForegroundColorSpan(blueColor),
            startIndex,
            startIndex + clickText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        
        binding?.apply {
            tvTransferGuide.text = spannable
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            tvTransferGuide.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight keeps a tap on the link from flashing a background color.
            tvTransferGuide.highlightColor = ContextCompat.getColor(context,
                android.R.color.transparent
            )
        }
    }

    private var peerConnected = false

    companion object {
        /**
         * The "from" value is read in initViews. Only "fromHome" has an effect there.
         */
        fun newInstance(from: String): TransferQrFragment {
            val fragment = TransferQrFragment()
            fragment.arguments = Bundle().apply {
                putString("from", from)
            }
            return fragment
        }

        @JvmStatic
        fun startActivityForResultFromActivity(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            // A null intent starts nothing and fails silently, so the caller gets no result.
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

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
