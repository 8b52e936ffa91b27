/*
 * Shows a download disclaimer that the user can accept or close, with a checkbox that switches the
 * disclaimer off for later. The window is sized before the listeners are attached. Only the agree
 * button runs onAgree, while the checkbox writes its state straight to preferences.
 */
package com.renrafen.velrevel.browser.ui.dialog

import galbetor.DownloadPreferences
import kotlin.jvm.functions.Function0 as ValueSupplier
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.renrafen.velrevel.base.model.utils.ContextHolder
import com.renrafen.velrevel.base.model.utils.DimensionUtils
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogDisclaimerBinding
import com.renrafen.velrevel.browser.ui.base.BrowserBaseDialog

class DisclaimerDialog(
    context: Context,
    private val onAgree: () -> Unit
) : BrowserBaseDialog<Browser2DialogDisclaimerBinding>(context, R.style.Browser2DialogStyle) {

    override fun createBinding(): Browser2DialogDisclaimerBinding {
        return Browser2DialogDisclaimerBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Makes the dialog full width with content height, then pads the decor view by 16 dp on the
     * left and right to keep a margin from the screen edges.
     */
    override fun setupWindow() {
        window?.setGravity(Gravity.CENTER)

        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = params

        val padding = DimensionUtils.dpToPxInt(16)
        window?.decorView?.setPadding(padding, 0, padding, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        setupListeners()
    }

    private fun setupListeners() {
        // Preferences come from the private sp_browser_NetworkPreferences file of the application
        // context, not from the dialog's own context.
        val preferences = DownloadPreferences(
            ContextHolder.getInstance().context.applicationContext.getSharedPreferences(
                "sp_browser_NetworkPreferences",
                Context.MODE_PRIVATE
            )
        )


        binding.agreeBt.setOnClickListener { v ->
            dismiss()
            onAgree.invoke()
        }

        // Closing only dismisses the dialog; onAgree is not called.
        binding.ivClose.setOnClickListener { v ->
            dismiss()

        }

        // The inverse of the box is saved on every change, before any button is pressed, so
        // ticking it and then closing still stores showDownloadDisclaimerDialog = false.
        binding.checkbox.setOnCheckedChangeListener { buttonView, isChecked ->
            // 当复选框被选中时，表示不再显示免责声明
            preferences.showDownloadDisclaimerDialog = !isChecked
        }
    }
}
