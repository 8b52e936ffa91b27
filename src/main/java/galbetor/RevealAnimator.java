/*
 * Runs a two-phase animation over a content view and a target view and reports progress to
 * subclass hooks. init must come first, because it stores the views and picks the interpolator
 * that show reads. show makes the content view visible and animates 0 to 1 through onHideProgress.
 * When that ends it calls onRevealEnd and chains runAnimator, which waits 400 ms and animates 0 to
 * 1 through onRevealProgress before calling onHideEnd. Both phases use the same duration and keep
 * their animator in one shared field.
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

public abstract class RevealAnimator {

    int width;
    float density;
    boolean visibleFlag;

    View targetView;
    View contentView;
    private ValueAnimator animator;
    private Interpolator interpolator;

    public abstract void onHideEnd();

    public abstract void onRevealEnd();

    public abstract void onHideProgress(float value);

    protected abstract void onRevealProgress(float value);

    /**
     * Matching is case-sensitive, and null, empty or unknown text gives 750 ms. The isEmpty check
     * keeps a null out of the string switch, which would throw on it; for example "SLOW" gives 800
     * ms.
     */
    private int speedToDuration(String speed) {
        if (TextUtils.isEmpty(speed)) {
            return 750;
        }
        switch (speed) {
            case "FASTER":
                return 100;
            case "FAST":
                return 300;
            case "SLOW":
                return 800;
            case "SLOWER":
                return 1200;
            case "NORMAL":
                return 600;
        }
        return 750;
    }

    /**
     * Total run time is twice the duration plus the 400 ms delay, so "FAST" gives 300 + 400 + 300
     * = 1000 ms.
     */
    public void showWithSpeed(String speed) {
        int duration = speedToDuration(speed);
        show(duration);
    }

    public void init(Context context, View contentView, View targetView, boolean initVisibleFlag,
            boolean overshoot) {
        this.contentView = contentView;
        this.targetView = targetView;
        this.density = context.getResources().getDisplayMetrics().density;
        // getWidth returns 0 if the content view has not been laid out yet, so the stored width
        // depends on when init is called.
        this.width = contentView.getWidth();
        if (overshoot) {
            this.interpolator = new OvershootInterpolator(1.7f);
        } else {
            this.interpolator = new PagedView.ScrollInterpolator();
        }
        this.visibleFlag = initVisibleFlag;
    }

    public void show(final int duration) {
        contentView.setVisibility(View.VISIBLE);
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = (Float) animation.getAnimatedValue();
                onHideProgress(animatorValue);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {

            public void onAnimationStart(Animator animation) {
                // The target view becomes visible only once the first phase actually starts.
                targetView.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animator animation) {
            }

            // Android also calls onAnimationEnd after a cancel, so cancelling this phase still
            // starts the second one.
            public void onAnimationEnd(Animator animation) {
                onRevealEnd();
                runAnimator(duration);
            }

            public void onAnimationCancel(Animator animation) {
            }
        });
        animator.start();
    }

    private void runAnimator(int duration) {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        // The second phase waits 400 ms after the first ends before its first update.
        animator.setStartDelay(400);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = (Float) animation.getAnimatedValue();
                onRevealProgress(animatorValue);
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                onHideEnd();
            }
        });
        animator.start();
    }
}
