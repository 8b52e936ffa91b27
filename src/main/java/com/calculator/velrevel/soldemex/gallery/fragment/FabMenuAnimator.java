package com.calculator.velrevel.soldemex.gallery.fragment;

import galbetor.ClickAdController;
import galbetor.LateStartInterpolator;
import galbetor.MediaUtils2;
import galbetor.ReservedSlot80;
import galbetor.StatusBarKt;
import kotlin.Unit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.view.ViewGroupKt;

/**
 * Animates the floating add button and its menu in and out, and switches the
 * status bar color while the menu is shown.
 */
public final class FabMenuAnimator implements ClickAdController {

    /**
     * Collects options for create; colorRes keeps its preset resource id unless setColorRes is
     * called.
     */
    public static final class Builder {
        @ColorRes
        private int colorRes = 2131100139;

        public final FabMenuAnimator build() {
            return new FabMenuAnimator(colorRes);
        }

        public final void setColorRes(@ColorRes int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(ReservedSlot80 marker) {
            this();
        }

        /**
         * Runs block on a fresh Builder and then builds, so changes made to the builder after this
         * returns have no effect.
         */
        public final ClickAdController create(kotlin.jvm.functions.Function1<? super Builder, kotlin.Unit> block) {
            Builder builder = new Builder();
            block.invoke(builder);
            return builder.build();
        }

    }


    public static final Companion companion = new Companion(null);


    /**
     * @param colorRes The status bar color applied once the menu is hidden.
     */
    public FabMenuAnimator(@ColorRes int colorRes) {
        this.colorRes = colorRes;
    }

    /** The status bar color applied once the menu is hidden. */
    @ColorRes
    private final int colorRes;

    /** Internal state indicating whether the menu is currently expanded (visible). */
    private boolean expanded = false;

    /** The add button last passed to clickAdd, reset when the menu is hidden at once. */
    private View lastAddBtn;

    /**
     * Toggles the expansion state of the menu.
     *
     * <p>If the menu is collapsed, it animates to show; otherwise, it animates to hide.</p>
     *
     * @param activity     The current activity used to update the status bar color.
     * @param mask         The background mask view.
     * @param viewToShow   The container view that holds the expanded menu.
     * @param addBtn       The FAB (Floating Action Button) to rotate (plus to cross).
     * @param animated     Passed on to the hide animation, which does not use it.
     * @param onHideCallback Callback invoked after the menu is fully hidden.
     */
    @Override
    public void clickAdd(Activity activity, View addBtn, View mask, View viewToShow, boolean animated, kotlin.jvm.functions.Function0<kotlin.Unit> onHideCallback) {
        lastAddBtn = addBtn;
        // The rotation decides the direction, not expanded. The cast truncates, so 0.7 degrees
        // still counts as hidden, while -3.2 from the hide overshoot counts as shown.
        if ((int) addBtn.getRotation() == 0) {    // the add button is not rotated, so the menu is hidden
            expanded = true;
            animateShow(activity, mask, viewToShow, addBtn);
        } else {
            // When viewToShow is not a ViewGroup, this returns without hiding anything or invoking
            // onHideCallback, yet expanded still becomes false.
            animateHide(activity, mask, viewToShow, animated, addBtn, onHideCallback);
            // Cleared as soon as the hide starts, so isShowing is false during the 300ms in which
            // the views are still visible.
            expanded = false;
        }
    }

    /**
     * Hides at once with no animation. Clears expanded and resets the last add button's rotation,
     * so after a direct call the next clickAdd sees 0 degrees and runs the show.
     * onHideCallback must be non-null.
     */
    @Override
    public void hideMaskNow(Activity activity, View mask, View viewToShow, kotlin.jvm.functions.Function0<kotlin.Unit> onHideCallback) {
        mask.setVisibility(View.GONE);
        viewToShow.setVisibility(View.GONE);
        expanded = false;
        if (lastAddBtn != null) {
            lastAddBtn.setRotation(0f);
        }
        if (activity != null) {
            // update the status bar color
            StatusBarKt.setStatusBarColor2(activity, colorRes);
        }
        onHideCallback.invoke();
    }

    @Override
    public boolean isShowing() {
        return expanded;
    }

    /**
     * Animates the menu appearing.
     *
     * <p>Shows the mask and the container, updates the status bar color, then runs together over 300ms:</p>
     * <ul>
     *   <li>Rotates the FAB by 45 degrees to suggest closing.</li>
     *   <li>Fades the container's first child from 0 to 1 alpha.</li>
     *   <li>Fades the menu container in and slides it up from an 80dp offset.</li>
     * </ul>
     *
     * @param activity  The current activity used to update the status bar color.
     * @param mask      The mask view (background overlay).
     * @param viewToShow The container holding the menu.
     * @param addBtn    The floating action button to rotate.
     */
    public void animateShow(Activity activity, View mask, View viewToShow, View addBtn) {
        // These run even when viewToShow is not a ViewGroup. Nothing animates then and the
        // rotation stays 0, so the next clickAdd shows again.
        mask.setVisibility(View.VISIBLE);
        viewToShow.setVisibility(View.VISIBLE);
        if (activity != null) {
            // update the status bar color
            StatusBarKt.setStatusBarColor2(activity, 2131099795);
        }

        if (viewToShow instanceof ViewGroup) {
            ViewGroup rootView = (ViewGroup) viewToShow;
            // Child 1 is the menu and child 0 is the faded view, so the container needs at least
            // two children or get throws.
            View menuContainer = ViewGroupKt.get(rootView, 1);
            menuContainer.setVisibility(View.VISIBLE);

            // The tension of 4 swings past 45 before settling. The final 45 is what clickAdd reads
            // as shown.
            ObjectAnimator maskAnimation1 = ObjectAnimator.ofFloat(addBtn, "rotation", 0f, 45f);
            maskAnimation1.setInterpolator(new OvershootInterpolator(4f));
            maskAnimation1.setDuration(300);

            View maskView = ViewGroupKt.get(rootView, 0);
            maskView.setVisibility(View.VISIBLE);

            ObjectAnimator maskAlphaAnim = ObjectAnimator.ofFloat(maskView, "alpha", 0f, 1f);
            maskAlphaAnim.setInterpolator(new LateStartInterpolator());
            maskAlphaAnim.setDuration(300);

            ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(menuContainer, "alpha", 0f, 1f);
            alphaAnimation.setDuration(300);

            // This is the same 80dp as in animateHide, so the menu slides up from exactly where
            // the hide leaves it.
            float offsetPx = MediaUtils2.dpToPxFloat(80);
            ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(menuContainer, "translationY", offsetPx, 0f);
            translationAnimation.setInterpolator(new OvershootInterpolator());
            translationAnimation.setDuration(300);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(maskAnimation1, maskAlphaAnim, alphaAnimation, translationAnimation);
            animatorSet.addListener(new ShowOnStartListener(mask));
            animatorSet.start();
        }
    }

    /**
     * Animates the menu hiding.
     *
     * <p>Runs together over 300ms, then hides the mask and the container:</p>
     * <ul>
     *   <li>Rotates the FAB back to 0 degrees.</li>
     *   <li>Fades the container's first child from 1 to 0 alpha.</li>
     *   <li>Fades the menu container out and slides it down by 80dp.</li>
     * </ul>
     *
     * @param activity  The current activity used to update the status bar color.
     * @param mask      The mask view (background overlay).
     * @param viewToShow The container holding the menu.
     * @param animated  Not used by this animation.
     * @param addBtn    The floating action button to rotate.
     * @param onHideCallback Callback invoked after the menu is fully hidden.
     */
    public void animateHide(Activity activity, View mask, View viewToShow, boolean animated, View addBtn, kotlin.jvm.functions.Function0<kotlin.Unit> onHideCallback) {
        if (!(viewToShow instanceof ViewGroup)) return;

        ViewGroup rootView = (ViewGroup) viewToShow;
        View menuContainer = ViewGroupKt.get(rootView, 1);

        // Starts from 45 whatever the current angle is, so a hide begun mid-show jumps to 45
        // first.
        ObjectAnimator maskAnimation1 = ObjectAnimator.ofFloat(addBtn, "rotation", 45f, 0f);
        maskAnimation1.setInterpolator(new OvershootInterpolator(4f));
        maskAnimation1.setDuration(300);

        View maskView = ViewGroupKt.get(rootView, 0);

        ObjectAnimator maskAlphaAnim = ObjectAnimator.ofFloat(maskView, "alpha", 1f, 0f);
        maskAlphaAnim.setInterpolator(new LateStartInterpolator());
        maskAlphaAnim.setDuration(300);

        ObjectAnimator alphaAnimation = ObjectAnimator.ofFloat(menuContainer, "alpha", 1f, 0f);
        alphaAnimation.setDuration(300);

        float offsetPx = MediaUtils2.dpToPxFloat(80);
        ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(menuContainer, "translationY", 0f, offsetPx);
        translationAnimation.setInterpolator(new AnticipateInterpolator());
        translationAnimation.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(maskAnimation1, maskAlphaAnim, alphaAnimation, translationAnimation);
        // Only the end callback acts. A cancelled set still reaches onAnimationEnd, so the views
        // are hidden and the status bar color is restored either way.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animator) {}
            @Override
            public void onAnimationEnd(@NonNull Animator animator) {
                // Alpha and translation stay at their end values. The next animateShow sets them
                // again from explicit start values.
                hideMaskNow(activity, mask, viewToShow, onHideCallback);
            }
            @Override
            public void onAnimationCancel(@NonNull Animator animator) {}
            @Override
            public void onAnimationRepeat(@NonNull Animator animator) {}
        });
        animatorSet.start();
    }
}
