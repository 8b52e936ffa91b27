/*
 * Shows a full-width bottom sheet that opens expanded and has next and close buttons. The
 * confirmed flag is raised only by next and is passed to the listener after the sheet is
 * dismissed.
 */
package com.renrafen.velrevel.browser.ui.dialog

import galbetor.Invokable2
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.renrafen.velrevel.browser.R
import com.renrafen.velrevel.browser.databinding.Browser2DialogDownloadGuideFirstBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * First download guide dialog; reports whether the user tapped the next button.
 */
class DownloadGuideFirstDialog(context: Context) : BottomSheetDialog(context, R.style.Browser2BottomSheetDialogBg) {

    private val binding = Browser2DialogDownloadGuideFirstBinding.inflate(LayoutInflater.from(context))
    private var listener: Invokable2? = null
    /**
     * Starts false and is never reset, so any dismissal not caused by next reports false.
     */
    private var confirmed = false

    private fun configureWindow() {
        window?.decorView?.setPadding(0, 0, 0, 0)

        // Only width and gravity change here; the height keeps the window's existing value.
        val attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }

        window?.attributes = attributes
        setOnShowListener {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        behavior.skipCollapsed = true
    }

    fun showWithCallback(listener: Invokable2) {
        this.listener = listener
        show()
    }

    fun bindClicks() {
        binding.btnNext.setOnClickListener {
            // Set before dismiss so the listener call inside dismiss already sees true.
            confirmed = true
            dismiss()
        }
        binding.ivClose.setOnClickListener { dismiss() }
    }

    override fun dismiss() {
        // The dialog closes first, and the listener runs afterwards with the current flag value.
        super.dismiss()
        listener?.invoke(confirmed)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        configureWindow()
        bindClicks()
    }
}
