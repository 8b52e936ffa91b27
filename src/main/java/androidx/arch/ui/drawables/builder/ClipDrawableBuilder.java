/*
 * Makes a ClipDrawable, which shows only part of a child drawable according to its level, from XML
 * attributes or from a Builder. Both paths default to start gravity, horizontal clipping and level
 * 10000, and both set the level after construction because the ClipDrawable constructor takes no
 * level.
 */
package androidx.arch.ui.drawables.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.arch.ui.drawables.R;
import androidx.arch.ui.drawables.xml.DrawableClient;

public final class ClipDrawableBuilder {

    /**
     * Orientation constant.
     */
    public static final int HORIZONTAL = 1;
    /**
     * Orientation constant.
     */
    public static final int VERTICAL = 2;

    /**
     * Marker annotation for parameters that take HORIZONTAL or VERTICAL.
     */
    public @interface ClipOrientation {
    }

    private ClipDrawableBuilder() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Resolves the child through DrawableClient, reads gravity, orientation and level with
     * defaults, and recycles the TypedArray before returning.
     */
    public static ClipDrawable newClip(final Context context, final AttributeSet attributeSet) {
        final TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.Clip);
        Drawable clipDrawable =
            DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Clip_clipDrawable);
        int clipGravity = ta.getInt(R.styleable.Clip_clipGravity, Gravity.START);
        int clipOrientation = ta.getInt(R.styleable.Clip_clipOrientation, HORIZONTAL);
        final ClipDrawable clip = new ClipDrawable(clipDrawable, clipGravity, clipOrientation);
        // Level 10000 shows the whole child and 0 hides it; for example, clipLevel=5000 with
        // horizontal orientation shows half the width, starting from the gravity edge.
        clip.setLevel(ta.getInt(R.styleable.Clip_clipLevel, 10000));
        ta.recycle();
        return clip;
    }

    public static class Builder {
        private static final int MAX_LEVEL = 10000;
        private Drawable childDrawable;
        private int level = 10000;
        private int gravity = Gravity.START;
        private int orientation = HORIZONTAL;

        private Builder() {
            //do nothing
        }

        /**
         * Each call builds a new ClipDrawable from the current field values, so one Builder can
         * yield several independent drawables.
         */
        public ClipDrawable build() {
            ClipDrawable clipDrawable = new ClipDrawable(childDrawable, gravity, orientation);
            clipDrawable.setLevel(level);
            return clipDrawable;
        }

        public Builder childDrawable(@ColorInt int color) {
            return childDrawable(new ColorDrawable(color));
        }

        public Builder childDrawable(Drawable drawable) {
            childDrawable = drawable;
            return this;
        }

        public Builder gravity(@DrawableGravity int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder level(int level) {
            // Only 0 to 10000 inclusive is accepted; 10001 or -1 throws IllegalArgumentException
            // and leaves the previous level in place.
            if (level < 0 || level > 10000) {
                throw new IllegalArgumentException("The level value from 0 (minimum) to 10000 (maximum).");
            }
            this.level = level;
            return this;
        }

        public Builder orientation(@ClipOrientation int orientation) {
            this.orientation = orientation;
            return this;
        }
    }
}
