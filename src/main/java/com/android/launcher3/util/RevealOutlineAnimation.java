package com.android.launcher3.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * An outline that a reveal animation grows or shrinks: subclasses set mOutline and mOutlineRadius
 * for a progress from 0 to 1, and the animator clips the view to that rounded rectangle while it
 * runs (the shortcut menus open and close with it).
 */
public abstract class RevealOutlineAnimation extends ViewOutlineProvider {
    protected final Rect mOutline = new Rect();
    protected float mOutlineRadius;

    /** Whether the view is lowered to no elevation while the reveal runs. */
    public abstract boolean shouldRemoveElevationDuringAnimation();

    /** Sets mOutline and mOutlineRadius for a progress from 0 (start) to 1 (end). */
    public abstract void setProgress(float progress);

    /** The opening form: from progress 0 to 1. */
    public ValueAnimator createRevealAnimator(View revealView) {
        return createRevealAnimator(revealView, false);
    }

    /**
     * An animator that clips revealView to this outline from progress 0 to 1 (1 to 0 when
     * isReversed) and gives the view its own outline and clipping back at the end.
     */
    public ValueAnimator createRevealAnimator(final View revealView, boolean isReversed) {
        ValueAnimator animator = isReversed ? ValueAnimator.ofFloat(1f, 0f) : ValueAnimator.ofFloat(0f, 1f);
        final float elevation = revealView.getElevation();
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean mWasClippedToOutline;
            private ViewOutlineProvider mOldOutlineProvider;

            @Override
            public void onAnimationStart(Animator animation) {
                mWasClippedToOutline = revealView.getClipToOutline();
                mOldOutlineProvider = revealView.getOutlineProvider();
                revealView.setOutlineProvider(RevealOutlineAnimation.this);
                revealView.setClipToOutline(true);
                if (shouldRemoveElevationDuringAnimation()) {
                    revealView.setTranslationZ(-elevation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                revealView.setOutlineProvider(mOldOutlineProvider);
                revealView.setClipToOutline(mWasClippedToOutline);
                if (shouldRemoveElevationDuringAnimation()) {
                    revealView.setTranslationZ(0);
                }
            }
        });
        animator.addUpdateListener(animation -> {
            setProgress((float) animation.getAnimatedValue());
            revealView.invalidateOutline();
        });
        return animator;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(mOutline, mOutlineRadius);
    }

    /** Copies the current outline bounds into out. */
    public void getOutline(Rect out) {
        out.set(mOutline);
    }

    public float getRadius() {
        return mOutlineRadius;
    }
}
