/*
 * Wraps a child drawable in an InsetDrawable with per-side pixel insets, built from XML attributes
 * or a fluent Builder. In XML, insetAll is the default for every side and each side attribute
 * overrides it; in the Builder, insetSize sets all four sides and per-side setters change them one
 * at a time.
 */
package androidx.arch.ui.drawables.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.arch.ui.drawables.R;
import androidx.arch.ui.drawables.xml.DrawableClient;

public final class InsetDrawableBuilder {

    private InsetDrawableBuilder() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static InsetDrawable newInset(final Context context, final AttributeSet attributeSet) {
        final TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.Inset);
        // Converted to whole pixels and used as the default for any side that has no attribute of
        // its own.
        final int defaultInset = ta.getDimensionPixelSize(R.styleable.Inset_insetAll, 0);
        // The array first holds attribute indices and is then overwritten in place with pixel
        // sizes in left, top, right, bottom order, the same order as the InsetDrawable arguments
        // below.
        final int[] insetsAttrIds = new int[]{R.styleable.Inset_insetLeft, R.styleable.Inset_insetTop,
            R.styleable.Inset_insetRight, R.styleable.Inset_insetBottom};
        // For example, insetAll=10px with only insetTop=2px gives left 10, top 2, right 10, bottom
        // 10.
        for (int i = 0; i < insetsAttrIds.length; i++) {
            insetsAttrIds[i] = ta.getDimensionPixelSize(insetsAttrIds[i], defaultInset);
        }

        Drawable inset =
            DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Inset_insetDrawable);
        ta.recycle();
        return new InsetDrawable(inset, insetsAttrIds[0], insetsAttrIds[1], insetsAttrIds[2], insetsAttrIds[3]);
    }

    public static class Builder {
        private Drawable childDrawable;
        private int insetLeft = 0;
        private int insetTop = 0;
        private int insetRight = 0;
        private int insetBottom = 0;

        private Builder() {
            //do nothing
        }

        /**
         * Each call makes a new InsetDrawable from the current fields; sides never set stay at 0.
         */
        public InsetDrawable build() {
            return new InsetDrawable(childDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }

        public Builder insetBottom(int insetBottom) {
            this.insetBottom = insetBottom;
            return this;
        }

        public Builder insetDrawable(@ColorInt int color) {
            return insetDrawable(new ColorDrawable(color));
        }

        public Builder insetDrawable(Drawable drawable) {
            childDrawable = drawable;
            return this;
        }

        public Builder insetLeft(int insetLeft) {
            this.insetLeft = insetLeft;
            return this;
        }

        public Builder insetRight(int insetRight) {
            this.insetRight = insetRight;
            return this;
        }

        /**
         * Overwrites all four sides, so a later insetLeft() or similar call changes just that side
         * while the others keep this size.
         */
        public Builder insetSize(int size) {
            insetLeft = size;
            insetTop = size;
            insetRight = size;
            insetBottom = size;
            return this;
        }

        public Builder insetTop(int insetTop) {
            this.insetTop = insetTop;
            return this;
        }
    }
}
