/*
 * Shows a dialog that invites the user to set up notifications. Each of its three buttons logs its
 * own analytics event and then dismisses the dialog; confirm also opens the notifications page.
 * Showing the dialog logs a page view and records guide type 4, and "no prompt" overwrites that
 * with -1. The Factory hands the dialog out as a Task2.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogNotiGuideBinding
import com.calculator.velrevel.tornedor.TorneDorActivity

class NotiGuideDialog(context: Context) : BaseBindingDialog2<DialogNotiGuideBinding>(context, R.style.NewDialogStyle) {

    override fun createBinding() = DialogNotiGuideBinding.inflate(LayoutInflater.from(context)).apply {
        tvConfirm.setOnClickListener(::onGuideConfirmClick)
        tvCancel.setOnClickListener(::onNoPromptClick)
        ivClose.setOnClickListener(::onCloseClick)
    }

    /**
     * Priority 800 is the value reported through getPriority.
     */
    override fun getPriority(): Int = 800

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
    }

    /**
     * Back dismisses the dialog and consumes the key, so it never reaches the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
            dismiss()
            true
        }

        else -> super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()
        sendEventDefault("hideapp_noti_guide_pv")
        // The shown type is recorded on every show, after super.show() has run.
        LauncherGuidePrefs.INSTANCE.setNotiGuideShownType(4)
    }

    private fun onGuideConfirmClick(v: View) {
        sendEventDefault("hideapp_noti_guide_set")
        TorneDorActivity.start(context, "PAGE_NOTIFICATIONS", "notify_guide", null)
        dismiss()
    }

    private fun onNoPromptClick(v: View) {
        sendEventDefault("hideapp_noti_guide_no_prompt")
        // -1 replaces the 4 written in show when the user opts out.
        LauncherGuidePrefs.INSTANCE.setNotiGuideShownType(-1)
        dismiss()
    }

    private fun onCloseClick(v: View) {
        sendEventDefault("hideapp_noti_guide_close")
        dismiss()
    }

    companion object Factory {
        fun create(context: Context): Task2 = NotiGuideDialog(context)
    }

}
