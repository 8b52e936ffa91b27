/*
 * Asks the user to confirm leaving or staying, and reports the choice to a boolean callback.
 * onCreate applies the window layout and routes clicks on both text buttons to the dialog's own
 * onClick. That method maps Cancel to false and Leave to true, then dismisses.
 */
package com.calculator.velrevel.transfer.ui.dialog

import galbetor.BooleanCallback
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogConfirmDisconnectBinding

class ConfirmDisconnectDialog(
    private val ctx: Context,
    private val callback: BooleanCallback
) : BaseDialog<DialogConfirmDisconnectBinding>(ctx, R.style.NewDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindClickListeners()
    }

    override fun inflateBinding(): DialogConfirmDisconnectBinding {
        return DialogConfirmDisconnectBinding.inflate(LayoutInflater.from(ctx))
    }

    private fun bindClickListeners() {
        binding.tvCancel.setOnClickListener(this)
        binding.tvLeave.setOnClickListener(this)
    }

    /**
     * Every click routed here dismisses the dialog, so a view with neither id would close it
     * without calling the callback.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCancel -> callback.invoke(false)
            R.id.tvLeave -> callback.invoke(true)
        }
        dismiss()
    }
}
