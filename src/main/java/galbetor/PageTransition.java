/*
 * Two-phase page transition driven by ValueAnimators that run from 0 to 1. init must be called
 * first, since it sets the views, width, density, direction and interpolator. startTransition
 * cancels any current run and animates the first phase through onTransitionUpdate. If that phase
 * ends while still running, onTransitionStart fires and a second phase begins after 400 ms,
 * feeding applyProgress and finishing in onTransitionEnd. A cancel clears isRunning, so a
 * cancelled first phase goes straight to onTransitionEnd.
 */
package galbetor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.ixrazo.launcher.settings.ui.component.CustomGridLineView;
import com.android.launcher3.PagedView;

public abstract class PageTransition {
    View fromView;
    View toView;
    private int duration;
    private Interpolator interpolator;
    float density;
    int viewWidth;
    boolean reverse;
    private boolean showGrid = false;
    private boolean isRunning = false;
    private ValueAnimator animator;

    public void init(View fromView, View toView, boolean reverse, boolean showGrid) {
        this.fromView = fromView;
        this.toView = toView;
        // Density is taken from the system resources, not from the views' context.
        this.density = Resources.getSystem().getDisplayMetrics().density;
        this.viewWidth = fromView.getWidth();
        if (showGrid) {
            // The overshoot interpolator with tension 1.7 is used when showGrid is passed,
            // otherwise the launcher's scroll interpolator; both phases use the same one.
            interpolator = new OvershootInterpolator(1.7f);
        } else {
            interpolator = new PagedView.ScrollInterpolator();
        }
        this.reverse = reverse;
        if (reverse) {
            this.toView.invalidate();
        } else {
            this.toView.invalidate();
        }
    }

    public void startTransition(final int duration) {
        // Cancelling before setting isRunning means the old animator's end callback sees false and
        // only calls onTransitionEnd, instead of starting a second enter phase.
        cancelTransition();
        isRunning = true;
        this.duration = duration;
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        animator.setDuration((long) duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PageTransition.this.onTransitionUpdate(((Float) animation.getAnimatedValue()).floatValue());
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // toView becomes visible as soon as the first phase starts, so it is drawn through
                // both phases.
                toView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator.cancel also calls onAnimationEnd after onAnimationCancel; the flag
                // tells a natural end from a cancelled one.
                if(isRunning) {
                    onTransitionStart();
                    startEnterAnimation(duration);
                }
                else
                    onTransitionEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isRunning = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    public void cancelTransition(){
        if (animator != null && animator.isStarted()) animator.cancel();
        isRunning = false;
    }

    private void startEnterAnimation(int duration) {
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setRepeatCount(0);
        animator.setInterpolator(interpolator);
        animator.setDuration((long) duration);
        // The second phase waits 400 ms after the first ends.
        animator.setStartDelay(400L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyProgress(((Float) animation.getAnimatedValue()).floatValue());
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

    public void startTransitionByName(String speed) {
        // For example, FAST gives 300 ms per phase, about 300 + 400 + 300 = 1000 ms in total.
        startTransition(parseDuration(speed));
    }

    protected abstract void applyProgress(float f);

    protected void onTransitionStart() {
    }

    protected void onTransitionEnd() {
        // Grid lines are switched off on whichever of the two views can draw them.
        if (fromView instanceof CustomGridLineView) {
            ((CustomGridLineView) fromView).setShowGrid(false);
        }
        if (toView instanceof CustomGridLineView) {
            ((CustomGridLineView) toView).setShowGrid(false);
        }
        if (showGrid) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    startTransition(duration);
                }
            }, 500);
        }
        isRunning = false;
    }

    public abstract void onTransitionUpdate(float f);

    private int parseDuration(String name) {
        // TextUtils.isEmpty also covers null, so the switch never sees null. Names are
        // case-sensitive, so fast falls through to the 750 ms default.
        if (TextUtils.isEmpty(name)) {
            return 750;
        }
        switch (name) {
            case "NORMAL":
                return 600;
            case "SLOWER":
                return 1200;
            case "FAST":
                return 300;
            case "SLOW":
                return 800;
            case "FASTER":
                return 100;
            default:
                return 750;
        }
    }
}
