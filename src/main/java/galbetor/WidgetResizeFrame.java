/*
 * Builds a resize frame for a launcher widget: a FrameLayout with a shadow background, a frame
 * foreground, and four handle images pinned to the middle of its left, right, top and bottom
 * edges. The constructor lays out the handles and reads the handle width and background padding
 * once, exposing them as public fields. hideHandles and showHandles fade chosen subsets of the
 * handles over 150 ms, keyed by a direction code. Both methods map each code to the same handles.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.launcher3.LauncherAnimUtils;

public class WidgetResizeFrame extends FrameLayout {
    private final ImageView bottomHandle;
    /**
     * Twice backgroundPadding, fixed at construction; for example, 12 px of padding gives 24.
     */
    public final int doublePadding;
    /**
     * Intrinsic pixel width of the handle drawable, loaded separately from the ImageViews only to
     * read it; the field stays writable after construction.
     */
    public int handleWidth;
    private final ImageView leftHandle;
    private final ImageView rightHandle;
    private final ImageView topHandle;
    public final int backgroundPadding;

    public WidgetResizeFrame(Context context) {
        super(context);
        // The shadow sits behind the children and the frame drawable in the foreground, so the
        // frame border draws over the handle images.
        setBackgroundResource(R.drawable.widget_resize_shadow);
        setForeground(getResources().getDrawable(R.drawable.widget_resize_frame));
        // Zero padding lets the gravity-placed handles reach the edges, offset only by
        // handleMargin.
        setPadding(0, 0, 0, 0);
        int handleMargin = getResources().getDimensionPixelSize(R.dimen.widget_handle_margin);
        this.leftHandle = new ImageView(context);
        this.handleWidth = getResources().getDrawable(R.drawable.ic_widget_resize_handle).getIntrinsicWidth();
        this.leftHandle.setImageResource(R.drawable.ic_widget_resize_handle);
        // -2 is WRAP_CONTENT for both sizes; gravity 19 is left plus center-vertical, so this
        // handle sits midway down the left edge.
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(-2, -2, 19);
        lp1.leftMargin = handleMargin;
        addView(this.leftHandle, lp1);
        this.rightHandle = new ImageView(context);
        this.rightHandle.setImageResource(R.drawable.ic_widget_resize_handle);
        // Gravity 21 is right plus center-vertical.
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(-2, -2, 21);
        lp2.rightMargin = handleMargin;
        addView(this.rightHandle, lp2);
        this.topHandle = new ImageView(context);
        this.topHandle.setImageResource(R.drawable.ic_widget_resize_handle);
        // Gravity 49 is top plus center-horizontal.
        FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams(-2, -2, 49);
        lp3.topMargin = handleMargin;
        addView(this.topHandle, lp3);
        this.bottomHandle = new ImageView(context);
        this.bottomHandle.setImageResource(R.drawable.ic_widget_resize_handle);
        // Gravity 81 is bottom plus center-horizontal.
        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(-2, -2, 81);
        lp4.bottomMargin = handleMargin;
        addView(this.bottomHandle, lp4);
        this.backgroundPadding = getResources().getDimensionPixelSize(R.dimen.resize_frame_background_padding);
        this.doublePadding = this.backgroundPadding * 2;
    }

    /**
     * Fades handles to alpha 0 by direction: 1 leaves only left visible, 4 only right, 8 only
     * bottom, 16 left and bottom, and 32 right and bottom. Any other code adds no animators, so
     * the started set changes nothing.
     */
    public void hideHandles(int direction) {
        // All four animators are built up front even though each case uses only some of them.
        ObjectAnimator leftAnim = LauncherAnimUtils.ofFloat(this.leftHandle, FrameLayout.ALPHA, 0.0f);
        ObjectAnimator rightAnim = LauncherAnimUtils.ofFloat(this.rightHandle, FrameLayout.ALPHA, 0.0f);
        ObjectAnimator topAnim = LauncherAnimUtils.ofFloat(this.topHandle, FrameLayout.ALPHA, 0.0f);
        ObjectAnimator bottomAnim = LauncherAnimUtils.ofFloat(this.bottomHandle, FrameLayout.ALPHA, 0.0f);
        AnimatorSet anim = LauncherAnimUtils.createAnimatorSet();
        switch (direction) {
            case 1:
                anim.playTogether(rightAnim, topAnim, bottomAnim);
                break;
            case 4:
                anim.playTogether(leftAnim, topAnim, bottomAnim);
                break;
            case 8:
                anim.playTogether(leftAnim, topAnim, rightAnim);
                break;
            case 16:
                anim.playTogether(topAnim, rightAnim);
                break;
            case 32:
                anim.playTogether(topAnim, leftAnim);
                break;
        }
        anim.setDuration(150L);
        anim.start();
    }

    /**
     * Fades the same subsets back to alpha 1, so passing the code given to hideHandles restores
     * exactly the handles it hid.
     */
    public void showHandles(int direction) {
        ObjectAnimator leftAnim = LauncherAnimUtils.ofFloat(this.leftHandle, FrameLayout.ALPHA, 1.0f);
        ObjectAnimator rightAnim = LauncherAnimUtils.ofFloat(this.rightHandle, FrameLayout.ALPHA, 1.0f);
        ObjectAnimator topAnim = LauncherAnimUtils.ofFloat(this.topHandle, FrameLayout.ALPHA, 1.0f);
        ObjectAnimator bottomAnim = LauncherAnimUtils.ofFloat(this.bottomHandle, FrameLayout.ALPHA, 1.0f);
        AnimatorSet anim = LauncherAnimUtils.createAnimatorSet();
        switch (direction) {
            case 1:
                anim.playTogether(rightAnim, topAnim, bottomAnim);
                break;
            case 4:
                anim.playTogether(leftAnim, topAnim, bottomAnim);
                break;
            case 8:
                anim.playTogether(leftAnim, topAnim, rightAnim);
                break;
            case 16:
                anim.playTogether(topAnim, rightAnim);
                break;
            case 32:
                anim.playTogether(leftAnim, topAnim);
                break;
        }
        // Same 150 ms as hideHandles, so a hide and a later show take equal time.
        anim.setDuration(150L);
        anim.start();
    }
}
