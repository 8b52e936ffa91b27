/*
 * Animator listener that makes a given mask view visible when the animation starts; the cancel,
 * end and repeat callbacks only check that the animator is non-null.
 * FloatingMenuAnimator.animateExpand attaches it to its expand animator set.
 */
package com.calculator.velrevel.soldemex.gallery.fragment;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.view.View;

public final class MaskVisibilityListener implements Animator.AnimatorListener {
   final View mask;

   public MaskVisibilityListener(View mask) {
      this.mask = mask;
   }

   @Override
   public void onAnimationCancel(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animator");
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animator");
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animator");
   }

   @Override
   public void onAnimationStart(Animator animation) {
      Intrinsics.checkNotNullParameter(animation, "animator");
      // Runs as the animation starts, so the mask is visible for the whole animation.
      this.mask.setVisibility(View.VISIBLE);
   }
}
