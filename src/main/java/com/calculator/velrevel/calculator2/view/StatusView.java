/*
 * A view whose height is forced to the status bar height from getStatusBarHeight, while its width
 * is measured normally from the parent's spec.
 */
package com.calculator.velrevel.calculator2.view;

import galbetor.AppUiUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class StatusView extends View {

    public StatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // An EXACTLY height spec overrides whatever height the layout asks for.
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(AppUiUtilsKt.getStatusBarHeight(context),
                        MeasureSpec.EXACTLY));
    }
}
