/*
 * Prompts the user to set up a new authentication method, with the device fingerprint label in
 * bold in the title. Creating the dialog sets the fingerprint guide preference to true. Showing it
 * clears the auth-tip preference and logs a page view, so the tip counts as done as soon as it
 * appears. Confirm opens SetSecurityActivity with the new-authentication origin, while cancel and
 * back only dismiss.
 */
package com.calculator.velrevel.unlock.fingerprint

import galbetor.Analytics
import galbetor.GuidePreferences
import galbetor.DialogController
import galbetor.AppUtils2
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.activity.addCallback
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseGuideDialog
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.databinding.DialogNewAuthenticationTipBinding

class NewAuthenticationTipDialog(context: Context) :
    BaseGuideDialog<DialogNewAuthenticationTipBinding>(context, R.style.NewDialogStyle) {

    /**
     * Fixed at 850, which is below the 950 of FingerprintChangedDialog.
     */
    val priority: Int
        get() = 850

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        // Runs on every creation, whichever button the user later picks.
        GuidePreferences.getInstance().setNeedShowFingerprint(true)
    }

    override fun onStart() {
        super.onStart()
        onBackPressedDispatcher.addCallback(this) {
            dismiss()
            Unit
        }
    }

    override fun inflateBinding(): DialogNewAuthenticationTipBinding {
        // reset security
        return DialogNewAuthenticationTipBinding.inflate(LayoutInflater.from(context)).apply {
            val fingerPrint = AppUtils2.getAppString(R.string.device_fingerprint)
            // The layout's text of tvTitle is the format string, and it needs a %s placeholder.
            // For example, "Use %s" with "Fingerprint" gives "Use Fingerprint", which is length
            // 15.
            val fullContent = String.format(tvTitle.text.toString(), fingerPrint)
            // Bold the fingerprint label at the end of the text
            val spanContent = SpannableString(fullContent).apply {
                // With the 15-character example text and the 11-character label, the span covers
                // indexes 4 to 15. The inclusive flags also make bold any text inserted at either
                // edge.
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    fullContent.length - fingerPrint.length,
                    fullContent.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            tvTitle.text = spanContent

            // The activity starts before the event is logged, and only then does the dialog close.
            tvConfirm.setOnClickListener {
                SetSecurityActivity.start(
                    context,
                    SelectPwdSecurityFrom.NEW_AUTHENTICATION
                )
                Analytics.logEvent("fingerprint_notification_dialog_set")
                dismiss()
            }

            tvCancel.setOnClickListener { dismiss() }
        }

    }

    override fun show() {
        super.show()

        println("Vale show showFingerprintPrintAuthTip set false")
        // Cleared when the dialog is shown rather than on a button press, so it stays false even
        // if the user just dismisses.
        GuidePreferences.getInstance().setNeedShowFingerprintPrintAuthTip(false)

        Analytics.logEvent("fingerprint_notification_dialog_pv")
    }

    companion object {
        fun create(context: Context): DialogController {
            return NewAuthenticationTipDialog(context)
        }
    }
}
