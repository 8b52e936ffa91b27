/*
 * Static delegates that route a target's placeholder, error and fallback drawables to
 * DrawableTargetDefaults. Placeholder maps to notifyLoadStarted, error maps to notifyLoadFailed,
 * and fallback maps to notifyResourceReady.
 */
package galbetor;

import android.graphics.drawable.Drawable;

public interface DrawableAwareTarget extends DrawableTarget2 {
    abstract class DrawableDelegates {
        public static void setPlaceholder(DrawableAwareTarget target, Drawable drawable) {
            DrawableTargetDefaults.notifyLoadStarted(target, drawable);
        }

        public static void setError(DrawableAwareTarget target, Drawable drawable) {
            DrawableTargetDefaults.notifyLoadFailed(target, drawable);
        }

        public static void setFallback(DrawableAwareTarget target, Drawable drawable) {
            DrawableTargetDefaults.notifyResourceReady(target, drawable);
        }
    }
}
