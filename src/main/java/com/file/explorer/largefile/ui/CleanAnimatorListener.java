/*
 * Ties a large-file clean screen to a Lottie animation's lifecycle: at start it begins the clean
 * task if the fragment reports a positive total size, and at end it either schedules the result
 * view or starts a looping animation. Listeners are detached on cancel and on end, so they get no
 * further callbacks.
 */
package com.file.explorer.largefile.ui;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.airbnb.lottie.LottieAnimationView;

public final class CleanAnimatorListener extends AnimatorListenerAdapter {

    final LottieAnimationView animationView;
    final LargeFileCleanFragment cleanFragment;

    CleanAnimatorListener(LottieAnimationView animationView, LargeFileCleanFragment cleanFragment) {
        this.animationView = animationView;
        this.cleanFragment = cleanFragment;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.OooO0o(animation, "animation");
        // A zero or negative total means there is nothing to clean, so no task is started and the
        // animation simply plays out.
        if (LargeFileCleanFragment.getTotalSize(cleanFragment) > 0) {
            LargeFileCleanFragment.startCleanTaskOnStart(cleanFragment);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.OooO0o(animation, "animation");
        animationView.removeAllAnimatorListeners();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.OooO0o(animation, "animation");
        // Detaching before the branch means any later run of this view no longer calls back here.
        animationView.removeAllAnimatorListeners();
        // The size is read again at the end, so a total that is zero or less by now leads to the
        // result instead of the loop.
        if (LargeFileCleanFragment.getTotalSize(cleanFragment) <= 0) {
            LargeFileCleanFragment.scheduleShowResult(cleanFragment);
        } else {
            LargeFileCleanFragment.startLoopAnimation(cleanFragment);
        }
    }
}
