/*
 * Shows a centered exit dialog and logs final_retrieve_exit_dialog each time it is created. The
 * icon and messageTv2 only close it, and the caller supplies the positive action through
 * setOnConfirmClickListener.
 */
package com.calculator.velrevel.calculator.pwd

import galbetor.BaseBindingDialog
import galbetor.AnalyticsManager.sendEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.DialogExitAnswerBinding

class ExitAnswerDialog(
    context: Context,
    themeResId: Int,
) : BaseBindingDialog<DialogExitAnswerBinding>(context, themeResId) {

    companion object {
        fun create(context: Context) = ExitAnswerDialog(context, R.style.NewDialogStyle)
    }

    override fun inflateBinding() = DialogExitAnswerBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        sendEvent("final_retrieve_exit_dialog")
        initViews()
    }

    private fun initViews(){
        binding.icon.setOnClickListener {
            dismiss()
        }
        binding.messageTv2.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The given listener replaces any click handler on positiveTv; nothing here dismisses the
     * dialog on that click.
     */
    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        binding.positiveTv.setOnClickListener(listener)
    }
}
