/*
 * Animates from the drawable a DrawableHolder currently shows to a new one. It stacks both in a
 * TransitionDrawable, starts it for the stored duration in milliseconds, installs it on the holder
 * and always reports success.
 */
package galbetor;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements DrawableTarget {
    private final int duration;
    private final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean bindDrawable(Object data, DrawableHolder target) {
        return transition((Drawable) data, target);
    }

    public boolean transition(Drawable current, DrawableHolder adapter) {
        Drawable previous = adapter.getDrawable2();

        // Without a previous drawable, fade in from a transparent one.
        if (previous == null) {
            previous = new ColorDrawable(0 /* transparent */);
        }

        TransitionDrawable transitionDrawable =
                new TransitionDrawable(new Drawable[]{previous, current});
        // With cross fade enabled the old layer fades out while the new one fades in; otherwise
        // the old layer stays opaque underneath.
        transitionDrawable.setCrossFadeEnabled(crossFade);
        transitionDrawable.startTransition(duration);

        adapter.setDrawable(transitionDrawable);

        return true;
    }
}
