/*
 * Shows a centered, full-width disclaimer dialog. The agree button closes it and then runs the
 * onAgree callback. The close icon only closes it. onCreate sizes the window first and then wires
 * the three controls. The checkbox writes the opposite of its state to
 * showDownloadDisclaimerDialog in the sp_browser_NetworkPreferences file, so ticking it turns the
 * flag off.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.renrafen.velrevel.base.model.utils.ContextHolder
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogDisclaimerBinding

class BrowserDisclaimerDialog(
    context: Context,
    private val onAgree: ActionCallback
) : BaseBindingDialog<Browser2DialogDisclaimerBinding>(context, R.style.Browser2DialogStyle) {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindListeners()
    }


    /**
     * Preferences are opened from the application context held by ContextHolder, so the stored
     * flag does not depend on this dialog's own context.
     */
    private fun bindListeners() {
        val sharedPreferences = ContextHolder.getInstance().context.applicationContext
            .getSharedPreferences("sp_browser_NetworkPreferences", Context.MODE_PRIVATE)
        val preferences = DownloadPreferences(sharedPreferences)
        binding.agreeBt.setOnClickListener {
            dismiss()
            onAgree()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        // A checked box stores false, and unticking stores true again.
        binding.checkbox.setOnCheckedChangeListener { _, b ->
            preferences.showDownloadDisclaimerDialog = !b
        }
    }

    override fun applyCenteredLayout() {
        window?.setGravity(Gravity.CENTER)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = layoutParams
        val margin = DensityUtils.dpToPxInt(16)
        window?.decorView?.setPadding(margin, 0, margin, 0)
    }

    override fun inflateBinding(): Browser2DialogDisclaimerBinding {
        return Browser2DialogDisclaimerBinding.inflate(LayoutInflater.from(context))
    }
}
