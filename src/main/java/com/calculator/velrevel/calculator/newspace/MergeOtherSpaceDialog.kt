/*
 * Shows a guide dialog that invites the user to retrieve content from another space. Go logs an
 * event, closes the dialog and opens OldSpaceActivity, while Cancel only closes it. The merge
 * prompt flag in GuidePreferences is cleared once the dialog is shown, so the prompt appears once.
 */
package com.calculator.velrevel.calculator.newspace

import galbetor.Analytics
import galbetor.DensityUtil
import galbetor.GuidePreferences
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseGuideDialog
import com.calculator.velrevel.databinding.DialogSimple2Binding
import com.calculator.velrevel.setting.act.OldSpaceActivity

class MergeOtherSpaceDialog(
    private val context: Context,
) : BaseGuideDialog<DialogSimple2Binding>(context, R.style.NewDialogStyle) {

    private fun setupViews() {
        with(binding) {
            tvTitle.isVisible = false
            tvDescription.text = context.resources.getString(R.string.merge_other_space_desc)
            tvDescription.setTextColor(ContextCompat.getColor(context, R.color.white))
            tvDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = DensityUtil.dpToPx(20)
            }
            tvPositive.text = context.resources.getString(R.string.go)
            tvNegative.text = context.resources.getString(R.string.cancel)
            tvPositive.setOnClickListener {
                Analytics.logEvent("origin_space_retrieve_go")
                dismiss()
                context.startActivity(Intent(context, OldSpaceActivity::class.java))
            }
            tvNegative.setOnClickListener { dismiss() }
        }

        // Cleared on show rather than on creation, so a dialog that is built but never displayed
        // keeps the prompt pending.
        setOnShowListener {
            GuidePreferences.getInstance().setNeedShowMergeOtherSpace(false)
        }

        // Logged during setup in onCreate, once per dialog instance.
        Analytics.logEvent("origin_space_retrieve_dialog")
    }


    override fun inflateBinding(): DialogSimple2Binding = DialogSimple2Binding.inflate(layoutInflater)

    /**
     * Fixed priority value, lower than the 960 returned by EnterNewOrFirstSpaceDialog.
     */
    fun getPriority(): Int {
        return 750
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyWindowLayout()

        setupViews()
    }

}
