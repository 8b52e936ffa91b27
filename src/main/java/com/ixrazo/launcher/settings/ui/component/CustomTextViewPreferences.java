/*
 * A preference that shows a single TextView with optional text, color resource, underline,
 * vertical padding and a click action. Chained setters only store values; onBindView applies them
 * whenever the row is bound, and refresh calls notifyChanged so that a new binding uses updated
 * values.
 */
package com.ixrazo.launcher.settings.ui.component;

import galbetor.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.content.Context;
import android.graphics.Paint;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.ixrazo.launcher.R;

public final class CustomTextViewPreferences extends Preference {

    private Function0<Unit> clickListener;
    /**
     * Starts at 0, so every binding sets top and bottom padding to 0 unless setPadding is called.
     */
    private Integer padding = 0;
    private Integer textColor;
    private CharSequence text;
    private Boolean underline;

    /**
     * Target of the click lambda; it reads clickListener at click time, so a listener replaced
     * after binding is still used.
     */
    private static final void onListenerClick(CustomTextViewPreferences this$0, View view) {
        Intrinsics.OooO0o(this$0, "this$0");
        Function0<Unit> producer = this$0.clickListener;
        if (producer != null) {
            producer.invoke();
        }
    }

    public CustomTextViewPreferences(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.OooO0o(context, "context");
        Intrinsics.OooO0o(attrs, "attrs");
    }

    /**
     * Affects only top and bottom padding; start and end keep the layout's values.
     */
    public final CustomTextViewPreferences setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public final CustomTextViewPreferences setUnderline(boolean underline) {
        this.underline = Boolean.valueOf(underline);
        return this;
    }

    /**
     * The setters do not redraw the row; call this to rebind with the values they stored.
     */
    public final void refresh() {
        notifyChanged();
    }

    public final CustomTextViewPreferences setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public final CustomTextViewPreferences setTextColor(int textColor) {
        this.textColor = Integer.valueOf(textColor);
        return this;
    }

    public final CustomTextViewPreferences setClickListener(Function0<Unit> clickListener) {
        Intrinsics.OooO0o(clickListener, "listener");
        this.clickListener = clickListener;
        return this;
    }

    @Override
    protected void onBindView(View view) {
        TextView textView;
        Paint paint;
        super.onBindView(view);
        int i = 0;
        if (view != null) {
            // With padding 16, start and end stay as in the layout and top and bottom both become
            // 16.
            int paddingStart = view.getPaddingStart();
            Integer num = this.padding;
            int intValue = num != null ? num.intValue() : 0;
            int paddingEnd = view.getPaddingEnd();
            Integer num2 = this.padding;
            if (num2 != null) {
                i = num2.intValue();
            }
            view.setPadding(paddingStart, intValue, paddingEnd, i);
        }
        if (view != null) {
            textView = (TextView) view.findViewById(R.id.textView);
        } else {
            textView = null;
        }
        CharSequence charSequence = this.text;
        // Null or empty text leaves whatever text the layout already holds.
        if ((charSequence == null || charSequence.length() == 0 ? 1 : 0) == 0 && textView != null) {
            textView.setText(this.text);
        }
        Integer num3 = this.textColor;
        // textColor holds a color resource id resolved as a ColorStateList; null or non-positive
        // values skip the color change.
        if ((num3 != null ? num3.intValue() : 0) > 0 && textView != null) {
            Context context = view.getContext();
            Integer num4 = this.textColor;
            Intrinsics.OooO0OO(num4);
            textView.setTextColor(AppCompatResources.getColorStateList(context, num4.intValue()));
        }
        // Only an explicit true adds the underline; false or null leaves the paint flags
        // unchanged.
        if (Intrinsics.OooO00o(this.underline, Boolean.TRUE)) {
            if (textView != null) {
                paint = textView.getPaint();
            } else {
                paint = null;
            }
            if (paint != null) {
                // OR keeps existing paint flags such as anti-aliasing while adding the underline.
                paint.setFlags(paint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            }
        }
        // The click handler is attached only when a listener was set before binding.
        if (this.clickListener != null && textView != null) {
            textView.setOnClickListener(view2 -> CustomTextViewPreferences.onListenerClick(CustomTextViewPreferences.this, view2));
        }
    }
}
