/*
 * Shows load states in an ImageView and plays the loaded resource when it is an Animatable. Load
 * start, failure and clear each pass null to the subclass's setResource, drop the remembered
 * Animatable and show the given drawable. A ready resource is offered first to the optional
 * DrawableTarget, and setResource gets it only when that target declines. The Animatable kept in
 * the one field is started or stopped again by onStart and onStop.
 */
package galbetor;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class AnimatableImageViewTarget extends ViewTargetBase implements DrawableTarget.DrawableHolder {
    private Animatable animatable;

    public AnimatableImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * A reference is kept only for an Animatable, so a null or static resource clears it and later
     * onStart or onStop calls then do nothing.
     */
    private void startAnimatable(Object o) {
        if (o instanceof Animatable) {
            animatable = (Animatable) o;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    private void setResourceAndAnimate(Object o) {
        setResource(o);
        startAnimatable(o);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
        setResourceAndAnimate(null);
        setDrawable(drawable);
    }

    @Override
    public Drawable getDrawable2() {
        return ((ImageView) view).getDrawable();
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
        // The running animation is stopped here because the next call replaces the only reference
        // to it with null.
        if (this.animatable != null) {
            this.animatable.stop();
        }
        setResourceAndAnimate(null);
        setDrawable(drawable);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        ((ImageView) view).setImageDrawable(drawable);
    }

    @Override
    public void onResourceReady(Object o, DrawableTarget drawableTarget) {
        // A null DrawableTarget or a false return from bindDrawable sends the resource to
        // setResource. When bindDrawable succeeds, setResource is skipped but an Animatable
        // resource is still remembered and started.
        if (drawableTarget == null || !drawableTarget.bindDrawable(o, this)) {
            setResourceAndAnimate(o);
        } else {
            startAnimatable(o);
        }
    }

    @Override
    public void onLoadStarted(Drawable drawable) {
        super.onLoadStarted(drawable);
        setResourceAndAnimate(null);
        setDrawable(drawable);
    }

    protected abstract void setResource(Object resource);

    @Override
    public void onStart() {
        if (this.animatable != null) {
            this.animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (this.animatable != null) {
            this.animatable.stop();
        }
    }
}
