package galbetor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class OverlayAdView extends FrameLayout implements StringFilter {
    protected int screenHeight;
    protected int screenWidth;
    protected View anchorView;
    protected final RectF bounds = new RectF();

    public OverlayAdView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    public boolean accept(final String notUsed) {
        return removeSelf();
    }

    protected void updateBounds() {
        if (anchorView != null) {
            int[] loc = new int[2];
            anchorView.getLocationOnScreen(loc);
            float x = loc[0];
            float y = loc[1];
            float inset;
            if (anchorView.getWidth() > anchorView.getHeight()) {
                inset = (anchorView.getHeight() - anchorView.getWidth()) / 4f;
                bounds.left = x + inset;
                bounds.top = y;
                bounds.right = x + anchorView.getWidth() - inset;
                bounds.bottom = y + anchorView.getHeight();
            } else {
                inset = (anchorView.getHeight() - anchorView.getWidth()) / 4f;
                bounds.left = x;
                bounds.top = y + inset;
                bounds.right = x + anchorView.getWidth();
                bounds.bottom = y + anchorView.getHeight() - inset;
            }
            onBoundsChanged();
        }
    }

    protected abstract void onBoundsChanged();

    public boolean removeSelf() {
        Context ctx = getContext();
        if (ctx instanceof Activity) {
            ViewGroup decor = (ViewGroup) ((Activity) ctx).getWindow().getDecorView();
            if (decor.indexOfChild(this) > -1) {
                decor.removeView(this);
            }
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        anchorView = null;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_UP) {
            float x = e.getX();
            float y = e.getY();
            if (bounds.contains(x, y) && anchorView != null) {
                anchorView.callOnClick();
            }
            removeSelf();
        }
        return true;
    }

    public void setView(final View adView) {
        this.anchorView = adView;
        ViewTreeObserver vto = adView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (adView.getWidth() == 0 || adView.getHeight() == 0) {
                    return;
                }
                updateBounds();
                ViewTreeObserver obs = adView.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
            }
        });
    }
}
