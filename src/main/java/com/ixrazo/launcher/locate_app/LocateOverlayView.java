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

/**
 * Transparent full-screen overlay added to an activity's decor view. It swallows every touch and
 * shakes one target view until it is removed.
 */
public class LocateOverlayView extends FrameLayout {
	
	private View targetView;
	private TranslateAnimation shakeAnimation;
	private DismissListener listener;
	
	public interface DismissListener{
		void onDismiss();
	}
	
	private LocateOverlayView(@NonNull Context context, DismissListener listener) {
		super(context);
		this.listener = listener;
		setBackgroundColor(Color.TRANSPARENT);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setClickable(true);
		setFocusableInTouchMode(true);
	}
	
	public static LocateOverlayView show(Activity activity, DismissListener listener){
		LocateOverlayView overlayView = new LocateOverlayView(activity, listener);
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		decorView.addView(overlayView);
		return overlayView;
	}

	public void startShaking(View shakeTarget) {
		// Only the first target is kept. Later calls are ignored until detaching clears it.
		if (targetView != null) return;
		targetView = shakeTarget;
		// Moves vertically between -20 and +20 px, taking 200 ms per sweep. It reverses forever
		// until it is cancelled on detach.
		shakeAnimation = new TranslateAnimation(0, 0, - 20, 20);
		shakeAnimation.setDuration(200);
		shakeAnimation.setRepeatCount(Animation.INFINITE);
		shakeAnimation.setRepeatMode(Animation.REVERSE);
		targetView.startAnimation(shakeAnimation);
	}
	
	public void dismiss(){
		Context context = getContext();
		if (context instanceof Activity) {
			ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
			if (decorView.indexOfChild(this) > -1) decorView.removeView(this);
		}
	}
	
	/**
	 * Runs on any removal from the window, not only through dismiss. The listener must be non-null
	 * here.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		listener.onDismiss();
		targetView = null;
		if (shakeAnimation != null) {
			shakeAnimation.cancel();
			shakeAnimation = null;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any finger lift closes the overlay. A click is forwarded to the target only when the
		// lift's raw position falls inside the target's global visible rect.
		if (event.getAction() == MotionEvent.ACTION_UP && targetView != null) {
			Rect outRange = new Rect();
			targetView.getGlobalVisibleRect(outRange);
			if (outRange.contains((int) event.getRawX(), (int) event.getRawY()))
				targetView.callOnClick();
			dismiss();
		}
		// Consumes every event, so nothing underneath receives touches while the overlay is shown.
		return true;
	}
}
