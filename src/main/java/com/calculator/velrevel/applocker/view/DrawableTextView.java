/*
 * Draws a text view whose start compound drawable and text are centered together horizontally, by
 * shifting the canvas before the normal draw. The constructor fixes start-aligned, vertically
 * centered gravity, and onDraw then adds the horizontal centering offset.
 */
package com.calculator.velrevel.applocker.view;

import galbetor.AppUiUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.text.OooOOO;

public final class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        setTextDirection(View.TEXT_DIRECTION_LOCALE);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Under RTL the start drawable is the right one (index 2); otherwise it is the left one
        // (index 0).
        Drawable drawable = AppUiUtilsKt.isRtlEnabled() ?
                getCompoundDrawables()[2] : getCompoundDrawables()[0];
        Integer drawableWidth = drawable != null ? drawable.getIntrinsicWidth() : null;
        int gap = getCompoundDrawablePadding();
        //文字宽度
        int size = (int) getPaint().measureText(OooOOO.o000000O(getText().toString()).toString());
        // Example: a 24px drawable, 8px padding and 100px of text give 132; in a 300px-wide view
        // the canvas moves (300-132)/2 = 84px, to the right in LTR and to the left in RTL.
        int width = drawableWidth != null ? drawableWidth + gap + size : 0 + size;
        if (canvas != null) {
            // Saving before the translate and restoring after super.onDraw keeps the shift limited
            // to this draw pass.
            canvas.save();
        }
        if (AppUiUtilsKt.isRtlEnabled()) {
            if (canvas != null) {
                canvas.translate(-(float) (getWidth() - width) / 2, 0);
            }

        } else if (canvas != null) {
            canvas.translate((float) (getWidth() - width) / 2, 0);

        }
        super.onDraw(canvas);
        if (canvas != null) {
            canvas.restore();
        }

    }

}
