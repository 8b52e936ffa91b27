/*
 * Two-phase view transition driven by ValueAnimators that run from 0 to 1. init must be called
 * before startTransition to set the views, density, width, direction and interpolator. The first
 * phase passes progress to setAnimationProgress. When it ends, onTransitionStart runs and a second
 * phase begins after a 400 ms delay, passing progress to applyProgress and ending in
 * onTransitionEnd. A single animator field holds the current phase and is replaced when the second
 * phase starts.
 */
package galbetor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.android.launcher3.PagedView;

public abstract class ViewTransition {
    View fromView;
    View toView;
    private Interpolator interpolator;
    float density;
    /**
     * Width is captured in init, so a view that is not laid out yet gives 0.
     */
    int viewWidth;
    /**
     * This class only stores reverse; subclasses read it to pick a direction.
     */
    boolean reverse;
    private ValueAnimator animator;

    // Implemented by subclasses. Provides the transition effect.
    protected abstract void applyProgress(float progress);

    // Implemented by the subclasses. Called when the first phase ends, before the delayed second phase.
    public abstract void onTransitionStart();

    // Implemented by the subclasses. The effect is finished.
    public abstract void onTransitionEnd();

    public abstract void setAnimationProgress(float progress);

    public void init(Context context, View fromView, View toView, boolean reverse, boolean showGrid) {
        this.fromView = fromView;
        this.toView = toView;
        // Density comes from the context passed in, unlike the system-wide value.
        this.density = context.getResources().getDisplayMetrics().density;
        this.viewWidth = fromView.getWidth();
        if(showGrid) {
            // Both phases share this interpolator: an overshoot with tension 1.7 for the grid
            // case, otherwise the launcher's scroll interpolator.
            interpolator = new OvershootInterpolator(1.7f);
        } else {
            interpolator = new PagedView.ScrollInterpolator();
        }
        this.reverse = reverse;
    }

    public void startTransition(final int duration) {
        // fromView is shown right away; toView is shown only once the animator actually starts.
        fromView.setVisibility(View.VISIBLE);
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        animator.setDuration((long)duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setAnimationProgress((float)animation.getAnimatedValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                toView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // onTransitionStart runs before the second animator is built, so subclasses can
                // prepare views for applyProgress.
                onTransitionStart();
                startEnterAnimation(duration);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public void startTransitionByName(String speed) {
        startTransition(parseDuration(speed));
    }

    private void startEnterAnimation(int duration) {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        animator.setDuration((long)duration);
        // The delay separates the two phases, so the total time is twice the duration plus 400 ms.
        animator.setStartDelay(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onTransitionEnd();
            }
        });
        animator.start();
    }

    private int parseDuration(String speed) {
        // null or empty gives 750 ms. For example, SLOWER maps to 1200, and any unknown or
        // lower-case name falls back to 750.
        if (TextUtils.isEmpty(speed)) {
            return 750;
        }
        switch (speed) {
            case "SLOW":
                return 800;
            case "NORMAL":
                return 600;
            case "FAST":
                return 300;
            case "SLOWER":
                return 1200;
            case "FASTER":
                return 100;
            default:
                return 750;
        }
    }

}
