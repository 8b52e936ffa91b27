/*
 * Shows a dialog warning that notification content will be exposed. The user's choice is reported
 * through listener: true for confirm, and false for cancel or the back key. Every path calls the
 * listener once and then dismisses the dialog. Only the confirm path sends an analytics event.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogNotificationExposeBinding

class NotificationExposeDialog(
    context: Context,
    private val listener: (Boolean) -> Unit,
) : BaseBindingDialog<DialogNotificationExposeBinding>(context, R.style.NewDialogStyle) {
    override fun inflateBinding(): DialogNotificationExposeBinding {
        val binding = DialogNotificationExposeBinding.inflate(LayoutInflater.from(context))

        binding.tvContent.setText(R.string.noti_will_exposed)
        binding.tvConfirm.setOnClickListener(::onConfirmClick)
        binding.tvCancel.setOnClickListener(::onCancelClick)
        return binding
    }

    private fun onConfirmClick(view: View) {
        AnalyticsManager.sendEventDefault("hide_notification_close_dialog_go_click")
        listener.invoke(true)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        listener.invoke(false)
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener.invoke(false)
            dismiss()
            // Consumes the back key, so the dialog's default back handling does not also run after
            // the listener has been called.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
