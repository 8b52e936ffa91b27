/*
 * Callback that receives a loaded resource of type R together with a DrawableTarget, through which
 * a drawable can be set or the current one read.
 */
package galbetor;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface ResourceListener<R> {
    /**
     * drawable target to set a drawable
     */
    interface DrawableTarget {
        /**
         * the method to set a drawable
         *
         * @param drawable drawable to set
         */
        void setDrawable(Drawable drawable);

        /**
         * the method to get the existing drawable
         *
         * @return the existing drawable, if any
         */
        @Nullable
        Drawable getDrawable();
    }

    /**
     * The meaning of the boolean result is defined by implementers.
     */
    public abstract boolean onResourceReady(R resource, DrawableTarget target);
}
