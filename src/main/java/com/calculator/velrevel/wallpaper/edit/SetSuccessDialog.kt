/*
 * Shows a success message whose only button dismisses the dialog. Creating the dialog also calls
 * markShown on the shared Session instance.
 */
package com.calculator.velrevel.wallpaper.edit

import galbetor.Session
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSetSuccessBinding

class SetSuccessDialog(
    context: Context,
    themeResId: Int = R.style.NewDialogStyle
) : BaseDialog<DialogSetSuccessBinding>(context, themeResId) {

    override fun onCreateViewBinding(): DialogSetSuccessBinding {
        return DialogSetSuccessBinding.inflate(LayoutInflater.from(context))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogLayout()
        binding.btnConfirm.setOnClickListener {
            dismiss()
        }

        // This runs in onCreate, so it happens once per dialog instance, on its first show, rather
        // than on every show.
        Session.instance.markShown()
    }
}
