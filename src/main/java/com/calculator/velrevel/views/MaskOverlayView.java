/*
 * Draws a dimmed overlay with a rounded hole cut over a target view, can animate a moving hint and
 * a ripple inside the hole, and passes a tap inside the hole on to that target. attachToView
 * stores the target and, once the target has a real size, calls the subclass's prepareContent and
 * then buildTextLayout, which lays out the subclass's text. startMoveAnimation loops an offset
 * animation, and each time it wraps around it restarts the ripple. drawMask and drawRipple are
 * protected helpers for subclass drawing, and they share maskRect with the hit test. Any touch
 * release removes the overlay from the activity's decor view.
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
import com.ixrazo.launcher.LauncherHelper;

public abstract class MaskOverlayView extends FrameLayout {
    protected final Paint paint;
    protected final TextPaint textPaint;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * View whose click handler runs when a release lands inside maskRect; it is dropped on detach.
     */
    protected View maskTarget;
    protected float cornerRadius;
    /**
     * Hole bounds in this overlay's coordinates, read by drawMask, drawRipple, onTouchEvent and
     * the ripple sizing; nothing in this class writes them.
     */
    protected final RectF maskRect = new RectF();
    /**
     * Written by the move animator on every frame.
     */
    protected float offsetY, offsetX;
    /**
     * Endpoints of the move animation, read when startMoveAnimation builds its animator, so they
     * must be set before that call.
     */
    protected float startX, startY, endX, endY;
    private float rippleRadius;
    private int rippleColor;
    private boolean clicked = false;
    protected StaticLayout textLayout;
    private ValueAnimator moveAnimator, colorAnimator, radiusAnimator;
    private AnimatorListenerAdapter repeatListener;
    protected final PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

    public MaskOverlayView(@NonNull Context context) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        setBackgroundColor(Color.TRANSPARENT);
        // 18sp converted to pixels with the display metrics of the moment.
        this.textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                18, getResources().getDisplayMetrics()));
        this.textPaint.setColor(Color.WHITE);
        this.textPaint.setLetterSpacing(0.035f);
        this.textPaint.setTypeface(ResourcesCompat.getFont(context, 2131296261));
        // Captured once at construction, so later rotation does not change these values.
        this.screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    /**点击水波纹动画*/
    private void startRippleAnimation() {
        // Built once and then reused, so the end radius is fixed by maskRect at the first ripple:
        // half the longer side. For example, a 300x120 hole grows from 0 to 150 over 200ms.
        if (radiusAnimator == null) {
            if (maskRect.width() > maskRect.height()) {
                radiusAnimator = ValueAnimator.ofFloat(0f, maskRect.width() * 0.5f);
            } else {
                radiusAnimator = ValueAnimator.ofFloat(0f, maskRect.height() * 0.5f);
            }
            radiusAnimator.addUpdateListener(this::updateRadius);
            radiusAnimator.setDuration(200);
        }
        radiusAnimator.start();

        // The colour fades from the resource colour to fully transparent over 600ms, so the circle
        // keeps fading after its radius stops growing at 200ms.
        if (colorAnimator == null) {
            colorAnimator = ValueAnimator.ofArgb(getResources().getColor(2131100415), Color.parseColor("#00000000"));
            colorAnimator.addUpdateListener(this::updateColor);
            colorAnimator.setDuration(600);
        }
        colorAnimator.start();
    }

    /**
     * The property names must match the PropertyValuesHolder names used in startMoveAnimation.
     */
    private void updateOffset(ValueAnimator animator) {
        offsetX = (float) animator.getAnimatedValue("translationX");
        offsetY = (float) animator.getAnimatedValue("translationY");
        invalidate();
    }

    private void updateColor(ValueAnimator animator) {
        rippleColor = (int) animator.getAnimatedValue();
        invalidate();
    }

    /**
     * There is no invalidate here; repaints come from updateColor, whose animator starts at the
     * same moment.
     */
    private void updateRadius(ValueAnimator animator) {
        rippleRadius = (float) animator.getAnimatedValue();
    }

    /**
     * Draws into an offscreen layer so that CLEAR erases only the layer's dark fill inside the
     * rounded rect and the content below shows through. Without the layer, CLEAR would punch
     * through to whatever the canvas already held. cornerRadius is kept in dp and converted on
     * every draw.
     */
    protected void drawMask(Canvas canvas) {
        canvas.save();
        int count = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
                Canvas.ALL_SAVE_FLAG);

        // Black at alpha 0xB2, about 70% opaque.
        paint.setColor(Color.parseColor("#B2000000"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setXfermode(clearMode);
        float radius = LauncherHelper.dpToPx(cornerRadius);
        canvas.drawRoundRect(maskRect, radius, radius, paint);
        // The paint is shared with drawRipple, so the xfermode must be cleared or the ripple would
        // erase instead of paint.
        paint.setXfermode(null);

        canvas.restoreToCount(count);
        canvas.restore();
    }

    /**
     * A new animator is created on every call after the resetState hook runs. Each 1500ms pass
     * restarts from the start. onAnimationRepeat fires at every wrap-around, so the ripple first
     * plays at the end of the first pass and not at start().
     */
    protected void startMoveAnimation() {
        resetState();
        moveAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("translationX", startX, endX),
                PropertyValuesHolder.ofFloat("translationY", startY, endY));
        moveAnimator.addUpdateListener(this::updateOffset);
        repeatListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                startRippleAnimation();
            }
        };
        moveAnimator.addListener(repeatListener);
        moveAnimator.setDuration(1500);
        moveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        moveAnimator.setRepeatMode(ValueAnimator.RESTART);
        moveAnimator.start();
    }


    // ----- 抽象方法 -----
    protected abstract void prepareContent();

    /**
     * Width in pixels used to wrap the text layout.
     */
    protected abstract int getMeasureWidth();

    protected abstract CharSequence getSourceText();

    @Override
    protected void onDetachedFromWindow() {
        // Releases the target and tears down the move animator with its listeners; the ripple
        // animators are left as they are.
        super.onDetachedFromWindow();
        maskTarget = null;

        if (moveAnimator != null) {
            moveAnimator.cancel();
            moveAnimator.removeAllListeners();
            moveAnimator.removeAllUpdateListeners();
            moveAnimator = null;
        }
        repeatListener = null;
    }

    /**
     * Hook run at the start of every startMoveAnimation; it does nothing by default.
     */
    protected void resetState() {
    }

    /**
     * Null, like any value other than ALIGN_CENTER, makes buildTextLayout choose the alignment
     * from the layout direction.
     */
    protected Layout.Alignment getAlignment() {
        return null;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Centred on maskRect; nothing is drawn until the radius animator has produced a positive
     * value.
     */
    protected void drawRipple(Canvas canvas) {
        if (rippleRadius > 0) {
            paint.setColor(rippleColor);
            canvas.drawCircle(maskRect.left + maskRect.width() / 2, maskRect.top + maskRect.height() / 2, rippleRadius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is acted on, but returning true consumes every event, so views below get
        // no touches while the overlay is attached. A release outside the hole just dismisses it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();
            if (maskRect.contains(x, y)) {
                if (maskTarget != null) {
                    maskTarget.callOnClick();
                    clicked = true;
                }
            }
            removeFromWindow();
        }
        return true;
    }

    /*
     * 移除并销毁该Mask
     * */
    public void removeFromWindow() {
        // Works only when the context is an Activity and this view is a direct child of its decor
        // view; otherwise it does nothing.
        Context context = getContext();
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            if (decorView.indexOfChild(this) > -1) {
                decorView.removeView(this);
            }
        }
    }

    /**
     * ALIGN_CENTER is kept as given. Any other value, null included, becomes ALIGN_OPPOSITE under
     * right-to-left resources and ALIGN_NORMAL otherwise. The layout uses single line spacing with
     * no extra spacing.
     */
    protected void buildTextLayout() {
        CharSequence source = getSourceText();
        int width = getMeasureWidth();
        Layout.Alignment alignment = getAlignment();
        if (alignment == Layout.Alignment.ALIGN_CENTER) {
            textLayout = new StaticLayout(source, textPaint,
                    width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        } else if (Utilities.isRtl(getResources())) {
            textLayout = new StaticLayout(source, textPaint, width,
                    Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
        } else {
            textLayout = new StaticLayout(source, textPaint, width,
                    Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        }
    }

    public void attachToView(View v, float cornerRadius) {
        this.maskTarget = v;
        this.cornerRadius = cornerRadius;
        // The listener runs on every global layout until the target has both width and height,
        // then removes itself. This makes prepareContent and buildTextLayout run at most once per
        // call.
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (v.getWidth() == 0 || v.getHeight() == 0) return;
                prepareContent();
                buildTextLayout();
                v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void setOnMaskViewClickListener(OnMaskClickListener listener) {
    }

    public interface OnMaskClickListener {
    }
}
