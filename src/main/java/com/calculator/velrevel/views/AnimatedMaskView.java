/*
 * A full-window dimming overlay that cuts a rounded hole over a target view, forwards taps inside
 * that hole to the target and removes itself on any finger lift. A caller passes the target to
 * attachToView; once that view has a size, subclasses fill in their geometry through setupContent
 * and the text is laid out with buildTextLayout. Subclasses draw through drawMask, drawRipple,
 * textLayout and the offsets. startTranslateAnimation loops those offsets and fires a ripple at
 * each loop. dismiss reports through OnMaskClickListener whether the tap reached the target.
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
import com.ixrazo.launcher.LauncherUtils;

public abstract class AnimatedMaskView extends FrameLayout {
    protected final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The hole cut by drawMask, the zone tested in onTouchEvent and the centre of the ripple;
     * subclasses set it.
     */
    protected final RectF maskRect = new RectF();
    protected final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    protected int screenWidth;
    protected View maskTarget;
    private ValueAnimator translateAnimator;
    private ValueAnimator rippleAnimator;
    private float circleRadius;
    private int circleColor;
    private OnMaskClickListener maskClickListener;
    private ValueAnimator colorAnimator;
    private AnimatorListenerAdapter repeatListener;
    /**
     * Set only when a finger lift inside maskRect reached a non-null target, then passed to the
     * listener by dismiss.
     */
    private boolean clicked = false;

    protected StaticLayout textLayout;
    protected float startTranslationX, startTranslationY;
    protected float endTranslationX, endTranslationY;
    /**
     * Current animated translation, written on each frame of translateAnimator for subclasses to
     * draw with.
     */
    protected float offsetX, offsetY;
    protected float cornerRadius;

    public AnimatedMaskView(@NonNull Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);


        // 18sp is turned into pixels with the display's metrics, so the text size scales with
        // density and the user's font setting.
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);

        textPaint.setLetterSpacing(0.035f);

        textPaint.setTypeface(ResourcesCompat.getFont(context, 2131296261));


        screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
    }


    protected abstract int getMeasureWidth();

    /**
     * The default null matches neither case in buildTextLayout, so text falls back to the layout
     * direction; only ALIGN_CENTER changes that.
     */
    protected Layout.Alignment getAlignment() {
        return null;
    }

    private void updateTranslation(ValueAnimator animator) {
        offsetX = (float) animator.getAnimatedValue("translationX");
        offsetY = (float) animator.getAnimatedValue("translationY");
        invalidate();
    }

    protected abstract void setupContent();

    /**
     * Both animators are built on first use and then restarted. The radius runs from 0 to half the
     * longer side of maskRect, for example up to 100 for a 200 by 80 rect, over 200 ms. The colour
     * fades to fully transparent over 600 ms.
     */
    private void startRipple() {
        if (rippleAnimator == null) {
            if (maskRect.width() > maskRect.height()) {
                rippleAnimator = ValueAnimator.ofFloat(0f, maskRect.width() * 0.5f);
            } else {
                rippleAnimator = ValueAnimator.ofFloat(0f, maskRect.height() * 0.5f);
            }
            rippleAnimator.addUpdateListener(this::updateRadius);
            rippleAnimator.setDuration(200);
        }
        rippleAnimator.start();

        if (colorAnimator == null) {
            colorAnimator = ValueAnimator.ofArgb(getResources().getColor(2131100398), Color.parseColor("#00000000"));
            colorAnimator.addUpdateListener(this::updateColor);
            colorAnimator.setDuration(600);
        }
        colorAnimator.start();
    }

    private void updateRadius(ValueAnimator animator) {
        // No invalidate here; the colour animator's redraws also show the new radius.
        circleRadius = (float) animator.getAnimatedValue();
    }

    private void updateColor(ValueAnimator animator) {
        circleColor = (int) animator.getAnimatedValue();
        invalidate();
    }

    /**
     * prepareAnimation runs first so a subclass can set the start and end translations read just
     * below.
     */
    protected void startTranslateAnimation() {
        prepareAnimation();

        translateAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("translationX", startTranslationX, endTranslationX),
                PropertyValuesHolder.ofFloat("translationY", startTranslationY, endTranslationY)
        );
        translateAnimator.addUpdateListener(this::updateTranslation);
        repeatListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                startRipple();
            }
        };
        // With an infinite RESTART repeat, onAnimationRepeat fires every 1500 ms but not on the
        // first pass, so the first ripple starts one cycle after the animation begins.
        translateAnimator.addListener(repeatListener);
        translateAnimator.setDuration(1500);
        translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimator.setRepeatMode(ValueAnimator.RESTART);
        translateAnimator.start();
    }

    protected void prepareAnimation() {
    }


    protected void buildTextLayout() {
        CharSequence text = getSourceText();
        int measureWidth = getMeasureWidth();

        // When the text is not centred, right-to-left locales get ALIGN_OPPOSITE, so the text hugs
        // the same side it would in a left-to-right layout.
        if (getAlignment() == Layout.Alignment.ALIGN_CENTER) {
            textLayout = new StaticLayout(text, textPaint, measureWidth,
                    Layout.Alignment.ALIGN_CENTER, 1.0f, 0f, false);
        } else {
            boolean rtl = Utilities.isRtl(getResources());
            if (rtl) {
                textLayout = new StaticLayout(text, textPaint, measureWidth,
                        Layout.Alignment.ALIGN_OPPOSITE, 1.0f, 0f, false);
            } else {
                textLayout = new StaticLayout(text, textPaint, measureWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0f, false);
            }
        }
    }

    protected abstract CharSequence getSourceText();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Nothing is drawn until a ripple has started and pushed the radius above zero.
     */
    protected void drawRipple(Canvas canvas) {
        if (circleRadius > 0) {
            maskPaint.setColor(circleColor);
            float centerX = maskRect.left + maskRect.width() / 2;
            float centerY = maskRect.top + maskRect.height() / 2;
            canvas.drawCircle(centerX, centerY, circleRadius, maskPaint);
        }
    }

    protected void drawMask(Canvas canvas) {
        canvas.save();

        // The clear mode below runs in an offscreen layer, so it erases only the dim fill and
        // leaves a see-through hole rather than wiping what was drawn before.
        int saved = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        maskPaint.setColor(Color.parseColor("#B2000000"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);

        maskPaint.setXfermode(clearXfermode);
        // cornerRadius is passed through LauncherUtils.dpToPx before use.
        float radius = LauncherUtils.dpToPx(cornerRadius);
        canvas.drawRoundRect(maskRect, radius, radius, maskPaint);

        // Resetting the mode keeps later draws with maskPaint, such as drawRipple, from clearing
        // pixels too.
        maskPaint.setXfermode(null);
        // restoreToCount pops the layer and restore then pops the save made first, so the two
        // calls must stay paired in this order.
        canvas.restoreToCount(saved);
        canvas.restore();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed by the final return, so nothing under the overlay gets events; a
        // lift anywhere dismisses it.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float x = event.getX();
            float y = event.getY();

            if (maskRect.contains(x, y)) {
                if (maskTarget != null) {
                    maskTarget.callOnClick();
                    clicked = true;
                }
            }

            dismiss();
        }
        return true;
    }


    public void dismiss() {
        Context context = getContext();
        // The overlay is removed only when it is a direct child of the Activity's decor view. The
        // listener is told only after an actual removal, so a repeat call does not notify it
        // again.
        if (context instanceof Activity) {
            ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
            if (decorView.indexOfChild(this) > -1) {
                decorView.removeView(this);
                if (maskClickListener != null) {
                    maskClickListener.onMaskClick(clicked);
                }
            }
        }
    }

    public void attachToView(View view, float radius) {
        maskTarget = view;
        cornerRadius = radius;

        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes can report a zero size first. The listener stays until one reports
                // a nonzero size, then removes itself so setup runs once. setupContent comes
                // before buildTextLayout.
                if (view.getWidth() != 0 && view.getHeight() != 0) {
                    setupContent();
                    buildTextLayout();
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping the target and the looping translate animator here ends the cycle once dismiss
        // removes the view.
        maskTarget = null;
        if (translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator.removeAllListeners();
            translateAnimator.removeAllUpdateListeners();
            translateAnimator = null;
        }
        repeatListener = null;
    }

    public void setOnMaskViewClickListener(OnMaskClickListener listener) {
        this.maskClickListener = listener;
    }

    public interface OnMaskClickListener {
        void onMaskClick(boolean isViewClick);
    }
}
