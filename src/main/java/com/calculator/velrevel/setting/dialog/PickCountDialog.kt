/*
 * Shows a number picker over a fixed range, starting at the value passed in. When OK is tapped, it
 * hands the chosen value as a string to an optional listener, while cancel just closes the dialog.
 */
package com.calculator.velrevel.setting.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogPickCountBinding
import java.util.ArrayList

class PickCountDialog(private val context: Context, style: Int, private val currentValue: String) :
    BaseDialog<DialogPickCountBinding>(context, style) {

    override fun inflateBinding(): DialogPickCountBinding {
        return DialogPickCountBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * May stay null, and then OK only closes the dialog.
     */
    private var pickListener: ((String) -> Unit)? = null

    fun setPickListener(pickListener: ((String) -> Unit)?) {
        this.pickListener = pickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupPicker()
    }

    private fun setupPicker() {
        binding.pickView.visibility = View.VISIBLE
        // picker offers the values 2..999
        val list = ArrayList<String>()
        // 998 items, from 0+2 up to 997+2.
        for (i in 0..997) {
            list.add((i + 2).toString())
        }
        // Maps the value to its list position, so "10" gives index 8. currentValue must parse as
        // an Int, or toInt throws NumberFormatException.
        val currentIndex = currentValue.toInt() - 2
        binding.pickView.setData(list, currentIndex)
        binding.okBtn.setOnClickListener(this)
        binding.cancelBtn.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.okBtn -> {
                pickListener?.invoke(binding.pickView.getCurrentValue())
                dismiss()
            }

            R.id.cancelBtn -> {
                dismiss()
            }
        }
    }
}
