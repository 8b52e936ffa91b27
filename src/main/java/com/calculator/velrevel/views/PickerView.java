/*
 * A vertical RecyclerView that snaps to the nearest item and draws its children like a picker
 * wheel. Each child is scaled, faded, tilted and shifted according to how far its centre sits from
 * the list's vertical centre. enableAlpha turns the fading on or off.
 */
package com.calculator.velrevel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewGroupKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

public class PickerView extends RecyclerView {

    private boolean enableAlpha;

    public PickerView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PickerView(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        setLayoutManager(new LinearLayoutManager(context));
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);

        new LinearSnapHelper().attachToRecyclerView(this);
        enableAlpha = true;
    }

    public final boolean getEnableAlpha() {
        return enableAlpha;
    }

    public final void setEnableAlpha(final boolean enableAlpha) {
        this.enableAlpha = enableAlpha;
    }

    public interface OnPickerItemListener {
    }

    @Override
    protected void dispatchDraw(@NonNull final Canvas canvas) {
        for (Iterator<View> iterator = ViewGroupKt.getChildren(this).iterator(); iterator.hasNext(); ) {
            View child = iterator.next();
            // f is the child's centre relative to half the list height: 0 at the top, 1 at the
            // centre, 2 at the bottom. t folds this into closeness, 1 at the centre and 0 at
            // either edge. For example, with a list 1000 tall and a child centre at 250, f = 0.5
            // and t = 0.5, giving scale 0.85, alpha 0.65 and rotation 45.
            final float f = ((float) (child.getTop() + child.getBottom()) / 2) / ((float) getMeasuredHeight() / 2);
            final boolean z = f > 1.0f;
            final float t = z ? 2 - f : f;
            float scale = (t * 0.3f) + 0.7f;
            // A zero measured height can make f NaN; the method then returns, and this child and
            // all later ones go undrawn in this frame.
            if (Float.isNaN(scale)) {
                return;
            }
            child.setScaleX(scale);
            child.setScaleY(scale);
            if (enableAlpha) child.setAlpha((t * 0.7f) + 0.3f);
            // 0 degrees at the centre and 90 at an edge; children below the centre tilt the other
            // way.
            final float rotation = 90 - (90 * t);
            float rotationX = child.getRotation();
            rotationX = z ? -rotation : rotation;
            child.setRotationX(rotationX);
            if (rotation < 90.0f) {
                // The int cast truncates the angle before dividing. In the example, 45/90 = 0.5,
                // cubed is 0.125, so the child moves 0.125 of its height toward the centre.
                final float translationY = (int) rotation / 90.0f;
                child.setTranslationY((z ? -((float) Math.pow(translationY, 3.0)) : ((float) Math.pow(translationY, 3.0))) * child.getHeight());
            } else {
                // At or beyond an edge, a child above the centre moves up by its full height and
                // one below moves down.
                float height = child.getHeight();
                if (!z) height = -height;
                child.setTranslationY(height / 1.0f);
            }
            drawChild(canvas, child, getDrawingTime());
            child.invalidate();
        }
    }
}
