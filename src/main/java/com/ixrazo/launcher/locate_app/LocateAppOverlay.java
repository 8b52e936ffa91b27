/*
 * Lays a transparent, full-window layer over an activity that makes one target view bounce and
 * catches every touch. show builds it and adds it to the decor view, and startHighlight picks the
 * target and starts an endless up-and-down motion. The first touch release ends the highlight: a
 * release inside the target's visible area also runs the target's click, and in both cases the
 * overlay removes itself. Detaching from the window, by dismiss or any other way, calls the
 * DetachListener and cancels the animation.
 */
package com.ixrazo.launcher.locate_app;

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

public class LocateAppOverlay extends FrameLayout {

    private View targetView;
    private TranslateAnimation highlightAnimation;

    /**
     * Called on every detach without a null check, so show must be given a listener.
     */
    private DetachListener detachListener;

    public static LocateAppOverlay show(Activity activity, DetachListener detachListener) {
        Context context = activity;
        LocateAppOverlay overlay = new LocateAppOverlay(context, detachListener);
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // As a child of the decor view, the overlay sits above the activity's content and receives
        // touches before it.
        decorView.addView(overlay);
        return overlay;
    }

    private LocateAppOverlay(@NonNull Context context, DetachListener detachListener) {
        super(context);
        this.detachListener = detachListener;
        setBackgroundColor(Color.TRANSPARENT);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    public void startHighlight(View view) {
        // One highlight per overlay; later calls are ignored until a detach clears targetView.
        if (targetView != null) {
            return;
        }
        targetView = view;
        // Moves the target from 20 px above to 20 px below its place over 200 ms. A repeat count
        // of -1 repeats it without end, and REVERSE makes each pass run back the other way.
        highlightAnimation = new TranslateAnimation(0, 0, -20, 20);
        highlightAnimation.setDuration(200);
        highlightAnimation.setRepeatCount(-1);
        highlightAnimation.setRepeatMode(Animation.REVERSE);
        targetView.startAnimation(highlightAnimation);
    }

    /**
     * Does nothing when the context is not an Activity or the overlay is no longer in the decor
     * view, so calling it twice has no further effect.
     */
    public void dismiss() {
        Context context = getContext();
        if (context instanceof Activity) {
            ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            if (decorView.indexOfChild(this) > -1) {
                decorView.removeView(this);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachListener.onDetach();
        targetView = null;
        if (highlightAnimation != null) {
            highlightAnimation.cancel();
            highlightAnimation = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release acts; downs and moves are still consumed by returning true, so views
        // underneath never see them.
        if (event.getAction() == MotionEvent.ACTION_UP && targetView != null) {
            Rect hitRect = new Rect();
            targetView.getGlobalVisibleRect(hitRect);
            // For example, a target showing at (100,200)-(300,260) is clicked for a release at
            // (150,230); a release at (150,300) only dismisses.
            if (hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                targetView.callOnClick();
            }
            dismiss();
        }
        return true;
    }

    public interface DetachListener {

        void onDetach();
    }
}
