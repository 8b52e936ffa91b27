/*
 * Clickable text span carrying a matched type and its text. A click is logged and then forwarded
 * to an optional listener. The span is drawn underlined in a fixed color.
 */
package galbetor;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.calculator.velrevel.note.utils.matcher.MatcherInfoType;

public final class UrlOrPhoneSpan extends ClickableSpan {
    private final MatcherInfoType type;
    private final String data;
    /**
     * Optional and replaceable at any time; while it is null, a click only logs.
     */
    private UrlOrPhoneSpan.OnSpanClickListener listener;

    public UrlOrPhoneSpan(MatcherInfoType type, String data) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        super();
        this.type = type;
        this.data = data;
    }

    public final void setListener(UrlOrPhoneSpan.OnSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        AppLogger.debugWithDefaults("UrlOrPhoneSpan", "onClick", null, 4, null);
        OnSpanClickListener spanListener = this.listener;
        if (spanListener != null) {
            spanListener.onSpanClick(this.type, this.data);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        Intrinsics.checkNotNullParameter(ds, "ds");
        // The base styling runs first so that the color and underline set below override it.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#7CA3FF"));
        ds.setUnderlineText(true);
    }

    public interface OnSpanClickListener {
        void onSpanClick(MatcherInfoType type, String data);
    }
}
