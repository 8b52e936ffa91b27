/*
 * A clickable text span that carries a match type and its text and sends clicks to an optional
 * listener. It draws the text underlined in a fixed light blue.
 */
package galbetor

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.calculator.velrevel.note.utils.matcher.MatcherInfoType

class UrlOrPhoneSpan(
    private val type: MatcherInfoType,
    private val data: String
) : ClickableSpan() {
    interface UrlSpanListener {
        fun onSpanClicked(type: MatcherInfoType, data: String)
    }

    private var listener: UrlSpanListener? = null

    fun setListener(listener: UrlSpanListener?) {
        this.listener = listener
    }

    override fun onClick(widget: View) {
        VelrevelLog.errorFull("UrlOrPhoneSpan", "onClick")
        // With no listener set, a click is only logged.
        listener?.onSpanClicked(type, data)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#7CA3FF")
        ds.isUnderlineText = true
    }
}
