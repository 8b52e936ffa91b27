/*
 * Shows a one-time guide dialog about hidden spaces and picks its content from two
 * GuidePreferences flags, read through spaceState. When the new-space flag is set, it shows a tip
 * with a highlighted key phrase and a single Got it button. Otherwise, when the old-space flag is
 * set, it shows a titled prompt whose Set button opens SetSecurityActivity. buildDescription
 * produces the two-color description for both variants. The flag for the shown variant is cleared
 * when the dialog appears, and dismissing the dialog resets the companion's pending state to null
 * through updateState.
 */
package com.calculator.velrevel.calculator.newspace

import galbetor.Analytics
import galbetor.DensityUtil
import galbetor.GuidePreferences
import galbetor.setSize
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseGuideDialog
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.databinding.DialogSimpleTipsBinding

class EnterNewOrFirstSpaceDialog(private val context: Context) :
    BaseGuideDialog<DialogSimpleTipsBinding>(context, R.style.NewDialogStyle) {


    companion object {

        /**
         * Last state passed to updateState; the dismiss listener sets it back to null.
         */
        private var pendingState: Boolean? = null

        // true: the new space dialog is pending, false: the first space dialog is pending, null: none
        val spaceState: Boolean?
            get() {
                // The new-space flag is checked first, so when both flags are set the result is
                // true, and the old-space prompt waits until the new-space flag is cleared.
                val space = GuidePreferences.getInstance()
                return if (space.needShowEnterNewSpace()) {
                    true
                } else {
                    if (space.needShowEnterOldSpace()) {
                        false
                    } else {
                        null
                    }
                }
            }

        fun updateState(state: Boolean?) {
            if (pendingState != state) {
                pendingState = state
            }
        }
    }

    /**
     * Formats descRes with the keyRes string, colors the whole text white and colors the inserted
     * key in the highlight color. The format must contain %s, and its index in the raw format is
     * reused in the formatted text. For example, "Tap %s now" with key "Hide" gives keyIndex 4 and
     * the text "Tap Hide now", so the highlight covers 4 to 8.
     */
    private fun buildDescription(@StringRes descRes: Int, @StringRes keyRes: Int): SpannableStringBuilder {
        val format = context.resources.getString(descRes)
        val keyStr = context.resources.getString(keyRes)
        val keyIndex = format.indexOf("%s")
        val spanColor = ContextCompat.getColor(context, R.color.c_7CA3FF)

        val content = String.format(format, keyStr)

        return SpannableStringBuilder(content).apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)),
                0, length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Added after the white span and limited to the key range, so only that range shows
            // the highlight color.
            setSpan(
                ForegroundColorSpan(spanColor),
                keyIndex, keyIndex + keyStr.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }


    /**
     * Reads spaceState once, and that one value drives the layout branch, the positive button and
     * the show listener, so a flag change after creation does not alter this dialog.
     */
    private fun setupViews() {
        val state = spaceState

        with(binding.layoutSimple) {

            when (state) {
                true -> {
                    Analytics.logEvent("reinstall_new_enter_dialog")

                    tvTitle.isVisible = false

                    val description =
                        buildDescription(R.string.enter_new_space_desc, R.string.first_install_hidden)
                    tvDescription.text = description
                    tvDescription.movementMethod = LinkMovementMethod.getInstance()
                    tvDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = DensityUtil.dpToPx(10)
                    }


                    tvPositive.text = context.resources.getString(R.string.got_it)
                    tvNegative.isVisible = false

                    binding.ivTips.setImageResource(R.drawable.ic_space_new)
                    binding.ivTips.setSize(DensityUtil.dpToPx(44), DensityUtil.dpToPx(40))
                    binding.tvTips.isVisible = false
                }

                false -> {
                    Analytics.logEvent("origin_space_enter_dialog")

                    val title = context.resources.getString(R.string.enter_first_space_title)
                    val description =
                        buildDescription(R.string.enter_first_space_desc, R.string.remember_password)

                    tvTitle.text = title
                    tvTitle.textSize = 18f
                    tvTitle.typeface = ResourcesCompat.getFont(context, com.renrafen.velrevel.base.model.R.font.roboto_bold)
                    tvDescription.text = description
                    tvDescription.movementMethod = LinkMovementMethod.getInstance()

                    tvPositive.text = context.resources.getString(R.string.set)
                    tvNegative.text = context.resources.getString(R.string.cancel)
                    // In the old-space prompt, Cancel only closes the dialog and skips the
                    // security setup.
                    tvNegative.setOnClickListener { dismiss() }

                    binding.ivTips.isVisible = false
                    binding.tvTips.isVisible = false

                }

                // With neither flag set, the layout keeps its inflated defaults.
                null -> Unit
            }

            tvPositive.setOnClickListener {
                dismiss()

                // Only the old-space prompt leads on to the security setup; the new-space tip just
                // closes.
                if (state == false) {
                    Analytics.logEvent("origin_space_enter_set")
                    SetSecurityActivity.start(context, SelectPwdSecurityFrom.ORIGIN_SPACE_ENTER)
                }
            }

        }


        // However the dialog closes, the companion's pending state returns to null.
        setOnDismissListener {
            updateState(null)
        }
        // The matching flag is cleared when the dialog actually appears, not when it is built, so
        // a dialog that is created but never shown leaves its prompt pending.
        setOnShowListener {
            when (state) {
                true -> GuidePreferences.getInstance().setNeedShowEnterNewSpace(false)
                false -> GuidePreferences.getInstance().setNeedShowEnterOldSpace(false)
                else -> Unit
            }
        }
    }


    override fun inflateBinding(): DialogSimpleTipsBinding = DialogSimpleTipsBinding.inflate(layoutInflater)

    /**
     * Fixed priority value; MergeOtherSpaceDialog returns 750.
     */
    fun getPriority(): Int {
        return 960
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyWindowLayout()

        setupViews()
    }
}
