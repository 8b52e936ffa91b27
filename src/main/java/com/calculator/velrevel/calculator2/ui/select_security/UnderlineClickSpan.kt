/*
 * A clickable text span that draws its text underlined and ignores taps.
 */
package com.calculator.velrevel.calculator2.ui.select_security

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class UnderlineClickSpan : ClickableSpan() {
    override fun onClick(widget: View) {}

    /**
     * Not calling the base method skips its link color, so the text keeps its own color.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = true
    }
}
