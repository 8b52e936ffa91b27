/*
 * Shows a centered, full-width disclaimer dialog with agree and close buttons and a checkbox that
 * writes a download-disclaimer flag into the "NetworkPreferences" shared preferences. onCreate
 * sizes the window first and then wires the listeners. Only the agree button runs the caller's
 * onAgree callback, and it does so after the dialog has been dismissed.
 */
package com.calculator.velrevel.browser.ui.dialog

import galbetor.DownloadPrefs
import galbetor.NoArgCallback
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogDisclaimerBinding

class DisclaimerDialog(context: Context, private val onAgree: NoArgCallback) :
    BaseDialog<DialogDisclaimerBinding>(context, R.style.NewDialogStyle) {

    override fun inflateBinding(): DialogDisclaimerBinding = DialogDisclaimerBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupListeners()
    }

    /**
     * Makes the window span the screen width and only as tall as its content, then pads the decor
     * view left and right by the lib_percent_16dp dimension so the dialog sits inset from both
     * edges.
     */
    override fun applyWindowLayout() {
        window?.apply {
            setGravity(Gravity.CENTER)
            val params: WindowManager.LayoutParams? = attributes
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes = params
            val margin = context.resources.getDimensionPixelOffset(dimen.lib_percent_16dp)
            decorView?.setPadding(margin, 0, margin, 0)
        }
    }

    private fun setupListeners() {
        // Built from the application's preferences rather than the dialog context, and captured by
        // the checkbox listener below.
        val prefs = DownloadPrefs(
            VelreVelApplication.getApp().getSharedPreferences("NetworkPreferences", Context.MODE_PRIVATE)
        )
        binding.agreeButton.setOnClickListener {
            dismiss()
            onAgree.invoke()
        }
        // Closing dismisses without ever calling onAgree.
        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // The stored flag is the inverse of the box: checking it stops the disclaimer showing
        // again, and unchecking it shows it again.
        binding.privacyCheckBox.setOnCheckedChangeListener { _, isChecked ->
            prefs.showDownloadDisclaimerDialog = !isChecked
        }
    }
}
