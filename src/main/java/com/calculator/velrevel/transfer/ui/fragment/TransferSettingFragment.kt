/*
 * Shows the user's avatar and name, and links to profile editing and feedback. Avatar and name are
 * read from the view model's prefs each time connectingState emits, not from the emitted value.
 * The feedback button gets its icon and a chevron, placed by hand for left-to-right or
 * right-to-left layout. Back hides the screen.
 */
package com.calculator.velrevel.transfer.ui.fragment

import galbetor.AppUtils2
import galbetor.TransferAvatarRepository

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.TransferFragmentSettingBinding
import com.calculator.velrevel.setting.act.FeedbackActivity
import com.calculator.velrevel.transfer.ui.base.BaseTransferFragment

class TransferSettingFragment : BaseTransferFragment<TransferFragmentSettingBinding>() {

    override fun initViews() {
        binding?.apply {
            // The observer ignores the emitted state and uses it only as a trigger to refresh from
            // prefs.
            viewModel.connectingState.observe(this@TransferSettingFragment) {
                ivHead.setImageResource(
                    TransferAvatarRepository.getAvatar(viewModel.transferPrefs.userHead)
                )
                tvName.text = viewModel.transferPrefs.userName
            }
            layoutTitle.setOnBackClickListener {
                callbacks?.clearBackStack()
            }
            btnEditProfile.setOnClickListener {
                callbacks?.add2(
                    TransferGuideFragment.newInstance("fromSetting"), false
                )
            }
            btnFeedback.setOnClickListener {
                FeedbackActivity.start(context, 1)
            }
            val rightArrowDrawable = ResourcesCompat.getDrawable(
                resources, R.drawable.filemgr_ic_baseline_chevron_right_24, null
            )
            // setCompoundDrawables draws nothing without bounds, so the chevron's intrinsic size
            // is kept, with 0 if it is missing.
            val shiftedWidth = rightArrowDrawable?.intrinsicWidth ?: 0
            val shiftedHeight = rightArrowDrawable?.intrinsicHeight ?: 0
            // Alpha 204 of 255 draws the chevron at about 80% opacity.
            rightArrowDrawable?.alpha = 204
            val feedbackDrawable = getScaledDrawable(R.drawable.ic_feedback)
            getScaledDrawable(R.drawable.ic_how_to_transfer)
            // In right-to-left layouts the chevron is rotated 180 degrees to point the other way
            // and is placed at the start, with the feedback icon at the end. If no bitmap is
            // produced, no drawables are set.
            if (AppUtils2.isRtlSupported()) {
                val bitmap = rightArrowDrawable?.toBitmap()
                if (bitmap != null) {
                    val matrix = Matrix().apply {
                        setRotate(180F)
                    }
                    val flippedBitmap =
                        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
                    val rtlDrawable = flippedBitmap?.let { BitmapDrawable(resources, it) }
                    // A new BitmapDrawable has no bounds, so the original chevron's size is
                    // applied to it again.
                    rtlDrawable?.setBounds(0, 0, shiftedWidth, shiftedHeight)
                    btnFeedback.setCompoundDrawables(rtlDrawable, null, feedbackDrawable, null)
                }
            } else {
                rightArrowDrawable?.setBounds(0, 0, shiftedWidth, shiftedHeight)
                btnFeedback.setCompoundDrawables(
                    feedbackDrawable, null, rightArrowDrawable, null
                )
            }
        }
    }

    /**
     * Gives the drawable square bounds of the 20dp percent dimension, as setCompoundDrawables
     * requires. Returns null if the resource is not found.
     */
    private fun getScaledDrawable(resId: Int): Drawable? {
        val scaledSize = resources.getDimensionPixelSize(dimen.lib_percent_20dp)
        return ResourcesCompat.getDrawable(resources, resId, null)?.apply {
            setBounds(0, 0, scaledSize, scaledSize)
        }
    }

    override fun onBackPressed(): Boolean {
        // Hides this screen and consumes the back press.
        callbacks?.hide2(this)
        return true
    }

}
