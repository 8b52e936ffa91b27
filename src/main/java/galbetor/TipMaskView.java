/*
 * A full-screen guide overlay that dims everything except a rounded cut-out around a target view,
 * and can animate a ripple and a moving hint there. attachTarget records the target and waits for
 * its first non-empty layout. It then calls the subclass's onLayoutReady and builds the wrapped
 * text from getSourceText and getMeasureWidth. Subclasses draw with drawHighlightMask and
 * drawRipple, using targetRect, textLayout and the translation offsets that
 * startTranslateAnimation updates each frame. The view counts as shown while it is a child of the
 * Activity's decor view.
 */
package galbetor;

import com.calculator.velrevel.R;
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

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.android.launcher3.Utilities;

/**
 * Base Class for every View type which needs to show up as a user guide mask view
 */
abstract public class TipMaskView extends FrameLayout implements Task2 {
    public void setOnMaskViewClickListener(OnMaskViewClickListener onMaskViewClickListener) {

    }

    @Nullable
    public MaskCallback getCallback() {
        return null;
    }

    @Override
    public abstract int getPriority();

    public interface OnMaskViewClickListener {

    }

    /**
     * paint is shared by the dim fill and the ripple, so each draw sets its own color and xfermode
     * before using it.
     */
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private ValueAnimator colorAnimator;

    /**
     * Only read in this class; subclasses must set it before drawing, because both the cut-out and
     * the ripple centre come from it.
     */
    protected final RectF targetRect = new RectF();
    protected StaticLayout textLayout;
    protected View targetView;
    /**
     * Corner radius in dp; drawHighlightMask converts it to pixels.
     */
    protected float targetRadius;
    protected final PorterDuffXfermode clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private int rippleColor;
    private ValueAnimator rippleAnimator;
    private float rippleRadius;

    private boolean dismissed = false;

    /**
     * Start, end and current offsets for the looping hint animation; subclasses set start and end,
     * and read the current pair when drawing.
     */
    protected float translationYStart;
    protected float translationYEnd;
    protected float currentTranslationY;
    protected float translationXStart;
    protected float translationXEnd;
    protected float currentTranslationX;

    private ValueAnimator translateAnimator;
    private AnimatorListenerAdapter repeatListener;
    protected int screenWidth;
    protected int screenHeight;

    /**
     * Text is 18sp white Roboto with slight letter spacing. The screen size is read once here, so
     * screenWidth and screenHeight do not change later.
     */
    public TipMaskView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        textPaint.setLetterSpacing(0.035f);
        textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        screenHeight = getResources().getDisplayMetrics().heightPixels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Animators are built on first use and reused afterwards. The radius grows from 0 to half the
     * target's longer side over 200ms, so a 120x80 rect gives 60. The color fades from white_20 to
     * transparent over 600ms. Only the color updates call invalidate.
     */
    private void startRippleAnimation() {
        if (rippleAnimator == null) {
            if (targetRect.width() > targetRect.height()) {
                rippleAnimator = ValueAnimator.ofFloat(0f, targetRect.width() * 0.5f);
            } else {
                rippleAnimator = ValueAnimator.ofFloat(0f, targetRect.height() * 0.5f);
            }
            rippleAnimator.addUpdateListener(animation -> {
                rippleRadius = (float) animation.getAnimatedValue();
            });
            rippleAnimator.setDuration(200L);
        }
        rippleAnimator.start();
        if (colorAnimator == null) {
            colorAnimator = ValueAnimator.ofArgb(getResources().getColor(R.color.white_20), Color.parseColor("#00000000"));
            colorAnimator.addUpdateListener(animation -> {
                rippleColor = (int) animation.getAnimatedValue();
                invalidate();
            });
            colorAnimator.setDuration(600L);
        }
        colorAnimator.start();

    }

    /**
     * True while the view is attached to the decor view, the same test that dismiss uses; a
     * context that is not an Activity always gives false.
     */
    @Override
    public boolean isPaused() {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        return decorView.indexOfChild(this) > -1;
    }

    /**
     * Calls the resetTranslation hook first, then moves X and Y together over 1500ms and restarts
     * forever. Each restart fires startRippleAnimation, so one ripple plays per loop, starting
     * when the second pass begins.
     */
    protected void startTranslateAnimation() {
        resetTranslation();
        translateAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("translationX", translationXStart, translationXEnd),
                PropertyValuesHolder.ofFloat("translationY", translationYStart, translationYEnd));
        translateAnimator.addUpdateListener(animation -> {
            currentTranslationX = (float) animation.getAnimatedValue("translationX");
            currentTranslationY = (float) animation.getAnimatedValue("translationY");
            invalidate();
        });
        repeatListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                startRippleAnimation();
            }
        };
        translateAnimator.addListener(repeatListener);
        translateAnimator.setDuration(1500L);
        translateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        translateAnimator.setRepeatMode(ValueAnimator.RESTART);
        translateAnimator.start();
    }

    abstract protected int getMeasureWidth();

    protected Layout.Alignment getAlignment() {
        return null;
    }

    protected abstract CharSequence getSourceText();

    /**
     * Center alignment is used only when getAlignment returns ALIGN_CENTER. Otherwise the text
     * aligns right on RTL layouts through ALIGN_OPPOSITE and left elsewhere; the default null
     * alignment falls through to these cases.
     */
    protected void buildTextLayout() {
        CharSequence source = getSourceText();
        int lineWidth = getMeasureWidth();
        if (getAlignment() == Layout.Alignment.ALIGN_CENTER) {
            textLayout = new StaticLayout(source, textPaint, lineWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        } else if (Utilities.isRtl(getResources())) {
            textLayout = new StaticLayout(source, textPaint, lineWidth, Layout.Alignment.ALIGN_OPPOSITE, 1f, 0f, false);
        } else {
            textLayout = new StaticLayout(source, textPaint, lineWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        }
    }

    protected abstract void onLayoutReady();

    /**
     * Drawing into an offscreen layer lets the CLEAR xfermode cut a transparent hole through the
     * dim fill alone, not through what is already on the canvas.
     */
    protected void drawHighlightMask(Canvas canvas) {
        canvas.save();
        int layerId = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // Alpha B2 is about 70% opaque black.
        paint.setColor(Color.parseColor("#B2000000"));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setXfermode(clearXfermode);
        float radius = ViewUtils2.dpToPx(targetRadius);
        canvas.drawRoundRect(targetRect, radius, radius, paint);
        // Reset so that later draws with the shared paint, such as drawRipple, paint normally.
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
        canvas.restore();
    }

    protected void resetTranslation() {

    }

    protected void drawRipple(Canvas canvas) {
        // Nothing is drawn until the ripple animator gives a positive radius; the circle is
        // centred on targetRect.
        if (rippleRadius > 0) {
            paint.setColor(rippleColor);
            canvas.drawCircle(targetRect.left + targetRect.width() / 2, targetRect.top + targetRect.height() / 2, rippleRadius, paint);
        }
    }

    /**
     * Returns false, doing nothing, when the context is not an Activity or the view is not in the
     * decor view. Otherwise GuideManager is told before the view is removed.
     */
    public boolean dismiss() {
        Context context = getContext();
        if (!(context instanceof Activity)) {
            return false;
        }
        ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        if (decorView.indexOfChild(this) > -1) {
            GuideManager.INSTANCE.dismiss(this);
            decorView.removeView(this);
            return true;
        }
        return false;
    }

    /**
     * Logs the target, then waits for a layout pass in which the target has non-zero width and
     * height. It then runs onLayoutReady and buildTextLayout, in that order, and removes the
     * listener so this happens once.
     */
    public void attachTarget(View view, float radius) {
        targetView = view;
        VelrevelLog.debugMessage("Dana setView: " + getClass().getSimpleName() + " " + view.toString());
        targetRadius = radius;
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Passes with a zero size are skipped, and the listener stays registered for the
                // next pass.
                if (view.getWidth() == 0 || view.getHeight() == 0) {
                    return;
                }
                onLayoutReady();
                buildTextLayout();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        targetView = null;
        if (translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator.removeAllListeners();
            translateAnimator.removeAllUpdateListeners();
            translateAnimator = null;
        }
        repeatListener = null;
    }
}
