/*
 * Drives a floating add menu. toggleMenu reads the add button's rotation to choose between
 * animateExpand and animateCollapse, and the expanded flag records that choice for isExpanded.
 * Expanding shows the mask and menu and switches the status bar color, then rotates the button to
 * 45 degrees while fading in and sliding up the menu's two children. Collapsing runs the reverse
 * animations and, when they end, calls hideMenu. hideMenu hides the views, restores the
 * constructor's status bar color and runs the caller's callback. Instances come from the Companion
 * factory, which fills a Builder.
 */
package com.calculator.velrevel.soldemex.gallery.fragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import galbetor.FileDeleteUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.LateStartInterpolator;
import galbetor.MenuController;
import galbetor.StatusBarColorHelper;
import kotlin.Unit;
import galbetor.ValueCallback2;
import galbetor.ValueProvider2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.ColorRes;
import androidx.core.view.ViewGroupKt;

public final class FloatingMenuAnimator implements MenuController {
   /**
    * Shared factory instance; the null argument only selects the public constructor of
    * FloatingMenuFactory, which delegates to the private one.
    */
   public static final FloatingMenuAnimator.FloatingMenuFactory Companion = new FloatingMenuAnimator.FloatingMenuFactory(null);
   /**
    * Set true as soon as an expand starts, and false right after a collapse is started or when
    * hideMenu runs, so it changes before the animations finish.
    */
   private boolean expanded;
   /**
    * Color handed to StatusBarColorHelper each time the menu is hidden; it comes from
    * Builder.colorRes.
    */
   private final int statusBarColor;

   public FloatingMenuAnimator(int statusBarColor) {
      this.statusBarColor = statusBarColor;
   }

   /**
    * activity may be null; the other arguments are checked non-null, and a failed check throws
    * before any view or flag changes.
    */
   @Override
   public void toggleMenu(final Activity activity, View addBtn, final View mask, final View viewToShow, boolean animated, final ValueProvider2<Unit> onHideCallback) {
      Intrinsics.checkNotNullParameter(addBtn, "addBtn");
      Intrinsics.checkNotNullParameter(mask, "mask");
      Intrinsics.checkNotNullParameter(viewToShow, "viewToShow");
      Intrinsics.checkNotNullParameter(onHideCallback, "onHideCallback");
      // An unrotated add button means the menu is currently collapsed
      if ((int)addBtn.getRotation() == 0) {
         // The cast truncates toward zero, so a leftover rotation of 0.7 also counts as collapsed
         // and starts an expand.
         this.expanded = true;
         this.animateExpand(activity, mask, viewToShow, addBtn);
      } else {
         // Any rotation of at least one whole degree collapses, such as the 45 left by
         // animateExpand.
         this.animateCollapse(activity, mask, viewToShow, animated, addBtn, onHideCallback);
         this.expanded = false;
      }

   }

   @Override
   public void hideMenu(Activity activity, View mask, View viewToShow, ValueProvider2<Unit> onHideCallback) {
      Intrinsics.checkNotNullParameter(mask, "mask");
      Intrinsics.checkNotNullParameter(viewToShow, "viewToShow");
      Intrinsics.checkNotNullParameter(onHideCallback, "onHideCallback");
      // 8 is View.GONE; hiding is immediate with no animation, so calling this directly skips the
      // collapse animation.
      mask.setVisibility(8);
      viewToShow.setVisibility(8);
      this.expanded = false;
      if (activity != null) {
         // Restores the color given at construction, undoing the fixed color applied in
         // animateExpand.
         StatusBarColorHelper.applyStatusBarColor(activity, this.statusBarColor);
      }

      // The callback runs last, after the views are gone and the flag is cleared.
      onHideCallback.invoke();
   }

   @Override
   public boolean isExpanded() {
      return this.expanded;
   }

   /**
    * Precondition: viewToShow is a ViewGroup whose child 0 is a background and child 1 the
    * content; for any other view this method does nothing.
    */
   public void animateCollapse(final Activity activity, final View mask, final View viewToShow, boolean animated, View addBtn, final ValueProvider2<Unit> onHideCallback) {
      Intrinsics.checkNotNullParameter(mask, "mask");
      Intrinsics.checkNotNullParameter(viewToShow, "viewToShow");
      Intrinsics.checkNotNullParameter(addBtn, "addBtn");
      Intrinsics.checkNotNullParameter(onHideCallback, "onHideCallback");
      if (viewToShow instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)viewToShow;
         // ViewGroupKt.get throws IndexOutOfBoundsException when the group has fewer than two
         // children.
         View content = ViewGroupKt.get(group, 1);
         // Reverses the expand rotation, going from 45 to 0 degrees with a strong overshoot of
         // tension 4.
         ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(addBtn, "rotation", new float[]{45.0F, 0.0F});
         rotateAnimator.setInterpolator(new OvershootInterpolator(4.0F));
         rotateAnimator.setDuration(300L);
         ObjectAnimator backgroundFadeAnimator = ObjectAnimator.ofFloat(ViewGroupKt.get(group, 0), "alpha", new float[]{1.0F, 0.0F});
         backgroundFadeAnimator.setInterpolator(new LateStartInterpolator());
         backgroundFadeAnimator.setDuration(300L);
         ObjectAnimator contentFadeAnimator = ObjectAnimator.ofFloat(content, "alpha", new float[]{1.0F, 0.0F});
         contentFadeAnimator.setDuration(300L);
         // The content slides down by 80 dp converted to pixels, after a brief backward pull from
         // AnticipateInterpolator.
         ObjectAnimator contentSlideAnimator = ObjectAnimator.ofFloat(content, "translationY", new float[]{0.0F, FileDeleteUtils.dpToPxFloat(80.0F)});
         contentSlideAnimator.setInterpolator(new AnticipateInterpolator());
         contentSlideAnimator.setDuration(300L);
         AnimatorSet animatorSet = new AnimatorSet();
         // All four animators run together with the same 300 ms duration, so the set ends after
         // 300 ms.
         animatorSet.playTogether(new Animator[]{rotateAnimator, backgroundFadeAnimator, contentFadeAnimator, contentSlideAnimator});
         animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
               Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
               Intrinsics.checkNotNullParameter(animator, "animator");
               // Views are hidden only here, once the fades finish; hiding them earlier would cut
               // the animation off.
               FloatingMenuAnimator.this.hideMenu(activity, mask, viewToShow, onHideCallback);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
               Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationStart(Animator animator) {
               Intrinsics.checkNotNullParameter(animator, "animator");
            }
         });
         animatorSet.start();
      }

   }

   /**
    * Shows the mask and menu before animating, so the alpha animations start from 0 on visible
    * views; it needs the same two-child layout as animateCollapse.
    */
   public void animateExpand(Activity activity, View mask, View viewToShow, View addBtn) {
      Intrinsics.checkNotNullParameter(mask, "mask");
      Intrinsics.checkNotNullParameter(viewToShow, "viewToShow");
      Intrinsics.checkNotNullParameter(addBtn, "addBtn");
      mask.setVisibility(0);
      viewToShow.setVisibility(0);
      if (activity != null) {
         // A fixed color resource is applied while the menu is open; hideMenu later restores
         // statusBarColor.
         StatusBarColorHelper.applyStatusBarColor(activity, 2131099737);
      }

      if (viewToShow instanceof ViewGroup) {
         ViewGroup group = (ViewGroup)viewToShow;
         View content = ViewGroupKt.get(group, 1);
         // Children are forced visible because an invisible child would not show its alpha and
         // slide animations.
         content.setVisibility(0);
         ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(addBtn, "rotation", new float[]{0.0F, 45.0F});
         rotateAnimator.setInterpolator(new OvershootInterpolator(4.0F));
         rotateAnimator.setDuration(300L);
         View background = ViewGroupKt.get(group, 0);
         background.setVisibility(0);
         ObjectAnimator backgroundFadeAnimator = ObjectAnimator.ofFloat(background, "alpha", new float[]{0.0F, 1.0F});
         backgroundFadeAnimator.setInterpolator(new LateStartInterpolator());
         backgroundFadeAnimator.setDuration(300L);
         ObjectAnimator contentFadeAnimator = ObjectAnimator.ofFloat(content, "alpha", new float[]{0.0F, 1.0F});
         contentFadeAnimator.setDuration(300L);
         // Slides up from 80 dp below its resting place to 0, overshooting slightly before
         // settling.
         ObjectAnimator contentSlideAnimator = ObjectAnimator.ofFloat(content, "translationY", new float[]{FileDeleteUtils.dpToPxFloat(80.0F), 0.0F});
         contentSlideAnimator.setInterpolator(new OvershootInterpolator());
         contentSlideAnimator.setDuration(300L);
         AnimatorSet animatorSet = new AnimatorSet();
         animatorSet.playTogether(new Animator[]{rotateAnimator, backgroundFadeAnimator, contentFadeAnimator, contentSlideAnimator});
         // The listener only shows the mask when the set starts; nothing runs at the end, so the
         // views and flag stay as set above.
         animatorSet.addListener(new MaskVisibilityListener(mask));
         animatorSet.start();
      }

   }

   /**
    * Mutable settings read only by build; the default colorRes is used when the factory block
    * never calls setColorRes.
    */
   public static final class Builder {
      @ColorRes
      private int colorRes = 2131100071;

      public final FloatingMenuAnimator build() {
         return new FloatingMenuAnimator(this.colorRes);
      }

      public final void setColorRes(int colorRes) {
         this.colorRes = colorRes;
      }
   }

   public static final class FloatingMenuFactory {
      private FloatingMenuFactory() {
      }

      public FloatingMenuFactory(DefaultConstructorMarker marker) {
         this();
      }

      /**
       * Runs the caller's block on a fresh Builder and then builds, so only settings made inside
       * the block apply; each call returns a new FloatingMenuAnimator with expanded false.
       */
      public final MenuController create(ValueCallback2<? super FloatingMenuAnimator.Builder, Unit> block) {
         Intrinsics.checkNotNullParameter(block, "block");
         FloatingMenuAnimator.Builder builder = new FloatingMenuAnimator.Builder();
         block.invoke(builder);
         return builder.build();
      }
   }
}
