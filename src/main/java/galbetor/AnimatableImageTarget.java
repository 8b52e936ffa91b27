package galbetor;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 自定义图片加载后的视图处理
 * A base target for loading resources into {@link ImageView}s that supports animatable
 * resources.
 */
public abstract class AnimatableImageTarget<Z> extends CustomViewTarget<ImageView, Z>
        implements Transition.ViewAdapter {
    /**
     * Kept so onStart, onStop and onLoadCleared can control the animation of the current resource.
     */
    @Nullable
    private Animatable animatable;

    /**
     * Constructor for a imageViewTarget.
     *
     * @param view the imageView we want to wrap
     */
    public AnimatableImageTarget(ImageView view) {
        super(view);
    }


    /**
     * A null or non-animatable resource clears the reference, so onStart cannot restart an old
     * animation.
     */
    private void maybeStartAnimation(@Nullable Z resource) {
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    /**
     * The resource is set on the view before its animation starts.
     */
    private void setResourceInternal(@Nullable Z resource) {
        setResource(resource);
        maybeStartAnimation(resource);
    }


    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // Clearing the resource first drops the animatable reference before the error drawable is
        // shown.
        setResourceInternal(null);
        setDrawable(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // When the transition displays the resource itself, setResource is skipped but the
        // animation still starts.
        if (transition == null || !transition.transition(resource, this)) {
            setResourceInternal(resource);
        } else {
            maybeStartAnimation(resource);
        }
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadStarted(@Nullable Drawable placeholder) {
        super.onLoadStarted(placeholder);
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    @Nullable
    @Override
    public Drawable getDrawable2() {
        return view.getDrawable();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        super.onLoadCleared(placeholder);
        // Stopped before the reference is cleared; once cleared, nothing here could stop it.
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        setDrawable(placeholder);
    }

    /**
     * Sets the given {@link Z resource} on the view using the relevant {@link
     * ImageView} methods.
     *
     * <p>For any implementation that doesn't call through to the super method, {@link
     * #setDrawable(Drawable)} will not be called unless you call it yourself. This is also the
     * case with all of the other provided methods.
     *
     * @param resource The resource to set on the view, or {@code null} if loading was
     *                 canceled.
     */
    protected abstract void setResource(@Nullable Z resource);

    @Override
    public void onStart() {
        // Restarts only the animatable from the last resource that was set.
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
