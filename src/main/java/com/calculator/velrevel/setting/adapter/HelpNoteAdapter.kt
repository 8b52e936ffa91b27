/*
 * Shows a numbered list of help notes in a RecyclerView, one ItemHelpFeedbackNoteBinding row per
 * string in noteTexts. onBindViewHolder writes the row number and hands the content TextView to
 * applyHighlight. applyHighlight builds a styled copy of the note and sets it as that view's text.
 * Only the first two notes get emphasised phrases, which it finds by looking up string resources
 * inside the note text.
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

class HelpNoteAdapter(
    private val context: Context,
    private val noteTexts: Array<String>,
) : RecyclerView.Adapter<HelpNoteAdapter.HelpViewHolder>() {
    class HelpViewHolder(val binding: ItemHelpFeedbackNoteBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HelpViewHolder {
        return HelpViewHolder(
            ItemHelpFeedbackNoteBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: HelpViewHolder, position: Int) {
        val binding = holder.binding
        // Positions are 0-based, so row 0 shows "1." and row 2 shows "3.".
        binding.tvNumber.text = "${position + 1}."
        binding.tvContent.applyHighlight(position)
    }

    override fun getItemCount(): Int = noteTexts.size


    /**
     * An extension on the row's TextView, so the view's text, movementMethod and highlightColor
     * can be set directly. index picks both the note and the phrases to emphasise.
     */
    private fun TextView.applyHighlight(index: Int) {
        val fullText = noteTexts[index]
        val spannable = SpannableStringBuilder(fullText)
        // The font is loaded on every bind. When it is null, the let blocks below skip both spans,
        // so the phrase keeps its plain colour as well as its plain weight.
        val typeface = ResourcesCompat.getFont(context, font.roboto_bold)

        when (index) {
            0 -> {
                val target = context.getString(string.dont_delete_me_by_velrevel)
                // indexOf is case-sensitive here, so the resource string is expected to appear in
                // the note exactly as written. Only its first occurrence is styled.
                val start = fullText.indexOf(target)
                typeface?.let {
                    val span = StyleTypefaceSpan(it)
                    spannable.setSpan(span, start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannable.setSpan(ForegroundColorSpan(Color.WHITE), start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            // Note 1 emphasises two separate phrases, each at its first match. Any index other
            // than 0 or 1 falls through the when and keeps plain text.
            1 -> {
                arrayOf(
                    context.getString(string.important_system_file),
                    context.getString(string._velrevel)
                ).forEach { target ->
                    val start = fullText.indexOf(target)
                    typeface?.let {
                        val span = StyleTypefaceSpan(it)
                        spannable.setSpan(span, start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        spannable.setSpan(ForegroundColorSpan(Color.WHITE), start, start + target.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }

        this.text = spannable
        // LinkMovementMethod lets clickable spans in the text react to taps. A transparent
        // highlightColor hides the colour a tapped span would otherwise flash.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = ContextCompat.getColor(context, android.R.color.transparent)
    }
}
