/*
 * Holds the fragment and its animation view for the intro segment. Both callbacks read the
 * fragment's totalSize to pick the clean path or the direct-result path.
 */
package com.file.explorer.largefile.ui;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Drives the intro animation: starts cleaning when it begins and, once it ends,
 * either shows the result directly or switches to the looping phase.
 */
public final class ResultAnimatorListener extends AnimatorListenerAdapter {
    final LottieAnimationView animationView;
    final LargeFileCleanFragment fragment;

    ResultAnimatorListener(LottieAnimationView animationView, LargeFileCleanFragment fragment) {
        this.animationView = animationView;
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // The task starts when the intro starts, so cleaning overlaps the animation.
        if (fragment.totalSize > 0L) {
            fragment.startCleanTask();
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Cleared first so this listener cannot react to the next segment, which the fragment then
        // starts on the same view.
        animationView.removeAllAnimatorListeners();
        if (fragment.totalSize <= 0L) {
            fragment.scheduleShowResult();
        } else {
            fragment.playLoopAnimation();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        animationView.removeAllAnimatorListeners();
    }
}
