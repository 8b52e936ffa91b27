/*
 * Drives an expand and collapse menu: a tap on an add button rotates it to 45 degrees and pops
 * each child of a container in with a scale-and-fade animation while a mask is shown, and the next
 * tap rotates it back and shrinks the children away. clickAdd picks the direction from the
 * button's current rotation and keeps the expanded flag that isShowing reports. A collapse ends in
 * hideMaskNow, triggered by the last child's hide animation, which hides mask and container,
 * restores the status bar to the theme color and invokes the caller's callback. Instances come
 * from the constructor or from Companion.create.
 */
package galbetor;

import kotlin.Unit;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.OvershootInterpolator;

import androidx.annotation.ColorRes;
import androidx.core.view.ViewGroupKt;
import androidx.core.widget.NestedScrollView;
import kotlin.Unit;

import com.calculator.velrevel.R;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingMenuAnimator implements ClickAdController {
    public static final Companion companion = new Companion(null);
    /**
     * Length in ms of each child's animation; children are offset from each other by multiples of
     * STAGGER_DELAY.
     */
    private static final long ANIMATION_DURATION = 120;
    private static final int STAGGER_DELAY = 40;
    /**
     * True from an expanding click until a collapsing click or hideMaskNow.
     */
    private boolean expanded;
    /**
     * Fractions of a child's width and height used as the scale pivot; in RTL layouts each is
     * mirrored to 1 - fraction, so X 0.8 becomes 0.2.
     */
    private final float showPivotX = 0.8f;
    private final float showPivotY = 0.5f;
    /**
     * Color resource put back on the status bar by hideMaskNow; show sets R.color.ad_black50 while
     * the menu is open.
     */
    private final int themeColorRes;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the private constructor.
         */
        public Companion(ReservedSlot80 marker) {
            this();
        }

        /**
         * Runs the block on a fresh Builder, where it may call setColorRes, and returns the built
         * animator; without that call R.color.ad_default_background applies.
         */
        public final ClickAdController create(kotlin.jvm.functions.Function1<? super Builder, kotlin.Unit> block) {
            Intrinsics.checkNotNullParameter(block, "block");
            Builder builder = new Builder();
            block.invoke(builder);
            return builder.build();
        }
    }

    public static final class Builder {
        @ColorRes
        private int colorRes = R.color.ad_default_background;

        public final FloatingMenuAnimator build() {
            return new FloatingMenuAnimator(this.colorRes);
        }

        public final void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public FloatingMenuAnimator(int themeColorRes) {
        this.themeColorRes = themeColorRes;
    }

    /**
     * Fades and shrinks child index from full size to zero about the same pivot that the show
     * animation uses. The delay is STAGGER_DELAY * index, so three children start at 0, 40 and 80
     * ms with index 0 first; immediately sets both duration and delay to 0. The child's visibility
     * is not changed here: it ends at alpha and scale 0, and the container is hidden afterwards by
     * hideMaskNow.
     */
    private static final void hideChildWithAnimation(final View viewToShow, final int index, final FloatingMenuAnimator owner, boolean immediately, final Activity activity, final View mask, final kotlin.jvm.functions.Function0<kotlin.Unit> onHideCallback) {
        Intrinsics.checkNotNullParameter(viewToShow, "$viewToShow");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(mask, "$mask");
        Intrinsics.checkNotNullParameter(onHideCallback, "$onHideCallback");
        ViewGroup viewGroup = (ViewGroup) viewToShow;
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ViewGroupKt.get(viewGroup, index), "alpha", 1.0f, 0.0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ViewGroupKt.get(viewGroup, index), "scaleX", 1.0f, 0.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ViewGroupKt.get(viewGroup, index), "scaleY", 1.0f, 0.0f);
        if (com.renrafen.velrevel.base.model.utils.UiUtilsKt.isRtl()) {
            ViewGroupKt.get(viewGroup, index).setPivotX((1 - owner.showPivotX) * ViewGroupKt.get(viewGroup, index).getWidth());
            ViewGroupKt.get(viewGroup, index).setPivotY((1 - owner.showPivotY) * ViewGroupKt.get(viewGroup, index).getHeight());
        } else {
            ViewGroupKt.get(viewGroup, index).setPivotX(owner.showPivotX * ViewGroupKt.get(viewGroup, index).getWidth());
            ViewGroupKt.get(viewGroup, index).setPivotY(owner.showPivotY * ViewGroupKt.get(viewGroup, index).getHeight());
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        if (immediately) {
            animatorSet.setDuration(0L);
            animatorSet.setStartDelay(0L);
        } else {
            animatorSet.setDuration(ANIMATION_DURATION);
            animatorSet.setStartDelay(STAGGER_DELAY * index);
        }
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // the last child finishes last, so the mask is hidden once it is done
                if (index == ((ViewGroup) viewToShow).getChildCount() - 1) {
                    owner.hideMaskNow(activity, mask, viewToShow, onHideCallback);
                }
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }
        });
        animatorSet.start();
    }

    /**
     * Resets child index to invisible, transparent and zero scale, then grows it to full size with
     * an overshoot. The delay is STAGGER_DELAY * (childCount - index - 1), the reverse of the hide
     * order: with three children, index 2 starts at 0 ms, index 1 at 40 ms and index 0 at 80 ms.
     */
    private static final void showChildWithAnimation(final View viewToShow, final int index, final FloatingMenuAnimator owner) {
        Intrinsics.checkNotNullParameter(viewToShow, "$viewToShow");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ViewGroup viewGroup = (ViewGroup) viewToShow;
        ViewGroupKt.get(viewGroup, index).setVisibility(View.INVISIBLE);
        ViewGroupKt.get(viewGroup, index).setAlpha(0.0f);
        ViewGroupKt.get(viewGroup, index).setScaleX(0.0f);
        ViewGroupKt.get(viewGroup, index).setScaleY(0.0f);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(ViewGroupKt.get(viewGroup, index), "alpha", 0.0f, 1.0f);
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(ViewGroupKt.get(viewGroup, index), "scaleX", 0.0f, 1.0f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(ViewGroupKt.get(viewGroup, index), "scaleY", 0.0f, 1.0f);
        // The pivot uses the child's current size; before layout both are 0 and the pivot sits at
        // the top-left corner.
        if (com.renrafen.velrevel.base.model.utils.UiUtilsKt.isRtl()) {
            ViewGroupKt.get(viewGroup, index).setPivotX((1 - owner.showPivotX) * ViewGroupKt.get(viewGroup, index).getWidth());
            ViewGroupKt.get(viewGroup, index).setPivotY((1 - owner.showPivotY) * ViewGroupKt.get(viewGroup, index).getHeight());
        } else {
            ViewGroupKt.get(viewGroup, index).setPivotX(owner.showPivotX * ViewGroupKt.get(viewGroup, index).getWidth());
            ViewGroupKt.get(viewGroup, index).setPivotY(owner.showPivotY * ViewGroupKt.get(viewGroup, index).getHeight());
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(ANIMATION_DURATION);
        animatorSet.setStartDelay(STAGGER_DELAY * ((viewGroup.getChildCount() - index) - 1));
        animatorSet.setInterpolator(new OvershootInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override // android.animation.Animator.AnimatorListener
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                // VISIBLE is set only when the animation starts, so a child still waiting out its
                // delay stays hidden.
                ViewGroupKt.get((ViewGroup) viewToShow, index).setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }

    /**
     * Scrolls only when the direct parent is a NestedScrollView. View.FOCUS_DOWN jumps to the
     * bottom.
     */
    private static final void scrollToBottom(View viewToShow) {
        Intrinsics.checkNotNullParameter(viewToShow, "$viewToShow");
        ViewParent parent = ((ViewGroup) viewToShow).getParent();
        if (parent instanceof NestedScrollView) {
            ((NestedScrollView) parent).fullScroll(View.FOCUS_DOWN);
        }
    }

    /**
     * Shows the mask and container and darkens the status bar when an activity is given. Children
     * animate only for a ViewGroup with a non-null activity; with a null activity the container
     * appears with its children in whatever state they were left, e.g. still at alpha 0 after a
     * hide.
     */
    public void show(Activity activity, View mask, final View viewToShow, View addBtn) {
        Intrinsics.checkNotNullParameter(mask, "mask");
        Intrinsics.checkNotNullParameter(viewToShow, "viewToShow");
        Intrinsics.checkNotNullParameter(addBtn, "addBtn");
        mask.setVisibility(View.VISIBLE);
        viewToShow.setVisibility(View.VISIBLE);
        if (activity != null) {
            StatusBarKt.setStatusBarColor2(activity, R.color.ad_black50);
        }
        if (viewToShow instanceof ViewGroup) {
            if (activity == null) {
                return;
            }
            final FloatingMenuAnimator owner = this;
            ViewGroup viewGroup = (ViewGroup) viewToShow;
            // Each child's animation is posted to that child, last child first, so it runs on a
            // later turn of the UI thread's queue rather than inside this call.
            for (int index = viewGroup.getChildCount() - 1; -1 < index; index--) {
                final int childIndex = index;
                ViewGroupKt.get(viewGroup, index).post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        FloatingMenuAnimator.showChildWithAnimation(viewToShow, childIndex, owner);
                    }
                });
            }
            // Posted after the child animations, so the scroll also runs later, with the container
            // already visible.
            viewToShow.post(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    FloatingMenuAnimator.scrollToBottom(viewToShow);
                }
            });
        }
    }

    @Override // galbetor.ClickAdController
    public void clickAdd(Activity activity, View addBtn, View mask, View viewToShow, boolean immediately, kotlin.jvm.functions.Function0<kotlin.Unit> onHideCallback) {
        int rotation;
        Intrinsics.checkNotNullParameter(addBtn, "addBtn");
        Intrinsics.checkNotNullParameter(mask, "mask");
        Intrinsics.checkNotNullParameter(viewToShow, "viewToShow");
        Intrinsics.checkNotNullParameter(onHideCallback, "onHideCallback");
        // The rotation is truncated to int, so only values in (-1, 1) count as collapsed; a button
        // caught mid-turn, e.g. at 20 degrees, is treated as expanded and collapses.
        if (((int) addBtn.getRotation()) == 0) {
            this.expanded = true;
            rotation = 45;
            show(activity, mask, viewToShow, addBtn);
        } else {
            rotation = 0;
            // expanded is cleared as soon as the hide animations are posted, so isShowing is
            // already false while they play.
            hideChildren(activity, mask, viewToShow, immediately, addBtn, onHideCallback);
            this.expanded = false;
        }
        // The button turns over 200 ms in the chosen direction, independently of the child
        // animations.
        addBtn.animate().rotation(rotation).setDuration(200L).start();
    }

    /**
     * Finishes a collapse: both views go GONE, so they stop taking layout space, and the callback
     * runs last, after the status bar color is restored. Calling it directly skips the child
     * animations.
     */
    @Override // galbetor.ClickAdController
    public void hideMaskNow(Activity activity, View mask, View viewToShow, kotlin.jvm.functions.Function0<kotlin.Unit> onHideCallback) {
        Intrinsics.checkNotNullParameter(mask, "mask");
        Intrinsics.checkNotNullParameter(viewToShow, "viewToShow");
        Intrinsics.checkNotNullParameter(onHideCallback, "onHideCallback");
        mask.setVisibility(View.GONE);
        viewToShow.setVisibility(View.GONE);
        this.expanded = false;
        if (activity != null) {
            StatusBarKt.setStatusBarColor2(activity, this.themeColorRes);
        }
        onHideCallback.invoke();
    }

    @Override // galbetor.ClickAdController
    public boolean isShowing() {
        return this.expanded;
    }

    /**
     * Posts one hide animation per child, index 0 first. Nothing is posted unless viewToShow is a
     * ViewGroup and activity is non-null; then, as with a group that has no children, hideMaskNow
     * is never reached, so the mask stays visible and onHideCallback is not invoked.
     */
    public void hideChildren(final Activity activity, final View mask, final View viewToShow, final boolean immediately, View addBtn, final kotlin.jvm.functions.Function0<kotlin.Unit> onHideCallback) {
        Intrinsics.checkNotNullParameter(mask, "mask");
        Intrinsics.checkNotNullParameter(viewToShow, "viewToShow");
        Intrinsics.checkNotNullParameter(addBtn, "addBtn");
        Intrinsics.checkNotNullParameter(onHideCallback, "onHideCallback");
        if ((viewToShow instanceof ViewGroup) && activity != null) {
            final FloatingMenuAnimator owner = this;
            ViewGroup viewGroup = (ViewGroup) viewToShow;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                final int childIndex = index;
                ViewGroupKt.get(viewGroup, index).post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        FloatingMenuAnimator.hideChildWithAnimation(viewToShow, childIndex, owner, immediately, activity, mask, onHideCallback);
                    }
                });
            }
        }
    }
}
