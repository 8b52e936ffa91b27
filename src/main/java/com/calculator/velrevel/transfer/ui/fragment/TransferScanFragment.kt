/*
 * Runs the joining side of a transfer, where the user picks a sender either by scanning a QR code
 * with the camera or by tapping a device in a horizontal list of Bluetooth scan results. Both
 * paths end in connectToDevice, which splits colon-separated credentials, stores targetName and
 * sessionCode, releases the camera and starts the connection through the view model. The view
 * model's LiveData drives the rest: transferMessage triggers connectClient after a two-second
 * delay, connectStatus leaves the screen, and progressCount reports a failure. The isScanning flag
 * is shared by every start, pause and restart path, so the scanner is started only once until
 * something clears the flag.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.AppUtils2
import galbetor.BarcodeScannerView
import galbetor.FileShareAnalytics
import galbetor.VelrevelLog
import galbetor.PermissionHelper
import galbetor.PermissionUtils
import galbetor.StyleTypefaceSpan
import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FragmentTransferScanBinding
import com.calculator.velrevel.transfer.ui.adapter.BleScanResultAdapter
import kotlinx.coroutines.delay

class TransferScanFragment : TransferJoinFragment<FragmentTransferScanBinding>(),
    BarcodeScannerView.Delegate {

    /**
     * While true, startScanning ignores further calls, so any path that wants a fresh scan must
     * clear this flag first.
     */
    private var isScanning = false
    private var scanView: ZXingView? = null

    companion object {
        fun newInstance(from: String): TransferScanFragment {
            val fragment = TransferScanFragment()
            val args = Bundle()
            args.putString("from", from)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onBrightnessChecked(isScanQrcode: Boolean) {}

    override fun initViews() {
        binding?.backBarLayout?.setOnBackClickListener {
            callbacks?.clearBackStack()
        }

        scanView = binding?.zxingView
        scanView?.setDelegate(this)

        // Tapping the no-camera text asks for the permission again, so the user can recover from a
        // denial on this screen.
        binding?.noQrFoundText?.setOnClickListener {
            requestCameraPermission()
        }

        /* Permission Request */
        if (viewModel.transferPrefs.isCameraAllowed) {
            /* Permission allow */
            requestCameraPermission()
        } else {
            /* Permission unallowable */
            val isScanCode = requireActivity().let {
                // A stored refusal means no prompt is shown here, and the scanner is hidden only
                // if the permission is really missing.
                PermissionUtils.hasAllPermissions(it, 0, Manifest.permission.CAMERA)
            }
            if (!isScanCode) {
                this.binding?.noQrFoundText?.visibility = View.VISIBLE
                this.binding?.scanGroup?.visibility = View.GONE
            }
        }

        super.initViews()
        binding?.run {
            // A single span in horizontal orientation lays the found devices out as one scrolling
            // row.
            deviceRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 1, RecyclerView.HORIZONTAL, false)
            scanResultAdapter = BleScanResultAdapter(requireActivity(), ArrayList()) {
                onDirectCodeScanned(it)
            }
            deviceRecyclerView.adapter = scanResultAdapter
            tvHint.setOnClickListener { requestEnableServices() }

            val ctx = root.context
            setupGuideText(ctx)
        }

        viewModel.run {
            connectStatus.observe(viewLifecycleOwner, Observer {
                it?.let {
                    // Resetting the value to null makes a later observer receive null and skip
                    // this block instead of navigating a second time.
                    handler.removeCallbacksAndMessages(null)
                    viewModel.connectStatus.value = null
                    // Coming from the file chooser moves on to the connected screen with the
                    // sessionCode set by connectToDevice; otherwise this fragment is only hidden.
                    if (sourceFragmentName == TransferChooseFileFragment::class.java.simpleName) {
                        callbacks?.replace(TransferConnectedFragment.newInstance("fromSend", sessionCode), true)
                    } else {
                        callbacks?.hide2(this@TransferScanFragment)
                    }
                }
            })
            transferMessage.observe(this@TransferScanFragment, Observer {
                if (!it.isNullOrEmpty() && !targetName.isNullOrEmpty()) {
                    // With both a message and a target, the code waits two seconds, stops BLE
                    // scanning and closes the dialog, then connects using targetName parsed as an
                    // integer; any other value turns BLE scanning back on.
                    launch {
                        delay(2000)
                        viewModel.transferListener.setBleScanning(false)
                        dismissDialog()
                        viewModel.connectClient(it, targetName!!.toInt())
                    }
                } else {
                    viewModel.transferListener.setBleScanning(true)
                }
            })
            selectedFiles.observe(this@TransferScanFragment, Observer {
                if (it != null) {
                    scanResultAdapter?.items = it
                    this@TransferScanFragment.binding?.run {
                        // A non-empty list shows the device row and stops the light animation,
                        // while an empty or null list hides the row and runs the animation; the
                        // adapter is notified in every case.
                        if (it.isNotEmpty()) {
                            tvStatus.visibility = View.VISIBLE
                            tvStatus.text = getString(R.string.detect_title)
                            tvHint.visibility = View.GONE
                            deviceRecyclerView.visibility = View.VISIBLE
                            ivLight.visibility = View.GONE
                            cancelScanAnimation()
                        } else {
                            tvStatus.visibility = View.VISIBLE
                            tvStatus.text = getString(R.string.detect_title)
                            tvHint.visibility = View.GONE
                            deviceRecyclerView.visibility = View.GONE
                            ivLight.visibility = View.VISIBLE
                            startScanAnimation()
                        }
                    }
                } else {
                    scanResultAdapter?.items = emptyList()
                    this@TransferScanFragment.binding?.run {
                        tvStatus.visibility = View.VISIBLE
                        tvStatus.text = getString(R.string.detect_title)
                        tvHint.visibility = View.GONE
                        deviceRecyclerView.visibility = View.GONE
                        ivLight.visibility = View.VISIBLE
                        startScanAnimation()
                    }
                }
                scanResultAdapter?.notifyDataSetChanged()
            })

            // The permission watch is stopped before the permissionRequest observer is added, and
            // each emission refreshes the scan state.
            stopPermissionWatch()
            permissionRequest.observe(this@TransferScanFragment, Observer {
                updateScanState()
            })

            progressCount.observe(this@TransferScanFragment, Observer {
                it?.let {
                    // Any progressCount value counts as a failure: pending handler work is
                    // dropped, then the failure is handled and reported.
                    handler.removeCallbacksAndMessages(null)
                    onConnectionFailed()
                    reportState(it)
                }
            })

        }

        if (sourceFragmentName == TransferChooseFileFragment::class.java.simpleName) {
            FileShareAnalytics.reportSenderScanPv()
        }
    }

    /**
     * Styles two substrings of the guide sentence: the receive keyword is white and bold, and the
     * invite phrase is blue, underlined and opens the invite screen when tapped.
     */
    fun setupGuideText(ctx: Context) {
        val text = getString(R.string.transfer_send_guide)
        val keywordColor = Color.parseColor("#6492ff")

        val spannableString = SpannableStringBuilder(text)

        val typeface = ResourcesCompat.getFont(
            ctx,
            com.renrafen.velrevel.base.model.R.font.roboto_bold
        )

        // 加粗关键词
        val keywordOnly = getString(R.string.transfer_file_share_receive)
        // Both keywords must occur in the guide text, because indexOf returns -1 otherwise and a
        // span cannot start at a negative index.
        val start = text.indexOf(keywordOnly)
        spannableString.setSpan(
            ForegroundColorSpan(Color.WHITE),
            start,
            start + keywordOnly.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (typeface != null) {
            spannableString.setSpan(
                StyleTypefaceSpan(typeface),
                start,
                start + keywordOnly.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 高亮点击事件
        val keywordOnly2 = getString(R.string.transfer_click_to_invite)
        val start2 = text.indexOf(keywordOnly2)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                callbacks?.add2(TransferInviteFragment(), false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        spannableString.setSpan(
            clickableSpan,
            start2,
            start2 + keywordOnly2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(keywordColor),
            start2,
            start2 + keywordOnly2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.run {
            tvTitle.text = spannableString
            // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
            // highlight stops a background from flashing while the link is pressed.
            tvTitle.movementMethod = LinkMovementMethod.getInstance()
            tvTitle.highlightColor =
                ContextCompat.getColor(ctx, android.R.color.transparent)
        }

    }

    /**
     * If the camera permission is already granted, the scanner is shown at once; otherwise the
     * request's callbacks choose between the scanner and the no-camera text.
     */
    private fun requestCameraPermission() {
        val activity = requireActivity()
        if (!PermissionUtils.hasAllPermissions(activity, 0, Manifest.permission.CAMERA)) {
            /* Permission unallowable */
            PermissionHelper.requestPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) {
                val bundle = Bundle()
                bundle.putBoolean("scanCode", true)
                rationalArguments {
                    extras = bundle
                }
                permanentlyDeniedArguments {
                    extras = bundle
                }
                setGrantedCallback { _, _, _ ->
                    this@TransferScanFragment.binding?.noQrFoundText?.visibility = View.GONE
                    this@TransferScanFragment.binding?.scanGroup?.visibility = View.VISIBLE
                    startScanning()
                }
                setDeniedCallback { _, _, _ ->
                    this@TransferScanFragment.binding?.noQrFoundText?.visibility = View.VISIBLE
                    this@TransferScanFragment.binding?.scanGroup?.visibility = View.GONE
                    pauseScanning()
                    // Storing false makes the next initViews skip the automatic request and only
                    // show the no-camera state.
                    viewModel.transferPrefs.isCameraAllowed = false
                }
            }
        } else {
            binding?.noQrFoundText?.visibility = View.GONE
            binding?.scanGroup?.visibility = View.VISIBLE
            startScanning()
        }
    }

    private fun startScanning() {
        if (!isScanning) {
            isScanning = true
            // Posting keeps start and stop calls running in the order they were issued.
            scanView?.post {
                scanView?.startSpotAndShowRect()
            }
        }
    }

    private fun pauseScanning() {
        // The flag drops at once while stopSpot is posted, so a start that follows right away
        // still runs after this stop.
        isScanning = false
        scanView?.post {
            scanView?.stopSpot()
        }
    }

    override fun onScanResult(result: String?) {
        // 处理扫描结果
        try {
            val logTag = TransferScanFragment::class.java.simpleName
            // The result carries connection credentials, so only its arrival is logged
            VelrevelLog.debug(logTag, "result received")
            // Only a result with exactly four colon-separated parts connects, with session code 1;
            // any other result, or an exception, clears the flag and scans again.
            if (result != null && result.split(":").size == 4) {
                connectToDevice(result, 1)
            } else {
                isScanning = false
                startScanning()
            }
        } catch (e: Exception) {
            isScanning = false
            startScanning()
        }
    }

    override fun onCameraError() {
        // 相机初始化失败处理
    }

    private fun onDirectCodeScanned(text: String) {
        // The text needs at least five parts; for "a:b:c:d:e" this passes "DIRECT-a:b:c:e" with
        // session code 2, leaving split[3] unused.
        val split = text.split(":")
        if (split.size >= 5) {
            val name = split[0] + ":" + split[1] + ":" + split[2]
            val passWord = split[4]
            connectToDevice("DIRECT-$name:$passWord", 2)
        } else {
            AppUtils2.showMessageToast(R.string.error_try_again)
        }
    }

    override fun restartScan() {
        isScanning = false
        startScanning()
    }

    fun connectToDevice(data: String, sessionCode: Int) {
        try {
            val split = data.split(":")
            // Fields are read by position: the first two go to transferListener.connect, the third
            // becomes targetName and the fourth is the client IP shown in the dialog; any later
            // parts are ignored.
            if (split.size >= 4) {
                val name = split[0]
                val password = split[1]
                val targetName = split[2]
                this.targetName = targetName
                binding?.zxingView?.releaseCamera()
                binding?.zxingView?.showScanBox()
                viewModel.setClientIp(split[3])
                viewModel.transferListener.connect(name, password)
                showConnectingDialog(split[3])
                // connectStatus later passes this value to TransferConnectedFragment.
                this.sessionCode = sessionCode
            } else {
                AppUtils2.showMessageToast(R.string.error_try_again)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppUtils2.showMessageToast(R.string.error_try_again)
        }
    }

    override fun onPause() {
        super.onPause()
        pauseScanning()
    }

    override fun onResume() {
        super.onResume()
        // Starting only with the permission already held means resuming never opens a permission
        // prompt.
        if (PermissionUtils.hasAllPermissions(requireActivity(), 0, Manifest.permission.CAMERA)) {
            startScanning()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 完全释放资源
        isScanning = false
        // Posted like start and stop while attached, so destroy runs after any queued stopSpot or
        // start call. A detached view is destroyed at once.
        if (scanView?.isAttachedToWindow == true) {
            scanView?.post {
                scanView?.destroy()
            }
        } else {
            scanView?.destroy()
        }
    }

}
