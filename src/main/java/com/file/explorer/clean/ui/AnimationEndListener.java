/*
 * Listens for the end of one row's slide-out animation. Only the listener for the last of count
 * rows acts: it opens the clean result with its stored size, or, while the fragment's
 * isAdShowing() is true, leaves that size in scannedSize instead.
 */
package com.file.explorer.clean.ui;

import android.animation.Animator;

class AnimationEndListener implements Animator.AnimatorListener {

    final ScanFragment fragment;
    final int index;
    final int count;
    final long size;

    AnimationEndListener(ScanFragment fragment, int index, int count, long size) {
        this.fragment = fragment;
        this.index = index;
        this.count = count;
        this.size = size;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (index == count - 1) {
            if (!fragment.isAdShowing()) {
                fragment.showCleanResult(size, fragment.getFileCount());
                return;
            }
            fragment.scannedSize = size;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
