/*
 * Frame drawn around a widget while it is resized, with four handle images centred on its left,
 * right, top and bottom edges. The constructor creates the handles and reads the padding
 * dimensions once. hideHandles and showHandles then fade chosen subsets of those handles to
 * transparent or back to opaque in a 150 ms animation, choosing the subset by an integer direction
 * code.
 */
package galbetor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixrazo.launcher.R;
import com.android.launcher3.LauncherAnimUtils;

public class ResizeFrameLayout extends FrameLayout
{
    public final int framePadding;
    private final ImageView leftHandle;
    /**
     * Read from the drawable itself, so the width is known before any layout pass has measured the
     * ImageViews.
     */
    public int handleWidth;
    private final ImageView rightHandle;
    private final ImageView bottomHandle;
    private final ImageView topHandle;
    /**
     * Padding for both sides combined, e.g. a framePadding of 6 gives 12.
     */
    public final int paddingTotal;

    public ResizeFrameLayout(Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.widget_resize_shadow);
        this.setForeground(this.getResources().getDrawable(R.drawable.widget_resize_frame));
        this.setPadding(0, 0, 0, 0);
        // Gap kept between each handle and the edge it sits on.
        int handleMargin = this.getResources().getDimensionPixelSize(R.dimen.widget_handle_margin);
        this.leftHandle = new ImageView(context);
        this.handleWidth = this.getResources().getDrawable(R.drawable.ic_widget_resize_handle).getIntrinsicWidth();
        this.leftHandle.setImageResource(R.drawable.ic_widget_resize_handle);
        // -2 is WRAP_CONTENT for both dimensions; gravity 19 is CENTER_VERTICAL | LEFT, so this
        // handle sits mid-height on the left edge.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, 19);
        layoutParams.leftMargin = handleMargin;
        this.addView(this.leftHandle, layoutParams);
        this.rightHandle = new ImageView(context);
        this.rightHandle.setImageResource(R.drawable.ic_widget_resize_handle);
        // Gravity 21 is CENTER_VERTICAL | RIGHT.
        layoutParams = new FrameLayout.LayoutParams(-2, -2, 21);
        layoutParams.rightMargin = handleMargin;
        this.addView(this.rightHandle, layoutParams);
        this.topHandle = new ImageView(context);
        this.topHandle.setImageResource(R.drawable.ic_widget_resize_handle);
        // Gravity 49 is CENTER_HORIZONTAL | TOP.
        layoutParams = new FrameLayout.LayoutParams(-2, -2, 49);
        layoutParams.topMargin = handleMargin;
        this.addView(this.topHandle, layoutParams);
        this.bottomHandle = new ImageView(context);
        this.bottomHandle.setImageResource(R.drawable.ic_widget_resize_handle);
        // Gravity 81 is CENTER_HORIZONTAL | BOTTOM.
        layoutParams = new FrameLayout.LayoutParams(-2, -2, 81);
        layoutParams.bottomMargin = handleMargin;
        this.addView(this.bottomHandle, layoutParams);
        this.framePadding = this.getResources().getDimensionPixelSize(R.dimen.resize_frame_background_padding);
        this.paddingTotal = this.framePadding * 2;
    }

    /**
     * All four fade-out animators are built up front, but only those passed to playTogether for
     * the given direction run; any other code leaves the set empty, so starting it has no visible
     * effect.
     */
    public void hideHandles(int direction) {
        ObjectAnimator alphaLeft = LauncherAnimUtils.ofFloat(this.leftHandle, FrameLayout.ALPHA, new float[] { 0.0f });
        ObjectAnimator alphaRight = LauncherAnimUtils.ofFloat(this.rightHandle, FrameLayout.ALPHA, new float[] { 0.0f });
        ObjectAnimator alphaTop = LauncherAnimUtils.ofFloat(this.topHandle, FrameLayout.ALPHA, new float[] { 0.0f });
        ObjectAnimator alphaBottom = LauncherAnimUtils.ofFloat(this.bottomHandle, FrameLayout.ALPHA, new float[] { 0.0f });
        AnimatorSet hideAnimation = LauncherAnimUtils.createAnimatorSet();
        // 32 hides top and left, 16 top and right, 8 left, top and right, 4 left, top and bottom,
        // and 1 right, top and bottom; only 4 and 1 touch the bottom handle.
        switch (direction) {
            default: {
                break;
            }
            case 32: {
                hideAnimation.playTogether(alphaTop, alphaLeft);
                break;
            }
            case 16: {
                hideAnimation.playTogether(alphaTop, alphaRight);
                break;
            }
            case 8: {
                hideAnimation.playTogether(alphaLeft, alphaTop, alphaRight);
                break;
            }
            case 4: {
                hideAnimation.playTogether(alphaLeft, alphaTop, alphaBottom);
                break;
            }
            case 1: {
                hideAnimation.playTogether(alphaRight, alphaTop, alphaBottom);
                break;
            }
        }
        // A duration set on the AnimatorSet overrides the durations of the animators inside it.
        hideAnimation.setDuration(150L);
        hideAnimation.start();
    }

    /**
     * Mirrors hideHandles, fading the same handle subset for each direction code back to alpha 1,
     * so calling both methods with one code restores exactly the handles that were hidden.
     */
    public void showHandles(int direction) {
        ObjectAnimator alphaLeft = LauncherAnimUtils.ofFloat(this.leftHandle, FrameLayout.ALPHA, new float[] { 1.0f });
        ObjectAnimator alphaRight = LauncherAnimUtils.ofFloat(this.rightHandle, FrameLayout.ALPHA, new float[] { 1.0f });
        ObjectAnimator alphaTop = LauncherAnimUtils.ofFloat(this.topHandle, FrameLayout.ALPHA, new float[] { 1.0f });
        ObjectAnimator alphaBottom = LauncherAnimUtils.ofFloat(this.bottomHandle, FrameLayout.ALPHA, new float[] { 1.0f });
        AnimatorSet showAnimation = LauncherAnimUtils.createAnimatorSet();
        switch (direction) {
            default: {
                break;
            }
            case 32: {
                showAnimation.playTogether(alphaLeft, alphaTop);
                break;
            }
            case 16: {
                showAnimation.playTogether(alphaTop, alphaRight);
                break;
            }
            case 8: {
                showAnimation.playTogether(alphaLeft, alphaTop, alphaRight);
                break;
            }
            case 4: {
                showAnimation.playTogether(alphaLeft, alphaTop, alphaBottom);
                break;
            }
            case 1: {
                showAnimation.playTogether(alphaRight, alphaTop, alphaBottom);
                break;
            }
        }
        showAnimation.setDuration(150L);
        showAnimation.start();
    }

}
