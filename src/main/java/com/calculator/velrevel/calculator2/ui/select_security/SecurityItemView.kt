/*
 * A ConstraintLayout that inflates its item layout into itself when constructed, with setters that
 * fill the title, content, icon and ivNew views from resource ids.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.calculator.velrevel.databinding.LayoutSecurityItemBinding

class SecurityItemView(
    context: Context,
    attr: AttributeSet? = null,
) : ConstraintLayout(context, attr) {

    private val binding = LayoutSecurityItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun setTitle(@StringRes resId: Int) {
        binding.tvTitle.setText(resId)
    }

    fun setContent(@StringRes resId: Int) {
        binding.tvContent.setText(resId)
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to ivNew.
     */
    fun setDividerVisible(visibility: Int) {
        binding.ivNew.visibility = visibility
    }

    fun setIcon(@DrawableRes resId: Int) {
        binding.ivIcon.setImageResource(resId)
    }
}
