/*
 * Drives the large-file clean screen from a Lottie animation's lifecycle. When the animation
 * starts with a positive total size, it starts the fragment's clean task. When it ends, it either
 * schedules the result (total size zero or less) or plays the loop animation. Cancel and end both
 * detach every listener from the view.
 */
package com.file.explorer.largefile.ui;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

public final class ProgressListener
extends AnimatorListenerAdapter {
    final LottieAnimationView animationView;
    final LargeFileCleanFragment fragment;

    ProgressListener(LottieAnimationView animationView, LargeFileCleanFragment largeFileCleanFragment) {
        this.animationView = animationView;
        this.fragment = largeFileCleanFragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // Detaches this and any other listener, so no later callbacks from this view reach the
        // fragment.
        this.animationView.removeAllAnimatorListeners();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        this.animationView.removeAllAnimatorListeners();
        // Example: total size 0 schedules the result; any positive size plays the loop instead.
        if (LargeFileCleanFragment.access$getTotalSize$p(this.fragment) <= 0L) {
            LargeFileCleanFragment.access$scheduleResult(this.fragment);
            return;
        }
        LargeFileCleanFragment.access$playLoopAnimation(this.fragment);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // With total size 0 no clean task starts, matching the result path taken at the end.
        if (LargeFileCleanFragment.access$getTotalSize$p(this.fragment) > 0L) {
            LargeFileCleanFragment.access$startCleanTask(this.fragment);
        }
    }
}
