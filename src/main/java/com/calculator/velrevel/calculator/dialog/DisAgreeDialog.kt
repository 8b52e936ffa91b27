/*
 * Shows a confirmation dialog with quit and continue buttons and a description whose
 * privacy-policy and terms-of-service phrases are underlined, colored links. All four actions come
 * from listener properties that the caller sets. The button listeners are read once, in onCreate,
 * while the two link listeners are read at click time.
 */
package com.calculator.velrevel.calculator.dialog

import galbetor.AppUtils2
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.renrafen.velrevel.base.model.R.dimen
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseDialog
import com.calculator.velrevel.databinding.DialogSimpleBinding

class DisAgreeDialog(context: Context) : BaseDialog<DialogSimpleBinding>(
    context, R.style.NewDialogStyle
) {

    /**
     * These are read only when onCreate runs, so set quitListener and continueListener before the
     * dialog is first shown. If one is null, this class gives that button no listener.
     */
    var quitListener: View.OnClickListener? = null
    var continueListener: View.OnClickListener? = null
    /**
     * These are looked up on each tap of a link, so they may be set or replaced at any time; if
     * one is null, the tap does nothing.
     */
    var termsListener: View.OnClickListener? = null
    var privacyListener: View.OnClickListener? = null

    override fun inflateBinding(): DialogSimpleBinding = DialogSimpleBinding.inflate(LayoutInflater.from(context))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWindowLayout()
        setupButtons()
    }

    private fun setupButtons() {
        binding.tvTitle.text = AppUtils2.getAppString(R.string.if_disagree)
        binding.tvPositive.text = AppUtils2.getAppString(R.string.continue_)
        binding.tvNegative.text = AppUtils2.getAppString(R.string.quit)

        setupAgreementText()
        quitListener?.let { binding.tvNegative.setOnClickListener(it) }
        continueListener?.let { binding.tvPositive.setOnClickListener(it) }
    }

    private fun setupAgreementText() {
        val color = ContextCompat.getColor(context, R.color.c_3670F9)
        val terms = context.getString(R.string.terms_of_service)
        val privacy = context.getString(R.string.privacy_policy)

        val agreeText = context.getString(R.string.agree_privacy_and_terms, privacy, terms)
        val spannableBuilder = SpannableStringBuilder(agreeText)

        val privacyIndex = agreeText.indexOf(privacy)
        spannableBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                privacyListener?.onClick(widget)
            }
            // Overriding updateDrawState replaces the default link styling with an underline only,
            // so the color comes from the ForegroundColorSpan set next.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, privacyIndex, privacyIndex + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(ForegroundColorSpan(color), privacyIndex, privacyIndex + privacy.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val termsIndex = agreeText.indexOf(terms)
        spannableBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                termsListener?.onClick(widget)
            }
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, termsIndex, termsIndex + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableBuilder.setSpan(ForegroundColorSpan(color), termsIndex, termsIndex + terms.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX.
        binding.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(dimen.lib_percent_14sp))
        binding.tvDescription.text = spannableBuilder
        // LinkMovementMethod routes taps to the ClickableSpans. The transparent highlight color
        // hides the tint on the tapped phrase.
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDescription.highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    }
}
