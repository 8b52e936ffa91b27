/*
 * Full-screen transparent overlay, added on top of an Activity's decor view, that shakes one
 * target view. show attaches the overlay. startShake records the target and starts an endlessly
 * reversing vertical translation on it. The next touch release anywhere dismisses the overlay, and
 * if the release falls inside the target's visible bounds, the target is clicked first. Detaching
 * from the window, through dismiss or otherwise, notifies the listener and cancels and clears the
 * animation.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

public class OverlayView extends FrameLayout {

    private View target;
    private Listener dismissListener;
    private TranslateAnimation shakeAnimation;

    /**
     * A MATCH_PARENT size covers the whole decor view, and setClickable marks the overlay as a
     * touch consumer.
     */
    private OverlayView(Context context, Listener listener) {
        super(context);
        this.dismissListener = listener;
        setBackgroundColor(Color.TRANSPARENT);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * addView appends the overlay as the decor view's last child, so it draws above the activity
     * content.
     */
    public static OverlayView show(Activity activity, Listener listener) {
        OverlayView v = new OverlayView(activity, listener);
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(v);
        return v;
    }

    public void startShake(View target) {
        // Only the first target is kept; later calls are ignored until detaching resets target to
        // null.
        if (this.target != null) return;
        this.target = target;
        // Moves the target from -20 to +20 pixels vertically over 200 ms, repeating forever and
        // reversing each cycle, so it bobs until cancelled.
        shakeAnimation = new TranslateAnimation(0f, 0f, -20f, 20f);
        shakeAnimation.setDuration(200);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        target.startAnimation(shakeAnimation);
    }

    /**
     * Removal only happens when the view's context is an Activity; otherwise the call does
     * nothing.
     */
    public void dismiss() {
        Context c = getContext();
        if (c instanceof Activity) {
            ViewGroup root = (ViewGroup) ((Activity) c).getWindow().getDecorView();
            // The indexOfChild check makes a repeated dismiss a no-op once the overlay is already
            // removed.
            if (root.indexOfChild(this) > -1) {
                root.removeView(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener must be non-null, because it is called here without a check.
        dismissListener.onDismiss();
        this.target = null;
        if (shakeAnimation != null){
            shakeAnimation.cancel();
            shakeAnimation = null;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP counts, and only after startShake; before that, touches are swallowed
        // without dismissing.
        if (event.getAction() == MotionEvent.ACTION_UP && target != null) {
            Rect r = new Rect();
            target.getGlobalVisibleRect(r);
            // A release outside the target's visible rectangle dismisses the overlay without
            // clicking the target.
            if (r.contains((int) event.getRawX(), (int) event.getRawY())) {
                target.callOnClick();
            }
            dismiss();
        }
        // Returning true for every event, including ACTION_DOWN, keeps the whole gesture here so
        // views below never receive it.
        return true;
    }

    public interface Listener {
        void onDismiss();
    }
}
