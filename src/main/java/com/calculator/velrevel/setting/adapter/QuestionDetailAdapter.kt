/*
 * Shows the numbered steps of one help answer and draws selected phrases in those steps in bold
 * white. Each row is an ItemHelpFeedbackNoteBinding. onBindViewHolder sets the number and the
 * text, then applyHighlight replaces the text with a SpannableStringBuilder copy that carries the
 * spans. The phrase styled depends on the pair (variant, index): variant 0 marks a fixed literal
 * in step 1, and variant 2 marks a different resource phrase in each of steps 0 to 2. Variant 3
 * marks step 0, and variant 4 marks steps 0 and 2. Every other pair, including any variant 1,
 * leaves the text plain.
 */
package com.calculator.velrevel.setting.adapter

import galbetor.StyleTypefaceSpan
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.renrafen.velrevel.base.model.R.font
import com.calculator.velrevel.R.string
import com.calculator.velrevel.databinding.ItemHelpFeedbackNoteBinding

class QuestionDetailAdapter(
    private val context: Context,
    private val variant: Int,
    private val texts: Array<String>,
) : RecyclerView.Adapter<QuestionDetailAdapter.QuestionViewHolder>() {
    class QuestionViewHolder(val binding: ItemHelpFeedbackNoteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionViewHolder {
        return QuestionViewHolder(
            ItemHelpFeedbackNoteBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: QuestionViewHolder, position: Int) {

        val binding = holder.binding
        binding.tvNumber.text = "${position + 1}."
        // The plain text set here is then replaced by applyHighlight's spanned copy of the same
        // string.
        binding.tvContent.text = texts[position]
        binding.tvContent.applyHighlight(position)

    }

    /**
     * The row count is simply the number of steps; variant never adds or hides rows.
     */
    override fun getItemCount(): Int = texts.size


    /**
     * An extension on the row's TextView, so text, movement method and highlight colour are set in
     * one place. index is the 0-based step within the chosen variant.
     */
    private fun TextView.applyHighlight(index: Int) {
        val fullText = texts[index]
        val spannable = SpannableStringBuilder(fullText)
        // The font is fetched on every bind. If it resolves to null, every let block below is
        // skipped and no span, bold or colour, is applied.
        val typeface = ResourcesCompat.getFont(context, font.roboto_bold)

        // The outer when picks the answer by variant and the inner checks pick the step. Pairs
        // with no branch end with the unstyled copy of the text.
        when (variant) {
            0 -> {
                if (index == 1) {
                    // Matched as a literal. ignoreCase only affects letters, so this key must
                    // appear in step 1 with the same digits and symbols.
                    val specialKey = "11223344="
                    // indexOf returns the first match, so only that occurrence is styled. The key
                    // is expected to be present in the step text.
                    val start = fullText.indexOf(specialKey, ignoreCase = true)
                    typeface?.let {
                        val span = StyleTypefaceSpan(it)
                        // Two spans cover the same range: StyleTypefaceSpan for the bold face and
                        // ForegroundColorSpan for white. SPAN_EXCLUSIVE_EXCLUSIVE keeps both from
                        // growing over text inserted at either edge.
                        spannable.setSpan(
                            span,
                            start,
                            start + specialKey.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            ForegroundColorSpan(Color.WHITE),
                            start,
                            start + specialKey.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            // Variant 2 styles a separate resource phrase in each of steps 0, 1 and 2; any later
            // step stays plain.
            2 -> {
                when (index) {
                    0 -> {
                        val phrase = context.getString(string.help_settings)
                        // ignoreCase lets the resource differ in letter case from the step
                        // wording. For example, a resource "Help Settings" still matches "help
                        // settings" in the step, and the span covers the step's own casing.
                        val start = fullText.indexOf(phrase, ignoreCase = true)
                        typeface?.let {
                            val span = StyleTypefaceSpan(it)
                            spannable.setSpan(
                                span,
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                ForegroundColorSpan(Color.WHITE),
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    1 -> {
                        val phrase = context.getString(string.recover_lost_files)
                        // The span length comes from the resource phrase, which is the same as the
                        // matched length because ignoreCase changes only case, not characters.
                        val start = fullText.indexOf(phrase, ignoreCase = true)
                        typeface?.let {
                            val span = StyleTypefaceSpan(it)
                            spannable.setSpan(
                                span,
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                ForegroundColorSpan(Color.WHITE),
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    2 -> {
                        // Only the first case-insensitive match is styled. If the word also occurs
                        // earlier in the step, that earlier occurrence receives the spans.
                        val phrase = context.getString(string.recover)
                        val start = fullText.indexOf(phrase, ignoreCase = true)
                        typeface?.let {
                            val span = StyleTypefaceSpan(it)
                            spannable.setSpan(
                                span,
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                ForegroundColorSpan(Color.WHITE),
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }

            // Variant 3 styles only step 0; all of its other steps are shown plain.
            3 -> {
                if (index == 0) {
                    val phrase = context.getString(string.help_cloud_service2)
                    val start = fullText.indexOf(phrase, ignoreCase = true)
                    typeface?.let {
                        val span = StyleTypefaceSpan(it)
                        spannable.setSpan(
                            span,
                            start,
                            start + phrase.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannable.setSpan(
                            ForegroundColorSpan(Color.WHITE),
                            start,
                            start + phrase.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }

            // Variant 4 reuses the same phrase as variant 3 for step 0 and adds one for step 2.
            // Step 1 and any later steps stay plain.
            4 -> {
                when (index) {
                    0 -> {
                        val phrase = context.getString(string.help_cloud_service2)
                        val start = fullText.indexOf(phrase, ignoreCase = true)
                        typeface?.let {
                            val span = StyleTypefaceSpan(it)
                            spannable.setSpan(
                                span,
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                ForegroundColorSpan(Color.WHITE),
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }

                    2 -> {
                        val phrase = context.getString(string.help_restore)
                        // As in the other branches, the phrase is expected to occur in the step,
                        // and only its first case-insensitive match is styled.
                        val start = fullText.indexOf(phrase, ignoreCase = true)
                        typeface?.let {
                            val span = StyleTypefaceSpan(it)
                            spannable.setSpan(
                                span,
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                ForegroundColorSpan(Color.WHITE),
                                start,
                                start + phrase.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        }

        // The text is assigned only after all spans are attached, so the view receives the
        // finished spanned string. LinkMovementMethod lets clickable spans respond to taps, and
        // the transparent highlightColor hides their press highlight.
        this.text = spannable
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    }

}
