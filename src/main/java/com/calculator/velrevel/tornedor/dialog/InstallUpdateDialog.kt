/*
 * Offers to install the latest package. Install reports true to the listener, while Next time and
 * back report false, and every path dismisses the dialog afterwards. The buttons log analytics
 * events, and each call to show logs a page view. The window is centred with horizontal padding,
 * and outside taps do not cancel it.
 */
package com.calculator.velrevel.tornedor.dialog

import galbetor.BooleanCallback
import galbetor.DialogController
import galbetor.DensityUtil
import galbetor.Analytics
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseGuideDialog
import com.calculator.velrevel.databinding.DialogInstallUpdateBinding

class InstallUpdateDialog(context: Context, private val listener: BooleanCallback) :
    BaseGuideDialog<DialogInstallUpdateBinding>(context, R.style.NewDialogStyle) {
    /**
     * Returned by getPriority. It sits below the 800 and 1000 used by the other guide dialogs.
     */
    private val dialogPriority = 500

    override fun getPriority(): Int {
        return dialogPriority
    }

    override fun createBinding(): DialogInstallUpdateBinding {
        val binding = DialogInstallUpdateBinding.inflate(LayoutInflater.from(context))
        binding.installButton.setOnClickListener(this::onInstallClick)
        binding.nextTimeButton.setOnClickListener(this::onNextTimeClick)
        return binding
    }

    override fun show() {
        super.show()
        Analytics.logEvent("install_latest_apk_dialog_pv")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
        // The padding is 20 dp on each side in compact mode and 156 dp otherwise. It is converted
        // to pixels before being applied to the decor view.
        val hPadding = DensityUtil.dpToPx(if (isCompact) 20 else 156)
        window?.decorView?.setPadding(hPadding, 0, hPadding, 0)
        // Because outside taps are disabled, the dialog cannot be closed that way without the
        // listener hearing an answer.
        setCanceledOnTouchOutside(false)
    }

    override fun onStart() {
        super.onStart()
        onBackPressedDispatcher.addCallback(this) { handleBackPressed() }
    }

    private fun handleBackPressed() {
        // Back reports false like Next time but logs no analytics event.
        listener.invoke(false)
        dismiss()
    }

    private fun onInstallClick(view: View) {
        Analytics.logEvent("click_install_latest_apk")
        listener.invoke(true)
        dismiss()
    }

    private fun onNextTimeClick(view: View) {
        Analytics.logEvent("click_next_time_install")
        listener.invoke(false)
        dismiss()
    }

    companion object {
        fun create(context: Context, listener: BooleanCallback): DialogController {
            return InstallUpdateDialog(context, listener)
        }
    }
}
