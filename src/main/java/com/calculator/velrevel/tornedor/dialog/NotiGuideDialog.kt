/*
 * Guides the user toward notification settings without reporting any result to a caller. Each call
 * to show logs a page view and writes guide state 4. Set opens TorneDorActivity on
 * PAGE_NOTIFICATIONS with source "notify_guide". No prompt writes state -1, while close and back
 * only dismiss the dialog.
 */
package com.calculator.velrevel.tornedor.dialog

import galbetor.Analytics
import galbetor.DialogController
import galbetor.SettingsHelper
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseGuideDialog
import com.calculator.velrevel.databinding.DialogNotiGuideBinding
import com.calculator.velrevel.tornedor.TorneDorActivity

class NotiGuideDialog(
    context: Context
) : BaseGuideDialog<DialogNotiGuideBinding>(context, R.style.NewDialogStyle) {
    /**
     * Returned by getPriority. It is between the 500 and 1000 used by the other guide dialogs.
     */
    private val dialogPriority = 800

    override fun getPriority(): Int {
        return dialogPriority
    }

    override fun createBinding(): DialogNotiGuideBinding {
        val binding = DialogNotiGuideBinding.inflate(LayoutInflater.from(context))
        binding.setButton.setOnClickListener(this::onSetClick)
        binding.noPromptButton.setOnClickListener(this::onNoPromptClick)
        binding.closeButton.setOnClickListener(this::onCloseClick)
        return binding
    }

    override fun show() {
        super.show()
        Analytics.logEvent("hideapp_noti_guide_pv")
        // The state is written on every show, before the user picks anything, so it stays 4 unless
        // No prompt later overwrites it with -1.
        SettingsHelper.setNotiGuideState(4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyGuideWindowLayout()
    }

    override fun onStart() {
        super.onStart()
        onBackPressedDispatcher.addCallback(this) { handleBackPressed() }
    }

    private fun onSetClick(view: View) {
        Analytics.logEvent("hideapp_noti_guide_set")
        // The activity is started before dismiss, with a null final argument.
        TorneDorActivity.start(context, "PAGE_NOTIFICATIONS", "notify_guide", null)
        dismiss()
    }

    private fun onNoPromptClick(view: View) {
        Analytics.logEvent("hideapp_noti_guide_no_prompt")
        // This is the only button that writes a state. Set and close leave the value 4 from show
        // in place.
        SettingsHelper.setNotiGuideState(-1)
        dismiss()
    }

    private fun handleBackPressed() {
        // Back dismisses the dialog without logging, whereas the close button logs its own event
        // first.
        dismiss()
    }

    private fun onCloseClick(view: View) {
        Analytics.logEvent("hideapp_noti_guide_close")
        dismiss()
    }

    companion object {
        fun create(context: Context): DialogController {
            return NotiGuideDialog(context)
        }
    }
}
