/*
 * Shows a full-width dialog at the bottom of the screen with two choices and passes the tapped one
 * to the GroupClickListener given in the constructor. The dialog itself is the click listener for
 * both views, and it closes after every click it handles.
 */
package com.calculator.velrevel.setting.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogGroupSelectBinding

class GroupSelectDialog(private val ctx: Context, private val groupClickListener: GroupClickListener) :
    BaseDialog<DialogGroupSelectBinding>(ctx, R.style.NewDialogStyle) {

    override fun inflateBinding(): DialogGroupSelectBinding {
        return DialogGroupSelectBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun applyWindowLayout() {
        super.applyWindowLayout()
        window?.setGravity(Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = lp
        window?.decorView?.setPadding(0, 0, 0, 0)
        // A tap outside the window closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true)
    }

    public interface GroupClickListener {
        fun onWhatsClick()
        fun onTelegramClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        bindClicks()
    }

    private fun bindClicks() {
        binding.tvTelegram.setOnClickListener(this)
        binding.tvWhats.setOnClickListener(this)
    }

    /**
     * The listener runs before dismiss, so it is called while the dialog is still showing. A view
     * id other than the two choices only dismisses.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvTelegram -> {
                groupClickListener.onTelegramClick()
            }

            R.id.tvWhats -> {
                groupClickListener.onWhatsClick()
            }
        }
        dismiss()
    }
}
