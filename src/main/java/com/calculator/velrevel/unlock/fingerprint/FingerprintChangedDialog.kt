/*
 * Tells the user that the device's fingerprints have changed and offers to reset the app's
 * security or just close. Both button actions are wired while the binding is inflated, back
 * presses are taken over in onStart, and show logs a page view. create hands the dialog out as a
 * DialogController with the given listener.
 */
package com.calculator.velrevel.unlock.fingerprint

import galbetor.Analytics
import galbetor.DialogController
import galbetor.DialogListener
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseGuideDialog
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.databinding.DialogFingerprintChangedBinding

/**
 * Shown when the device's fingerprints have changed.
 */
class FingerprintChangedDialog(
    context: Context,
    private val callback: DialogListener
) : BaseGuideDialog<DialogFingerprintChangedBinding>(context, R.style.NewDialogStyle) {

    /**
     * Fixed at 950, which is above the 850 of NewAuthenticationTipDialog.
     */
    val priority: Int
        get() = 950

    override fun getListener() = callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    override fun onStart() {
        super.onStart()
        // Registered with the dialog as lifecycle owner, so a back press dismisses the dialog
        // instead of getting the default handling.
        onBackPressedDispatcher.addCallback(this) {
            dismiss()
            Unit
        }
    }

    override fun inflateBinding(): DialogFingerprintChangedBinding {
        // reset security
        return DialogFingerprintChangedBinding.inflate(LayoutInflater.from(context)).apply {
            // Logs the choice, opens SetSecurityActivity tagged with the fingerprint-change
            // origin, then closes the dialog.
            btnReset.setOnClickListener {
                Analytics.logEvent("fingerprint_change_dialog_set")

                SetSecurityActivity.start(
                    context,
                    SelectPwdSecurityFrom.FINGERPRINT_CHANGE
                )
                dismiss()
            }

            // Only dismisses; nothing is launched or logged.
            btnGoSystem.setOnClickListener { dismiss() }
        }
    }

    override fun show() {
        super.show()
        Analytics.logEvent("fingerprint_change_dialog_pv")
    }

    companion object {
        fun create(context: Context, callback: DialogListener): DialogController {
            return FingerprintChangedDialog(context, callback)
        }
    }
}
