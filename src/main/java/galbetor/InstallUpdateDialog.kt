/*
 * A centered, non-cancelable dialog asks whether to install the latest downloaded update now or
 * later. The caller's listener gets true for install and false for later. The install button, the
 * later button and the back key each call the listener and then dismiss. Analytics events are sent
 * on show and on each button click.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogInstallUpdateBinding

class InstallUpdateDialog(
    context: Context,
    private val listener: (Boolean) -> Unit
) : BaseBindingDialog2<DialogInstallUpdateBinding>(context, R.style.NewDialogStyle) {

    /**
     * Returned to the base dialog class, whose handling of this value is defined there.
     */
    override fun getPriority(): Int = 500

    /**
     * Each call inflates a new binding with fresh listeners. true means install now, false means
     * later.
     */
    override fun createBinding(): DialogInstallUpdateBinding {
        // Both click handlers capture the listener, so a rebuilt binding still reports to the same
        // callback.
        val binding = DialogInstallUpdateBinding.inflate(LayoutInflater.from(context))
        binding.changeText.setOnClickListener {
            AnalyticsManager.sendEventWithFlag("click_install_latest_apk")
            listener(true)
            // The listener runs before dismiss, so it sees the dialog still showing.
            dismiss()
        }
        binding.cancelText.setOnClickListener {
            AnalyticsManager.sendEventWithFlag("click_next_time_install")
            listener(false)
            dismiss()
        }
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Gravity and padding are set after super.onCreate, once the base class has set up the
        // window.
        window?.setGravity(Gravity.CENTER)
        // Side padding is 20dp when isReady, otherwise 156dp.
        val margin = if (isReady) 20 else 156
        // The dp value is converted to pixels and applied to the left and right only, leaving the
        // top and bottom at 0.
        val pxValue = DisplayUtil.dpToPxInt(margin)
        window?.decorView?.setPadding(pxValue, 0, pxValue, 0)
        // Together with the back-key handling below, this means only the two buttons or back close
        // the dialog.
        setCanceledOnTouchOutside(false)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back counts as "later" and is consumed, so the default cancel path never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener(false)
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()
        // The page-view event fires after super.show, so it is sent only once the dialog has been
        // shown.
        AnalyticsManager.sendEventWithFlag("install_latest_apk_dialog_pv")
    }

    /**
     * Only forwards its arguments to the constructor.
     */
    companion object Factory {
        fun create(
            context: Context,
            callback: (Boolean) -> Unit
        ): InstallUpdateDialog {
            return InstallUpdateDialog(context, callback)
        }
    }
}
