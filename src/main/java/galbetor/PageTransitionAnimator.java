/*
 * Runs a two-stage transition between two views. init stores the views, reads viewA's width and
 * picks the interpolator; animateTo then runs a first animator that feeds applyProgress. When that
 * stage ends while still running, onStart runs and a second animator feeds onProgress after a 400
 * ms delay. When the second stage ends, onAnimationFinished hides grid lines on either view and,
 * if restoreGrid is set, replays after 500 ms. cancelAnimation clears running, which sends the
 * first animator's end callback to the finish path instead of the second stage.
 */
package galbetor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.ixrazo.launcher.settings.ui.component.CustomGridLineView;
import com.android.launcher3.PagedView;

public abstract class PageTransitionAnimator {
    int width;
    float density;
    View viewA;
    View viewB;

    private Interpolator interpolator;
    private ValueAnimator animator;
    boolean vertical;

    private boolean restoreGrid = false;
    private boolean running = false;
    /**
     * Duration of the most recent animateTo call, reused when the finish step replays.
     */
    private int pendingDuration;

    protected abstract void onProgress(float progress);

    public abstract void applyProgress(float progress);

    protected void onStart() {
    }

    protected void onAnimationFinished() {
        if (viewA instanceof CustomGridLineView) {
            ((CustomGridLineView) viewA).setShowGrid(false);
        }
        if (viewB instanceof CustomGridLineView) {
            ((CustomGridLineView) viewB).setShowGrid(false);
        }
        if (restoreGrid) {
            //延迟一会儿重新播放动画
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Replays the whole two-stage sequence with the last requested duration.
                    animateTo(pendingDuration);
                }
            }, 500);
        }
        running = false;
    }

    private void startAnimation(int duration) {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        // The second stage begins 400 ms after the first ends. For example, with FAST (300 ms) the
        // whole sequence takes about 300 + 400 + 300 = 1000 ms.
        animator.setStartDelay(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                onProgress(progress);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationFinished();
            }
        });
        animator.start();
    }

    private int parseDuration(String speed) {
        // Null or empty gives the default. TextUtils.isEmpty also handles null, which a switch on
        // a null string would not.
        if (TextUtils.isEmpty(speed)) {
            return 750;
        }
        // Unknown names also keep 750 ms. For example, SLOW gives 800 and SLOWER gives 1200.
        int duration = 750;
        switch (speed) {
            case "FASTER":
                duration = 100;
                break;
            case "FAST":
                duration = 300;
                break;
            case "NORMAL":
                duration = 600;
                break;
            case "SLOW":
                duration = 1000 - 200;
                break;
            case "SLOWER":
                duration = 2000 - 800;
                break;
        }
        return duration;
    }

    /**
     * 初始化动画器，设置参数。
     *
     * @param viewA        动画变化的View
     * @param viewB        动画变化的View
     * @param vertical     是否为垂直方向
     * @param interpolator 为 true 时使用回弹插值器
     */
    public void init(View viewA, View viewB, boolean vertical, boolean interpolator) {
        this.viewA = viewA;
        this.viewB = viewB;

        DisplayMetrics systemMetrics = Resources.getSystem().getDisplayMetrics();
        this.density = systemMetrics.density;
        // Read once here, so it is zero if viewA has not been laid out yet.
        this.width = viewA.getWidth();
        if (interpolator) {
            // Overshoot with tension 1.7 lets the motion pass its target and spring back.
            this.interpolator = new OvershootInterpolator(1.7f);
        } else {
            this.interpolator = new PagedView.ScrollInterpolator();
        }
        this.vertical = vertical;
        if (vertical) {
            viewB.invalidate();
        } else {
            viewB.invalidate();
        }
    }

    public void animateTo(final int duration) {
        // Cancelling first makes the old animator's cancel and end callbacks run while running is
        // false, so they finish rather than start a second stage. Running is only set to true
        // afterwards.
        cancelAnimation();
        running = true;
        pendingDuration = duration;
        // A previous animator is cancelled above before being replaced.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float factor = (float) animation.getAnimatedValue();
                applyProgress(factor);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // viewB becomes visible only when the first stage actually starts.
                viewB.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Android calls onAnimationCancel before onAnimationEnd, so a cancelled first
                // stage arrives here with running false and finishes.
                if (running) {
                    onStart();
                    startAnimation(duration);
                } else {
                    onAnimationFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                running = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.start();
    }

    public void cancelAnimation() {
        // Only the latest animator is cancelled, which after the hand-off is the second-stage one.
        if (animator != null && animator.isStarted()) {
            animator.cancel();
        }
        running = false;
    }

    public void animateToSpeed(String speed) {
        animateTo(parseDuration(speed));
    }

}
