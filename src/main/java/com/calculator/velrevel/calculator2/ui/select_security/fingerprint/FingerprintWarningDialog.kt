/*
 * Shows a full-width dialog pinned to the bottom of the screen, with confirm and cancel buttons.
 * Either button passes the dialog and its choice (true for confirm, false for cancel) to the
 * callback given at construction, then dismisses it. The base class inflates the layout through
 * createBinding, and onCreate sizes the window before wiring the listeners. getPriority reports 0,
 * since dialogPriority is never reassigned here.
 */
package com.calculator.velrevel.calculator2.ui.select_security.fingerprint

import galbetor.BaseBindingDialog2
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogFingerprintWarningBinding

class FingerprintWarningDialog(
    context: Context, private val onBtnClick: (FingerprintWarningDialog, Boolean) -> Unit
): BaseBindingDialog2<DialogFingerprintWarningBinding>(context, R.style.NewDialogStyle) {
    companion object {
        fun create(context: Context, onBtnClick: (FingerprintWarningDialog, Boolean) -> Unit): FingerprintWarningDialog {
            return FingerprintWarningDialog(context, onBtnClick)
        }
    }

    private var dialogPriority = 0

    override fun getPriority(): Int {
        return dialogPriority
    }

    /**
     * Returns false for every key, the back key included, so nothing is consumed here and back
     * keeps its default handling.
     */
    private fun handleKeyEvent(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK) {
            event.action
        }
        return false
    }

    private fun setupListeners() {
        binding.tvConfirm.setOnClickListener(::onConfirmClick)
        binding.tvCancel.setOnClickListener(::onCancelClick)
        setOnKeyListener(::handleKeyEvent)
    }

    private fun onConfirmClick(v: View) {
        // The callback runs before dismiss, so it sees the dialog still showing and can act on it.
        onBtnClick(this, true)
        dismiss()
    }

    private fun onCancelClick(v: View) {
        onBtnClick(this, false)
        dismiss()
    }

    override fun createBinding(): DialogFingerprintWarningBinding =
        DialogFingerprintWarningBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyFullScreenWidthAndBottom()
        setupListeners()
    }

    class ViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView)
}
