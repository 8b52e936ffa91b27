/*
 * Abstract full-window overlay that dims everything except a rounded hole over maskRect and draws
 * a pulsing ring inside that hole. attachTo waits for the anchor view's first sized layout, then
 * calls the subclass's prepareContent and rebuilds textLayout from getSourceText and
 * getMeasureWidth. startMoveAnimation loops offsetX and offsetY from the start to the end points,
 * and every repeat restarts the ring animators. A finger lifted inside maskRect forwards a click
 * to the anchor, and any lift removes the overlay from the decor view and tells the dismiss
 * listener whether the anchor was clicked. This class's onDraw only calls super, so drawMask and
 * drawRing are helpers for subclasses to call.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.android.launcher3.Utilities;
import galbetor.DimensionUtils2;

public abstract class MaskView extends FrameLayout {
    protected final Paint paint;

    protected final TextPaint textPaint;

    protected final RectF maskRect;

    /**
     * CLEAR mode, used by drawMask to erase the hole out of the dimmed layer.
     */
    protected final PorterDuffXfermode clearMode;

    private ValueAnimator moveAnimator;

    private AnimatorListenerAdapter repeatListener;

    protected View anchorView;

    /**
     * offsetX and offsetY are rewritten on every move-animator frame; startX, startY, endX and
     * endY are read only when startMoveAnimation builds its animator; radius is the corner radius
     * in dp, converted when drawing.
     */
    protected float offsetX, offsetY, startX, startY, endX, endY, radius;

    private ValueAnimator ringRadiusAnimator;

    private ValueAnimator ringColorAnimator;

    private float ringRadius;

    private int ringColor;

    /**
     * Becomes true only when a lift lands inside maskRect while an anchor is set; reported to the
     * listener on dismiss.
     */
    private boolean clicked;

    private OnMaskDismissListener maskClickListener;

    protected StaticLayout textLayout;

    protected int screenWidth;


    public MaskView(@NonNull Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clicked = false;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        maskRect = new RectF();
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        setBackgroundColor(Color.TRANSPARENT);

        // Converts 18 sp to pixels for the current display density.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        textPaint.setLetterSpacing(0.035f);
        textPaint.setTypeface(ResourcesCompat.getFont(context, 2131296261));
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    protected abstract void prepareContent();

    /**
     * The property names must match the ones given to PropertyValuesHolder in startMoveAnimation,
     * or getAnimatedValue finds no value.
     */
    private void onMoveUpdate(ValueAnimator animator) {
        offsetX = (float) animator.getAnimatedValue("translationX");
        offsetY = (float) animator.getAnimatedValue("translationY");

        invalidate();
    }

    /**
     * Both animators are built once and reused, so the radius range is fixed by maskRect at the
     * first call: for a 200 by 80 rect it grows from 0 to 100 in 200 ms, while the colour fades to
     * transparent over 600 ms.
     */
    private void startRingAnimation() {
        if (ringRadiusAnimator == null) {
            if (maskRect.width() > maskRect.height()) {
                ringRadiusAnimator = ValueAnimator.ofFloat(0f, maskRect.width() * 0.5f);
            } else {
                ringRadiusAnimator = ValueAnimator.ofFloat(0f, maskRect.height() * 0.5f);
            }
            ringRadiusAnimator.addUpdateListener(this::onRingRadiusUpdate);
            ringRadiusAnimator.setDuration(200);
        }

        ringRadiusAnimator.start();

        if (ringColorAnimator == null) {
            ringColorAnimator = ValueAnimator.ofArgb(getResources().getColor(2131100337), Color.parseColor("#00000000"));
            ringColorAnimator.addUpdateListener(this::onRingColorUpdate);
            ringColorAnimator.setDuration(600);
        }

        ringColorAnimator.start();
    }

    /**
     * No invalidate here; the longer-running colour animator redraws each frame.
     */
    private void onRingRadiusUpdate(ValueAnimator animator) {
        ringRadius = (float) animator.getAnimatedValue();
    }

    private void onRingColorUpdate(ValueAnimator animator) {
        ringColor = (int) animator.getAnimatedValue();
        invalidate();
    }

    protected void onBeforeMove() {
    }

    /**
     * Each call builds a new animator that runs for 1500 ms and restarts forever; every restart
     * fires onAnimationRepeat, which replays the ring.
     */
    protected void startMoveAnimation() {
        onBeforeMove();

        moveAnimator = ValueAnimator.ofPropertyValuesHolder(PropertyValuesHolder.ofFloat("translationX", startX, endX),
                PropertyValuesHolder.ofFloat("translationY", startY, endY));
        moveAnimator.addUpdateListener(this::onMoveUpdate);

        repeatListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                startRingAnimation();
            }
        };

        moveAnimator.addListener(repeatListener);
        moveAnimator.setDuration(1500);
        moveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        moveAnimator.setRepeatMode(ValueAnimator.RESTART);
        moveAnimator.start();
    }

    protected abstract int getMeasureWidth();

    /**
     * A null default falls through in updateTextLayout to alignment chosen by layout direction.
     */
    protected Layout.Alignment getAlignment() {
        return null;
    }

    protected abstract CharSequence getSourceText();

    /**
     * Only ALIGN_CENTER is honoured as given; otherwise right-to-left resources get ALIGN_OPPOSITE
     * and others ALIGN_NORMAL, with normal spacing and no extra padding.
     */
    protected void updateTextLayout() {
        CharSequence source = getSourceText();
        int measureWidth = getMeasureWidth();
        if (getAlignment() == Layout.Alignment.ALIGN_CENTER) {
            textLayout = new StaticLayout(source, textPaint, measureWidth, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        } else {
            if (Utilities.isRtl(getResources())) {
                textLayout = new StaticLayout(source, textPaint, measureWidth, Layout.Alignment.ALIGN_OPPOSITE, 1, 0, false);
            } else {
                textLayout = new StaticLayout(source, textPaint, measureWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
            }
        }
    }

    // dims the whole view and clears a rounded hole over maskRect
    protected void drawMask(Canvas canvas) {
        canvas.save();
        // Drawing into an offscreen layer makes the CLEAR shape erase only the dim fill, so the
        // content beneath shows through the hole once the layer is composited.
        int saveLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        paint.setColor(Color.parseColor("#B2000000"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setXfermode(clearMode);
        // This local shadows the field and holds the radius in pixels.
        float radius = DimensionUtils2.dpToPx(this.radius);
        canvas.drawRoundRect(maskRect, radius, radius, paint);
        // The paint is shared with drawRing, so the CLEAR mode must be dropped before any later
        // drawing.
        paint.setXfermode(null);
        canvas.restoreToCount(saveLayer);
        canvas.restore();
    }

    protected void drawRing(Canvas canvas) {
        // Nothing is drawn until the radius animator has produced a positive value; the circle is
        // centred on maskRect.
        if (ringRadius > 0) {
            paint.setColor(ringColor);
            canvas.drawCircle(maskRect.left + maskRect.width() / 2, maskRect.top + maskRect.height() / 2, ringRadius, paint);
        }
    }

    /**
     * Removal happens only when the context is an Activity and this view is a direct child of its
     * decor view, and the listener fires only after a removal, so repeated calls notify it once.
     */
    public void dismiss() {
        Context context = getContext();
        if (context instanceof Activity) {
            ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            if (decorView.indexOfChild(this) > -1) {
                decorView.removeView(this);

                if (maskClickListener != null) {
                    maskClickListener.onDismissed(clicked);
                }
            }
        }
    }

    /**
     * The listener runs prepareContent before updateTextLayout, so anything prepareContent sets is
     * in place when the text is measured, then unregisters itself so this happens once.
     */
    public void attachTo(View anchor, float radius) {
        this.anchorView = anchor;
        this.radius = radius;
        anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (anchor.getWidth() != 0 && anchor.getHeight() != 0) {
                    prepareContent();
                    updateTextLayout();
                    anchor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    /**
     * Clearing the anchor stops later touches from forwarding clicks, and dropping the move
     * animator's listeners stops repeats from restarting the ring.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        anchorView = null;
        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator.removeAllListeners();
            moveAnimator.removeAllUpdateListeners();
            moveAnimator = null;
        }
        repeatListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, including ACTION_DOWN, keeps the gesture here so the
        // lift arrives and touches never reach views beneath.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x, y;
            x = event.getX();
            y = event.getY();

            // The touch point is in this view's coordinates, so maskRect must be kept in the same
            // space.
            if (maskRect.contains(x, y) && anchorView != null) {
                anchorView.callOnClick();
                clicked = true;
            }
            dismiss();
        }
        return true;
    }

    public void setOnMaskViewClickListener(OnMaskDismissListener listener) {
        maskClickListener = listener;
    }

    /**
     * clicked is true only when dismissal came from a lift inside the hole.
     */
    public interface OnMaskDismissListener {
        void onDismissed(boolean clicked);
    }
}
