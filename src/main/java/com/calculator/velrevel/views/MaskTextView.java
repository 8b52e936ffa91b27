/*
 * Draws a dimmed overlay with a rounded hole over a target view, plus a moving indicator with an
 * expanding, fading ring and a text layout, and removes itself on tap. attach waits for the
 * target's first layout with a non-zero size, then calls the subclass's startAnimation and
 * buildLayout. startOffsetLoop drives offsetX/offsetY in an endless loop, and each loop restart
 * replays the ring animators that feed radius and color. bounds and the start/end points are
 * protected and are never assigned here.
 */
package com.calculator.velrevel.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.android.launcher3.Utilities;
import galbetor.DimensionUtils2;

public abstract class MaskTextView extends FrameLayout {
    /**
     * Shared by drawMask and drawRing; drawMask sets the xfermode and resets it before drawRing
     * uses the paint.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Serves as the cut-out hole, the area where a tap counts as a click, and the centre and size
     * of the ring.
     */
    protected final RectF bounds = new RectF();
    protected final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    /**
     * Given in dp and converted to pixels in drawMask.
     */
    protected float cornerRadius;

    /**
     * Current animated position, written on each frame by onOffsetUpdate.
     */
    protected float offsetX;
    protected float offsetY;
    protected int screenWidth;
    protected int screenHeight;
    protected StaticLayout textLayout;
    protected View targetView;

    private DismissListener dismissListener;

    /**
     * Becomes true only when a tap inside bounds reached the target; passed to onDismiss.
     */
    private boolean clicked = false;
    private float radius;
    private int color;
    private AnimatorListenerAdapter repeatListener;

    protected float startX;
    protected float startY;
    protected float endX;
    protected float endY;

    public MaskTextView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        // 18sp converted to pixels with the display's scaled density, e.g. a scaled density of 2.0
        // gives 36 px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        textPaint.setLetterSpacing(0.035f);
        textPaint.setTypeface(ResourcesCompat.getFont(context, 2131296261));

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    protected abstract void startAnimation();

    protected void cancelAnimations() {

    }

    protected abstract CharSequence getSourceText();

    protected abstract int getMeasureWidth();

    /**
     * The default null means not centred, so buildLayout picks the alignment from the layout
     * direction.
     */
    protected Layout.Alignment getAlignment() {
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Acts only when the context is an Activity and this view is a direct child of its decor view.
     * The listener fires only after an actual removal, so a repeated dismiss reports nothing.
     */
    public void dismiss() {
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            if (rootView.indexOfChild(this) > -1) {
                rootView.removeView(this);
                if (dismissListener != null) {
                    dismissListener.onDismiss(clicked);
                }
            }
        }
    }

    public void attach(View target, float cornerRadius) {
        this.targetView = target;
        this.cornerRadius = cornerRadius;
        // Global layout can fire several times; the listener waits until the target has a non-zero
        // size, runs startAnimation before buildLayout, then unregisters itself so this happens
        // once.
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (target.getWidth() != 0 && target.getHeight() != 0) {
                    startAnimation();
                    buildLayout();
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancels the offset loop and drops its listeners, so a pending repeat cannot restart the
        // ring on a detached view.
        targetView = null;
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
            offsetAnimator.removeAllListeners();
            offsetAnimator.removeAllUpdateListeners();
            offsetAnimator = null;
        }
        repeatListener = null;
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Only ACTION_UP is handled, but returning true for every event consumes all touches, so
        // nothing beneath the overlay receives them. Event coordinates are local to this view and
        // are compared directly with bounds.
        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (bounds.contains(x, y)) {
                if (targetView != null) {
                    targetView.callOnClick();
                    clicked = true;
                }
            }
            // Any release dismisses the overlay, whether or not it landed inside bounds.
            dismiss();
        }
        return true;
    }

    public void setOnMaskViewClickListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    // handle location
    private ValueAnimator offsetAnimator;

    private void onOffsetUpdate(ValueAnimator animation) {
        // These names must match the PropertyValuesHolder names set in startOffsetLoop.
        offsetX = (float) animation.getAnimatedValue("translationX");
        offsetY = (float) animation.getAnimatedValue("translationY");

        invalidate();
    }

    // handle animator ring

    private ValueAnimator radiusAnimator;
    private ValueAnimator colorAnimator;

    private void startRevealAnimations() {
        // Created on the first call and reused, so the peak radius stays fixed to bounds at that
        // time. It is half the longer side, e.g. 300x120 bounds grow 0 to 150 over 200 ms.
        if (radiusAnimator == null) {
            if (bounds.width() > bounds.height()) radiusAnimator = ValueAnimator.ofFloat(0, bounds.width() * 0.5f);
            else radiusAnimator = ValueAnimator.ofFloat(0, bounds.height() * 0.5f);
            radiusAnimator.addUpdateListener(animation -> onRadiusUpdate(animation));
            radiusAnimator.setDuration(200);
        }
        radiusAnimator.start();

        if (colorAnimator == null) {
            int startColor = getResources().getColor(2131100318);
            int endColor = Color.parseColor("#00000000");
            // Fades from the resource colour to fully transparent over 600 ms; colour frames
            // invalidate the view, while radius frames rely on those and on offset frames to
            // redraw.
            colorAnimator = ValueAnimator.ofArgb(startColor, endColor);
            colorAnimator.addUpdateListener(animation -> onColorUpdate(animation));
            colorAnimator.setDuration(600);
        }
        colorAnimator.start();
    }

    private void onColorUpdate(ValueAnimator animator) {
        this.color = (int) animator.getAnimatedValue();
        invalidate();
    }

    private void onRadiusUpdate(ValueAnimator animator) {
        this.radius = (float) animator.getAnimatedValue();
    }

    /**
     * Moves from (startX, startY) to (endX, endY) over 1500 ms, restarting forever.
     * onAnimationRepeat fires only on restarts, so the first ring appears after the first full
     * pass.
     */
    protected void startOffsetLoop() {
        cancelAnimations();
        PropertyValuesHolder ofX = PropertyValuesHolder.ofFloat("translationX", startX, endX);
        PropertyValuesHolder ofy = PropertyValuesHolder.ofFloat("translationY", startY, endY);
        offsetAnimator = ValueAnimator.ofPropertyValuesHolder(ofX, ofy);
        offsetAnimator.addUpdateListener(animation -> onOffsetUpdate(animation));
        repeatListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                startRevealAnimations();
            }
        };
        offsetAnimator.addListener(repeatListener);
        offsetAnimator.setDuration(1500);
        offsetAnimator.setRepeatCount(ValueAnimator.INFINITE);
        offsetAnimator.setRepeatMode(ValueAnimator.RESTART);
        offsetAnimator.start();
    }

    // handle build layout
    protected void buildLayout() {
        CharSequence sourceText = getSourceText();
        int measureWidth = getMeasureWidth();
        // StaticLayout with line-spacing multiplier 1, no extra spacing and no font padding;
        // without centring, ALIGN_OPPOSITE is chosen for right-to-left resources.
        if (getAlignment() == Layout.Alignment.ALIGN_CENTER) {
            textLayout = new StaticLayout(sourceText,
                    textPaint,
                    measureWidth,
                    Layout.Alignment.ALIGN_CENTER,
                    1.0f,
                    0.0f,
                    false);
        } else {
            if (Utilities.isRtl(getResources())) {
                textLayout = new StaticLayout(sourceText,
                        textPaint,
                        measureWidth,
                        Layout.Alignment.ALIGN_OPPOSITE,
                        1.0f,
                        0.0f,
                        false);
            } else {
                textLayout = new StaticLayout(sourceText,
                        textPaint,
                        measureWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        1.0f,
                        0.0f,
                        false);
            }
        }
    }

    // draw
    protected void drawMask(Canvas canvas) {
        canvas.save();
        final int saveFlags = Canvas.ALL_SAVE_FLAG;
        // The dim rectangle and the CLEAR hole are drawn into an offscreen layer, so CLEAR erases
        // only the dim fill, not content already on the canvas.
        final int saveCount = canvas.saveLayer(
                0, 0, getWidth(), getHeight(), null, saveFlags);
        // ARGB with alpha B2 (178 of 255), roughly 70 percent opaque black.
        paint.setColor(Color.parseColor("#B2000000"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setXfermode(clearXfermode);
        float cornerPx = DimensionUtils2.dpToPx(cornerRadius);
        canvas.drawRoundRect(bounds, cornerPx, cornerPx, paint);
        // Reset so the shared paint draws normally in drawRing.
        paint.setXfermode(null);
        // restoreToCount composites the layer back, then restore pops the earlier save.
        canvas.restoreToCount(saveCount);
        canvas.restore();
    }

    protected void drawRing(Canvas canvas) {
        // The ring is centred on bounds and is skipped until the radius animator has produced a
        // positive value.
        if (radius > 0f) {
            paint.setColor(color);
            canvas.drawCircle(bounds.left + bounds.width() / 2f, bounds.top + bounds.height() / 2f, radius, paint);
        }
    }

    /**
     * isClicked is true only when the dismissing tap was inside bounds and a target view was
     * attached.
     */
    public interface DismissListener {
        void onDismiss(boolean isClicked);
    }
}
