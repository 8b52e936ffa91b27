/*
 * Shows a full-screen, non-cancelable dialog that tracks a hide or unhide job over a fixed number
 * of items and then shows a result panel. newInstance reuses any fragment already registered under
 * the dialog's tag, or creates one, then stores the item count and mode in its arguments and
 * attaches a callback. onViewCreated reads those arguments, sets the title and switches to the
 * loading panel, which calls the callback with the dialog. The job then reports through
 * updateProgress and finishes with showResult, whose OK button dismisses the dialog.
 */
package com.calculator.velrevel.soldemex.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.base.BaseDialogFragment
import com.calculator.velrevel.databinding.FilemgrHidingBinding
import com.calculator.velrevel.filemgr.ui.outter.HideProgressListener

class HideOptionLoadingDialog : BaseDialogFragment(), HideProgressListener {

    companion object {

        /**
         * Declared in the companion, but still reachable inside the instance, so the OK listener
         * can call it with no receiver.
         */
        fun HideOptionLoadingDialog.onCancelClick() {
            dismiss()
        }

        fun newInstance(
            fm: FragmentManager,
            maxSize: Int,
            hideMode: Boolean,
            callback: ((HideOptionLoadingDialog) -> Unit)?
        ): HideOptionLoadingDialog {
            // Uses the same tag as showDialog, so a repeated call reconfigures the existing
            // instance instead of adding a second one.
            val dialog = fm.findFragmentByTag("HideOptionLoadingDialog")
                    as HideOptionLoadingDialog?
                ?: HideOptionLoadingDialog()
            dialog.arguments = bundleOf(
                "max_size" to maxSize,
                "hide_mode" to hideMode
            )
            // Held only in a field, not in the arguments, so an instance rebuilt from its
            // arguments has a null callback and showLoading skips it.
            dialog.callback = callback
            return dialog
        }
    }

    private var binding: FilemgrHidingBinding? = null
    private var callback: ((HideOptionLoadingDialog) -> Unit)? = null

    /**
     * Defaults used when the arguments lack a key.
     */
    private var maxSize = 100
    private var hideMode = true
    private val maxProgress = 100f

    private fun showLoading() {
        binding?.layoutHiding?.visibility = View.VISIBLE
        binding?.layoutResult?.visibility = View.INVISIBLE
        // Called once the loading panel is visible, so the caller starts its work only after the
        // view exists.
        callback?.invoke(this)
    }

    override fun showDialog(activity: Activity?, fm: FragmentManager) {
        showSafely(
            activity,
            fm, "HideOptionLoadingDialog"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, theme)
        // Back presses and outside taps cannot close the dialog; only the OK button does.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FilemgrHidingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onStart() {
        super.onStart()
        // The window is set up in onStart because it is sized only after the dialog is created; it
        // fills the screen over a transparent background.
        dialog?.window?.let { window ->
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bd ->
            if (bd.containsKey("max_size")) {
                maxSize = bd.getInt("max_size")
            }
            if (bd.containsKey("hide_mode")) {
                hideMode = bd.getBoolean("hide_mode")
            }
        }

        // Title text depends on whether files are being hidden or unhidden
        binding?.tvTitle?.text =
            resources.getString(if (hideMode) 2131952896 else 2131954457)

        showLoading()
    }

    /**
     * process is zero-based: with maxSize 4, process 0 gives 25 and the label "1/4", and process 3
     * gives 100. With maxSize 3, process 0 gives 33.3, which truncates to 33.
     */
    override fun updateProgress(process: Int) {
        binding?.progressBar?.progress =
            if (process == maxSize) {
                maxProgress.toInt()
            } else {
                ((maxProgress / maxSize) * (process + 1)).toInt()
            }

        binding?.tvProgress?.text = "${process + 1}/$maxSize"
    }

    override fun showResult() {
        binding?.layoutHiding?.visibility = View.INVISIBLE
        binding?.layoutResult?.visibility = View.VISIBLE
        // The result reads as the item count, a space, then a string chosen by mode, then a
        // trailing space.
        binding?.tvResult?.text =
            "$maxSize ".plus(
                VelreVelApplication.getInstance().resources.getString(
                    if (hideMode) {
                        2131953016
                    } else {
                        2131953021
                    }
                ) + " "
            )
        binding?.btnOk?.setOnClickListener { onCancelClick() }
    }
}
