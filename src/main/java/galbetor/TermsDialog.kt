/*
 * Shows a centered dialog with quit and continue buttons and a description in which the
 * privacy-policy and terms names are clickable links. The four listener properties are the
 * caller's hooks. Quit and continue are read once in onCreate, so they must be set before the
 * dialog is created. The two link listeners are read on each click and may be set later. Any
 * listener left null makes its control do nothing.
 */
package galbetor

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import com.calculator.velrevel.databinding.DialogSimpleBinding

class TermsDialog(context: Context) : BaseBottomDialog<DialogSimpleBinding>(context, R.style.NewDialogStyle) {

    var quitListener: View.OnClickListener? = null
    var continueListener: View.OnClickListener? = null
    var privacyPolicyListener: View.OnClickListener? = null
    var termsListener: View.OnClickListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyCenteredLayout()
        bindButtons()
    }


    private fun bindButtons() {
        binding.tvTitle.text = getAppString(R.string.if_disagree)
        binding.tvPositive.text = getAppString(R.string.continue_)
        binding.tvNegative.text = getAppString(R.string.quit)
        setupPrivacyLinks()
        quitListener?.also {
            binding.tvNegative.setOnClickListener(it)
        }
        continueListener?.also {
            binding.tvPositive.setOnClickListener(it)
        }
    }

    /**
     * Both names are inserted into agree_privacy_and_terms and then found with indexOf, so the
     * formatted text must contain each name. Only the first occurrence of each name is linked. A
     * missing name gives an index of -1 and an invalid span range.
     */
    private fun setupPrivacyLinks() {
        val linkColor: Int = ContextCompat.getColor(context, R.color.c_3670F9)
        val terms = context.getString(R.string.terms_of_service)
        val privacyPolicy: String = context.getString(R.string.privacy_policy)

        val fullText = context.getString(R.string.agree_privacy_and_terms, privacyPolicy, terms)
        val spannableString = SpannableStringBuilder(fullText)
        val privacyIndex = fullText.indexOf(privacyPolicy)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                privacyPolicyListener?.onClick(widget)
            }

            // Because super is not called, the default link color is not applied. The
            // ForegroundColorSpan below sets the color, and this override only adds the underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }, privacyIndex, privacyIndex + privacyPolicy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(
            ForegroundColorSpan(linkColor),
            privacyIndex,
            privacyIndex + privacyPolicy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val termsIndex = fullText.indexOf(terms)
        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    termsListener?.onClick(widget)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }, termsIndex, termsIndex + terms.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(linkColor),
            termsIndex,
            termsIndex + terms.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // getDimension already returns pixels, so the size is set in px to avoid scaling it a
        // second time.
        val textSize = context.resources.getDimension(dimen.lib_percent_14sp)
        binding.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.tvDescription.text = spannableString
        // LinkMovementMethod passes touches to the ClickableSpans, and the transparent highlight
        // color hides the tap background.
        binding.tvDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.tvDescription.highlightColor =
            ContextCompat.getColor(context, android.R.color.transparent)
    }

    override fun inflateBinding(): DialogSimpleBinding {
        return DialogSimpleBinding.inflate(LayoutInflater.from(context))
    }
}
