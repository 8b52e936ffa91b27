/*
 * Transparent overlay that follows another view's position on screen. setView stores the anchor
 * and waits for a layout pass in which the anchor has a nonzero width and height. At that point
 * updateAnchorRect copies the anchor's screen bounds into anchorRect, adjusted by a quarter of the
 * width–height difference, and hands control to the subclass through onAnchorUpdated. accept, from
 * StringFilter, ignores its argument and removes the overlay from the activity's decor view.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public abstract class AnchorOverlay extends FrameLayout implements StringFilter {
    // anchor的view
    protected View anchorView;
    // anchor的位置
    protected final RectF anchorRect = new RectF();
    protected int screenWidth;
    protected int screenHeight;

    // 构造函数，初始化背景和屏幕宽高
    public AnchorOverlay(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        // Screen size is read once here, and nothing in this class refreshes it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean accept(String str) {
        // The string is ignored; the result is always true because removeFromActivity returns true
        // on every path.
        return removeFromActivity();
    }

    // 更新anchor的位置
    protected void updateAnchorRect() {
        if (anchorView != null) {
            int[] ints = new int[2];
            anchorView.getLocationOnScreen(ints);
            float left = ints[0];
            float top = ints[1];
            if (anchorView.getWidth() > anchorView.getHeight()) {
                // Wider than tall, so the offset is negative and the rect grows sideways: for
                // 200x100 at x=10, f3 = -25, left = -15, right = 235, and the height is unchanged.
                float f3 = (anchorView.getHeight() - anchorView.getWidth()) / 4.0f;
                anchorRect.left = left + f3;
                anchorRect.top = top;
                anchorRect.right = (left + anchorView.getWidth()) - f3;
                anchorRect.bottom = top + anchorView.getHeight();
            } else {
                // Tall or square, so the offset is zero or more and trims the top and bottom: for
                // 100x200 at y=50, f4 = 25, top = 75, bottom = 225. A square view keeps its exact
                // bounds.
                float f4 = (anchorView.getHeight() - anchorView.getWidth()) / 4.0f;
                anchorRect.left = left;
                anchorRect.top = top + f4;
                anchorRect.right = left + anchorView.getWidth();
                anchorRect.bottom = (top + anchorView.getHeight()) - f4;
            }
            // Runs only after anchorRect is filled, and never while anchorView is null, that is,
            // before setView or after detach.
            onAnchorUpdated();
        }
    }

    // 抽象方法，更新anchor后的操作
    protected abstract void onAnchorUpdated();

    public boolean removeFromActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            ViewGroup activityParent = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            // The index check makes repeated calls harmless: nothing is removed unless the overlay
            // is a direct child of the decor view, yet true is still returned.
            if (activityParent.indexOfChild(this) > -1) {
                activityParent.removeView(this);
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the anchor makes any later updateAnchorRect call do nothing.
        anchorView = null;
    }

    // 设置anchor的view，并添加GlobalLayout监听器
    public void setView(final View anchor) {
        this.anchorView = anchor;
        // Global layout fires after every layout pass. The listener keeps waiting while either
        // dimension is 0, then updates once and unregisters, so later layouts do not refresh
        // anchorRect.
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当anchor的宽高都不为0时，更新anchor的位置并移除监听器
                if (anchor.getWidth() != 0 && anchor.getHeight() != 0) {
                    updateAnchorRect();
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

}
