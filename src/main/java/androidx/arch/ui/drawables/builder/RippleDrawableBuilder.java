/*
 * Builds a RippleDrawable, which draws a touch ripple in a given color over optional content
 * within an optional mask, from XML attributes or a fluent Builder. The XML path requires
 * rippleColor and resolves content and mask through DrawableClient; the Builder accepts colors,
 * color resources or drawables and turns plain colors into ColorDrawables.
 */
package androidx.arch.ui.drawables.builder;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.arch.ui.drawables.R;
import androidx.arch.ui.drawables.xml.DrawableClient;

public final class RippleDrawableBuilder {

    private RippleDrawableBuilder() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Throws IllegalStateException when rippleColor is absent; content and mask may each be
     * whatever DrawableClient returns for a missing attribute.
     */
    public static Drawable newRipple(final Context context, final AttributeSet attributeSet) {
        final TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.Ripple);
        ColorStateList color;
        Drawable content, mask;
        // The finally block recycles the TypedArray whether reading succeeds or throws, including
        // the missing-color case.
        try {
            color = ta.getColorStateList(R.styleable.Ripple_rippleColor);
            if (color == null) {
                throw new IllegalStateException("rippleColor not set");
            }
            content = DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Ripple_rippleContent);
            mask = DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Ripple_rippleMask);
        } finally {
            ta.recycle();
        }
        // Built after recycle() because color, content and mask are already held in locals.
        return new RippleDrawable(color, content, mask);
    }

    public static class Builder {
        private ColorStateList color;
        private Drawable content;
        private Drawable mask;

        private Builder() {
            // Do nothing
        }

        /**
         * Makes a new RippleDrawable from the current fields on each call.
         */
        public Drawable build(Context context) {
            return new RippleDrawable(color, content, mask);
        }

        public Builder rippleColor(@ColorInt int color) {
            // A single color becomes a ColorStateList with that color for every state.
            return rippleColor(ColorStateList.valueOf(color));
        }

        public Builder rippleColor(ColorStateList color) {
            this.color = color;
            return this;
        }

        public Builder rippleColor(Resources resources, @ColorRes int color) {
            // Looks the resource up as a ColorStateList, so selector resources keep their
            // per-state colors.
            return rippleColor(resources.getColorStateList(color));
        }

        public Builder rippleContent(@ColorInt int drawable) {
            return rippleContent(new ColorDrawable(drawable));
        }

        public Builder rippleContent(Resources resources, @ColorRes int drawable) {
            // The color resource is resolved to one color, and the content or mask drawable is a
            // plain ColorDrawable of it.
            return rippleContent(new ColorDrawable(resources.getColor(drawable)));
        }

        public Builder rippleContent(Drawable drawable) {
            content = drawable;
            return this;
        }

        public Builder rippleMask(@ColorInt int drawable) {
            return rippleMask(new ColorDrawable(drawable));
        }

        public Builder rippleMask(Resources resources, @ColorRes int drawable) {
            return rippleMask(new ColorDrawable(resources.getColor(drawable)));
        }

        public Builder rippleMask(Drawable drawable) {
            mask = drawable;
            return this;
        }
    }

}
