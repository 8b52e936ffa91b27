/*
 * A Preference whose row holds a TextView with id R.id.textView. Callers chain the setters to
 * store text, a color resource, underline, vertical padding and a click callback, and onBindView
 * applies them each time the row is bound. The setters only store values. Calling refresh triggers
 * notifyChanged, so a row already on screen is rebound and shows later changes.
 */
package com.ixrazo.launcher.settings.ui.component

import galbetor.ActionCallback

import android.content.Context
import android.graphics.Paint
import android.preference.Preference
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.ixrazo.launcher.R

class CustomTextViewPreferences(context: Context, attrs: AttributeSet) : Preference(context, attrs) {

    private var text: CharSequence? = null
    private var textColor: Int? = null
    private var underline: Boolean? = null
    private var clickListener: ActionCallback? = null
    /**
     * Applied as both top and bottom padding in onBindView, in pixels converted from the dp given to
     * setVerticalPadding.
     */
    private var padding :Int ?=0

    fun setText(text: CharSequence?): CustomTextViewPreferences {
        this.text = text
        return this
    }

    /**
     * Takes a color resource id, not a color int. onBindView resolves it through
     * AppCompatResources and applies it only when the id is positive.
     */
    fun setTextColor(colorRes: Int): CustomTextViewPreferences {
        this.textColor = colorRes
        return this

    }

    fun setVerticalPadding(verticalPaddingDp: Int): CustomTextViewPreferences {

        // Converts dp to pixels, rounded to the nearest pixel. For example, at density 2.75, 8 dp
        // gives 22.0 + 0.5 = 22.5, which truncates to 22.
        this.padding = (verticalPaddingDp * context.resources.displayMetrics.density + 0.5f).toInt()

        return this
    }

    fun setUnderline(underline: Boolean): CustomTextViewPreferences {

        this.underline = underline

        return this
    }

    fun refresh() {
        notifyChanged()
    }

    fun setClickListener(clickListener: ActionCallback): CustomTextViewPreferences {
        this.clickListener = clickListener
        return this
    }

    override fun onBindView(view: View?) {
        super.onBindView(view)

        // Replaces only the top and bottom padding, using the same value for both, and keeps the
        // start and end padding from the layout. The default of 0 clears any vertical padding.
        view?.setPadding(view.paddingStart, padding ?:0, view.paddingEnd, padding ?:0)
        val textView = view?.findViewById<TextView>(R.id.textView)
        // Null or empty text leaves whatever text the layout already defines.
        if (text?.isNotEmpty() == true && textView != null) {
            textView.text = text
        }

        if ((textColor ?: 0) > 0 && textView != null) {
            textView.setTextColor(AppCompatResources.getColorStateList(view!!.context, textColor!!))
        }

        if(underline == true && textView != null)
        {
            // ORs the underline bit into the existing paint flags, so other flags stay set.
            textView.paint?.apply {
                flags = flags or Paint.UNDERLINE_TEXT_FLAG
            }
        }

        if (clickListener != null && textView != null) {
            // Taps on the TextView call the stored callback through dispatchClick, which ignores
            // the view it receives.
            textView.setOnClickListener(::dispatchClick)
        }
    }

    private fun dispatchClick(view: View) {
        clickListener?.invoke()
    }

}
