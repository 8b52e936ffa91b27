/*
 * Transparent full-screen layer that is added on top of an Activity's decor view and takes every
 * touch. startShake marks one target view and moves it with an endless vertical animation. When
 * the finger lifts, the overlay clicks the target if the touch lies inside it and then removes
 * itself. Detaching from the window calls the listener and cancels the animation, whether it
 * happens through dismiss or in any other way.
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

import androidx.annotation.NonNull;

/**
 * 覆盖在Activity上的触摸层；手指抬起时若落在目标视图内则触发其点击，随后移除自身
 */
public class TouchDismissOverlay extends FrameLayout {
    private View targetView;
    private TranslateAnimation shakeAnimation;
    private DismissListener dismissListener;

    /**
     * Private, so instances come only from show, which also attaches them to the decor view.
     */
    private TouchDismissOverlay(@NonNull Context context, DismissListener listener) {
        super(context);
        dismissListener = listener;
        setBackgroundColor(Color.TRANSPARENT);//设置透明
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClickable(true);//为了拦截触摸事件
        setFocusableInTouchMode(true);
    }

    /**
     * The listener must not be null, because onDetachedFromWindow calls it without a check.
     */
    public static TouchDismissOverlay show(Activity activity, DismissListener listener) {
        TouchDismissOverlay overlay = new TouchDismissOverlay(activity, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay);
        return overlay;
    }

    public void startShake(View view) {
        // Only the first call takes effect. Later calls keep the current target and animation
        // until the overlay detaches.
        if (targetView != null) {
            return;
        }
        targetView = view;
        // Moves the view from 20 pixels above to 20 pixels below its place, reversing every 200 ms
        // with no end until it is cancelled.
        shakeAnimation = new TranslateAnimation(0, 0, -20, 20);
        shakeAnimation.setDuration(200);
        shakeAnimation.setRepeatCount(Animation.INFINITE);
        shakeAnimation.setRepeatMode(Animation.REVERSE);
        targetView.startAnimation(shakeAnimation);
    }

    /**
     * 移除布局
     */
    public void dismiss() {
        Context context = getContext();
        // Only an Activity context has a decor view to reach. With any other context, dismiss does
        // nothing.
        if (context instanceof Activity) {
            ViewGroup content = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            // The membership check makes a second dismiss do nothing. Removing the view triggers
            // onDetachedFromWindow.
            if (content.indexOfChild(this) > -1) {
                content.removeView(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs on every detach, so the listener fires once per removal.
        dismissListener.onDismiss();
        targetView = null;
        if (shakeAnimation != null) {
            shakeAnimation.cancel();
            shakeAnimation = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger-up with a target set acts. Every event is still consumed by returning
        // true, so views below never receive touches.
        if (event.getAction() == MotionEvent.ACTION_UP && targetView != null) {
            Rect rect = new Rect();
            targetView.getGlobalVisibleRect(rect);
            // The target's visible bounds are compared with the raw touch point. A touch outside
            // them still dismisses, only without the click.
            if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                targetView.callOnClick();
            }
            dismiss();
        }
        return true;
    }

    public interface DismissListener {
        void onDismiss();
    }
}
