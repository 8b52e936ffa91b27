/*
 * Shows a tip dialog that invites the user to set up device-fingerprint security, and create hands
 * it out as a Task2 with priority 850. onCreate applies the window layout and sets the
 * need-show-fingerprint preference. show calls the base show first, then clears the auth-tip
 * preference and logs a page-view event. Confirm opens SetSecurityActivity with the
 * NEW_AUTHENTICATION source, logs a set event and dismisses. Cancel and the Back key only dismiss.
 */
package galbetor

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.databinding.DialogNewAuthenticationTipBinding

class AuthTipDialog(context: Context) : BaseBindingDialog2<DialogNewAuthenticationTipBinding>(context, R.style.NewDialogStyle) {
    private val priority = 850

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun onSetSecurityClick(view: View?) {
        SetSecurityActivity.Companion.start(this.context, SelectPwdSecurityFrom.NEW_AUTHENTICATION)
        sendEventDefault("fingerprint_notification_dialog_set")
        dismiss()
    }

    override fun getPriority(): Int {
        return priority
    }

    override fun onKeyDown(i: Int, keyEvent: KeyEvent): Boolean {
        if (i == KeyEvent.KEYCODE_BACK) {
            dismiss()
            return true
        }
        return super.onKeyDown(i, keyEvent)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        applyWindowLayout()
        GuidePreferences.getInstance().setNeedShowFingerprint(true)
    }

    override fun createBinding(): DialogNewAuthenticationTipBinding {
        val inflate = DialogNewAuthenticationTipBinding.inflate(LayoutInflater.from(this.context))
        val string = getAppString(R.string.device_fingerprint)
        // The title text from the layout serves as the format template, so it needs a specifier
        // that takes the fingerprint name.
        val format = String.format(inflate.tvTitle.text.toString(), string)
        val spannableString = SpannableString(format)
        // Bolds the last string.length characters, which covers the inserted name only when the
        // specifier ends the template; for template "Use %s" and name "XY" the result "Use XY"
        // bolds characters 4 to 6.
        spannableString.setSpan(StyleSpan(Typeface.BOLD), format.length - string.length, format.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        inflate.tvTitle.text = spannableString
        inflate.tvConfirm.setOnClickListener(View.OnClickListener { view: View? -> onSetSecurityClick(view) })
        inflate.tvCancel.setOnClickListener(View.OnClickListener { view: View? -> onCloseClick(view) })
        return inflate
    }

    override fun show() {
        super.show()
        println("Jorin show showFingerprintPrintAuthTip set false")
        GuidePreferences.getInstance().setNeedShowFingerprintPrintAuthTip(false)
        sendEventDefault("fingerprint_notification_dialog_pv")
    }

    companion object {
        fun create(context: Context): Task2 {
            return AuthTipDialog(context)
        }
    }
}
