/*
 * Builds a delete confirmation dialog with an optional custom title and an optional checkbox row,
 * and passes the checkbox state to a callback when Delete is pressed. onCreate calls
 * applyWindowLayout and then setupViews, which assigns this dialog as click listener for the
 * buttons and, if shown, the checkbox row; onClick then routes each tap by view id.
 */
package com.calculator.velrevel.soldemex.edit.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StyleRes
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogDeleteFromCloudBinding

class DeleteFromCloudDialog(
    private val ctx: Context,
    @StyleRes themeResId: Int,
    private val showCheckbox: Boolean,
    private val onCallback: DeleteCallback,
    private val title : String = "",
    isPortrait: Boolean = false
) : BaseDialog<DialogDeleteFromCloudBinding>(ctx, themeResId, isPortrait) {


    private fun setupViews(){
        // An empty title leaves the layout's own title text in place.
        if (title.isNotEmpty()){
            binding.tvTitle.text = title
        }

        if (showCheckbox){
            binding.layoutCheckbox.visibility = View.VISIBLE
            // The whole row is clickable, so a tap anywhere on it toggles the box in onClick.
            binding.layoutCheckbox.setOnClickListener(this)
        } else {
            binding.layoutCheckbox.visibility = View.GONE
        }

        binding.tvCancel.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
    }

    override fun inflateBinding(): DialogDeleteFromCloudBinding {
        return DialogDeleteFromCloudBinding.inflate(LayoutInflater.from(ctx))
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.tvCancel -> {
                dismiss()

            }
            R.id.tvDelete -> {
                // Runs before dismissal; the state is read even when the checkbox row is hidden.
                onCallback?.onResult(binding.checkbox.isChecked)
                dismiss()
            }
            R.id.layoutCheckbox -> {
                binding.checkbox.isChecked = !binding.checkbox.isChecked
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupViews()
    }

    interface DeleteCallback {
        fun onResult(isChecked: Boolean)
    }
}
