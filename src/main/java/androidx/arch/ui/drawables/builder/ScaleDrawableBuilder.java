/*
 * Builds ScaleDrawable instances in two ways: from XML attributes or through a fluent builder.
 * newScale reads the Scale styleable attributes and gets the inner drawable through
 * DrawableClient. It then builds the ScaleDrawable, applies the level and recycles the TypedArray.
 * The Builder starts from the same defaults as the XML path, so both routes give the same drawable
 * when nothing is set.
 */
package androidx.arch.ui.drawables.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.arch.ui.drawables.R;
import androidx.arch.ui.drawables.xml.DrawableClient;

public final class ScaleDrawableBuilder {

    private ScaleDrawableBuilder() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static ScaleDrawable newScale(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.Scale);

        Drawable drawable = DrawableClient.getDrawable(context, attributes, attributeSet, R.styleable.Scale_scaleDrawable);
        @DrawableGravity
        int gravity = attributes.getInt(R.styleable.Scale_scaleGravity, Gravity.START);
        // A default of -1 leaves this axis unscaled, which is how ScaleDrawable reads a negative
        // scale; the same holds for the height below.
        float scaleWidth = attributes.getFloat(R.styleable.Scale_scaleWidth, -1f);
        float scaleHeight = attributes.getFloat(R.styleable.Scale_scaleHeight, -1f);
        ScaleDrawable scaleDrawable = new ScaleDrawable(drawable, gravity, scaleWidth, scaleHeight);
        // The default level of 1 keeps the drawable visible, since a ScaleDrawable at level 0
        // draws nothing; levels run up to 10000.
        int level = attributes.getInt(R.styleable.Scale_scaleLevel, 1);
        scaleDrawable.setLevel(level);
        // Recycled only after every attribute has been read, because the TypedArray must not be
        // used once recycled.
        attributes.recycle();
        return scaleDrawable;
    }

    public static class Builder {

        private Drawable drawable;
        @DrawableGravity
        private int scaleGravity = Gravity.START;
        private float scaleWidth = -1f;
        private float scaleHeight = -1f;
        private int scaleLevel = 1;

        private Builder() {
        }

        public ScaleDrawable build() {
            ScaleDrawable scaleDrawable = new ScaleDrawable(drawable, scaleGravity, scaleWidth, scaleHeight);
            // The constructor takes no level, so it is set afterwards; otherwise the drawable
            // would stay at level 0.
            scaleDrawable.setLevel(scaleLevel);
            return scaleDrawable;
        }

        /**
         * Drawable to set the level and gravity on.
         *
         * @param color may be a hex value in the form of 0xAARRGGBB.
         */
        public Builder drawable(@ColorInt int color) {
            // The color is wrapped in a ColorDrawable, so 0x80FF0000 gives half-transparent red as
            // the scaled content.
            return drawable(new ColorDrawable(color));
        }

        /**
         * Drawable to set the level and gravity on.
         */
        public Builder drawable(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        /**
         * Gravity used to position the drawable within the parent container.
         */
        public Builder scaleGravity(@DrawableGravity int scaleGravity) {
            this.scaleGravity = scaleGravity;
            return this;
        }

        /**
         * Scale amount of the height between 0 and 1.
         */
        public Builder scaleHeight(float scaleHeight) {
            this.scaleHeight = scaleHeight;
            return this;
        }

        /**
         * Controls the drawable's level. The default value is 1.
         */
        public Builder scaleLevel(int level) {
            this.scaleLevel = level;
            return this;
        }

        /**
         * Scale amount of the width between 0 and 1.
         */
        public Builder scaleWidth(float scaleWidth) {
            this.scaleWidth = scaleWidth;
            return this;
        }
    }
}
