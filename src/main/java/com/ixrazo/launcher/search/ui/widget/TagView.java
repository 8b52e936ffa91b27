package com.ixrazo.launcher.search.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.ixrazo.launcher.LauncherHelper;

public class TagView extends View {
    /**
     * the cross point's x and y by Finger Press
     */
    private float pressX;
    private float pressY;
    /**
     * Radius of the ripple circle drawn at the press point, driven by rippleAnimator and reset to
     * 0 once the press ends and the animation is over.
     */
    private float rippleRadius;

    private Paint textPaint;
    private Paint ripplePaint;
    private RectF tagRect;
    private Path clipPath;

    /**
     * text to show
     */
    private String displayText;

    /**
     * original text
     */
    private String text;
    private float textWidth;
    private float textHeight;

    /**
     * touch downX, downY
     */
    private int downX, downY;

    /**
     * Both slops start out in dp and are converted to pixels in init. scrollSlop decides when
     * dispatchTouchEvent gives the gesture back to the parent, and touchSlop decides when
     * onTouchEvent stops counting the gesture as a click.
     */
    private int touchSlop = 5;
    private int scrollSlop = 4;
    private int longPressDelay = 500;

    /**
     * longPress caused by finger pressing for constant time
     */
    private boolean longPressed;

    /**
     * whether you've been waiting for ths end of pressing, one of condition of clicking
     */
    private boolean tapFinished;

    /**
     * whether you've been sliding, one of the condition of clicking
     */
    private boolean isMoved;

    private boolean supportLettersRTL = false;
    private int textDirection = View.TEXT_DIRECTION_LTR;

    // Ripple Default Configure Parameter
    private int rippleDuration = 1000;
    private boolean rippleFinished = false;
    private int rippleColor;
    private int rippleAlpha;
    private int verticalPadding;
    private ValueAnimator rippleAnimator;

    private Typeface typeface;
    private float textSize;
    /**
     * Set the first time clipping throws, after which drawRipple never draws the ripple again.
     */
    private boolean clipUnsupported = false;
    private float crossLineWidth;
    private float crossAreaPadding;
    private int crossColor;
    private int horizontalPadding;
    private boolean isViewClickable;
    private float borderRadius;
    private float borderWidth;
    private int tagBorderColor;
    private int tagBackgroundColor;
    private int tagMaxLength;
    /**
     * Width of the touch zone on the cross side. onMeasure clamps it to at least the view height
     * and at most the view width.
     */
    private float crossAreaWidth;
    private OnTagClickListener onTagClickListener;
    private int tagTextColor;
    /**
     * Subtracted from the text baseline, moving the text up by that many pixels.
     */
    private float bdDistance;
    private boolean enableCross;

    public TagView(Context context, String text) {
        super(context);
        init(context, text);
    }

    /**
     * Listener will be called clicking happen on TagView, once onTagClickListener was attached
     */
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onCrossClick(int position);
    }

    @TargetApi(11)
    private void drawRipple(Canvas canvas) {
        // The circle is clipped to the same rounded rectangle as the background, so the ripple
        // never spills past the chip's corners. Nothing is drawn unless the view is clickable.
        if (isViewClickable && canvas != null && !clipUnsupported) {
            try {
                canvas.save();
                clipPath.reset();
                clipPath.addRoundRect(tagRect, borderRadius, borderRadius, Path.Direction.CCW);
                canvas.clipPath(clipPath);
                canvas.drawCircle(pressX, pressY, rippleRadius, ripplePaint);
                canvas.restore();
            } catch (UnsupportedOperationException e) {
                clipUnsupported = true;
            }
        }
    }

    private void drawCross(Canvas canvas) {
        if (isCrossEnabled()) {
            // Capped at half the height so that the two strokes cannot cross over and come out
            // inverted. getHeight()/2 is integer division.
            if (crossAreaPadding > getHeight() / 2) {
                crossAreaPadding = getHeight() / 2;
            }

            // The cross fills a square whose side is the view height, at the right end for LTR and
            // at the left end for RTL. For example, with a width of 200, a height of 40, a padding
            // of 10 and LTR, the strokes run from (170,10) to (190,30) and from (170,30) to
            // (190,10). For RTL, they span x from 10 to 30.
            int startX = (int) (textDirection == View.TEXT_DIRECTION_RTL ? crossAreaPadding : getWidth() - getHeight() + crossAreaPadding);
            int startY = (int) (textDirection == View.TEXT_DIRECTION_RTL ? crossAreaPadding : crossAreaPadding);

            int endX = (int) (textDirection == View.TEXT_DIRECTION_RTL ? crossAreaPadding : getWidth() - getHeight() + crossAreaPadding);
            int endY = (int) (getHeight() - crossAreaPadding);

            int startX2 = (int) ((textDirection == View.TEXT_DIRECTION_RTL ? getHeight() : getWidth()) - crossAreaPadding);
            int startY2 = (int) (textDirection == View.TEXT_DIRECTION_RTL ? crossAreaPadding : crossAreaPadding);

            int endX2 = (int) ((textDirection == View.TEXT_DIRECTION_RTL ? getHeight() : getWidth()) - crossAreaPadding);
            int endY2 = (int) (getHeight() - crossAreaPadding);

            // The fill paint is reused, so its style, colour and stroke width are overwritten
            // here, and onDraw sets them again before the next frame.
            textPaint.setStyle(Paint.Style.STROKE);
            textPaint.setColor(crossColor);
            textPaint.setStrokeWidth(crossLineWidth);
            canvas.drawLine(startX, startY, endX2, endY2, textPaint);
            canvas.drawLine(endX, endY, startX2, startY2, textPaint);
        }
    }

    private void init(Context context, String text) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ripplePaint.setStyle(Paint.Style.FILL);
        tagRect = new RectF();
        clipPath = new Path();
        // A null text is stored as "", so later length checks and drawing never see null.
        if (text == null) this.text = "";
        else this.text = text;
        touchSlop = LauncherHelper.dpToPx(touchSlop);
        scrollSlop = LauncherHelper.dpToPx(scrollSlop);
    }

    private boolean isCrossTouched(MotionEvent event) {
        // Hits the leading crossAreaWidth pixels for RTL and the trailing ones otherwise.
        return textDirection == View.TEXT_DIRECTION_RTL ? event.getX() <= crossAreaWidth : event.getX() >= getWidth() - crossAreaWidth;
    }

    private void updateDisplayText() {
        if (!TextUtils.isEmpty(text)) {
            // When text is longer than tagMaxLength, it is cut to tagMaxLength - 3 characters plus
            // "...". For example, a limit of 10 turns a 14-character text into 7 characters plus
            // "...". This needs tagMaxLength to be at least 3 whenever truncation happens.
            displayText = text.length() <= tagMaxLength ? text : text.substring(0, tagMaxLength - 3) + "...";
        } else {
            displayText = "";
        }

        textPaint.setTypeface(typeface);
        textPaint.setTextSize(textSize);

        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = fontMetrics.descent - fontMetrics.ascent;
        // In RTL, the width is summed per character so that it matches the per-character drawing
        // onDraw uses for supportLettersRTL.
        if (textDirection == View.TEXT_DIRECTION_RTL) {
            textWidth = 0.0f;
            char[] chs = displayText.toCharArray();
            for (char ch : chs) {
                String s = String.valueOf(ch);
                textWidth += textPaint.measureText(s);
            }
        } else {
            textWidth = textPaint.measureText(displayText);
        }
    }

    private void onRippleUpdate(float maxRadius, ValueAnimator animation) {
        // Capped at maxRadius so that a late animated value cannot push the circle past the larger
        // dimension.
        rippleRadius = Math.min((float) (animation.getAnimatedValue()), maxRadius);
        postInvalidate();
    }

    @TargetApi(11)
    private void startRipple() {
        // A press at x or y of exactly 0 gets no ripple, and a new press while the animator is
        // still running reuses the running ripple instead of starting another.
        if (pressX > 0 && pressY > 0
                && (rippleAnimator == null || !rippleAnimator.isRunning())) {
            ripplePaint.setColor(rippleColor);
            ripplePaint.setAlpha(rippleAlpha);
            // The larger measured dimension is used, so a ripple from any point covers the whole
            // chip by the end of the animation.
            float radius = Math.max(getMeasuredWidth(), getMeasuredHeight());
            rippleAnimator = ValueAnimator.ofFloat(0, radius).setDuration(rippleDuration);
            rippleAnimator.addUpdateListener(animation -> onRippleUpdate(radius, animation));
            rippleAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The ripple is cleared only if the finger has already lifted. If the finger
                    // is still down, it stays at full size until ACTION_UP or ACTION_CANCEL clears
                    // it, so whichever comes last resets the ripple.
                    if (rippleFinished) {
                        rippleRadius = 0;
                        postInvalidate();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            rippleAnimator.start();
        }
    }

    public boolean isCrossEnabled() {
        return enableCross;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (isViewClickable) {
            int x = (int) e.getX();
            int y = (int) e.getY();

            // On a press, the parent is asked not to intercept. Once the finger slides more than
            // scrollSlop, interception is allowed again and the event is refused, so this view's
            // onTouchEvent does not see that move and the parent can scroll.
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    downX = x;
                    downY = y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // When the motionEvent not belongs to this View, cancel the pressed status.
                    if (Math.abs(downY - y) > scrollSlop
                            || Math.abs(downX - x) > scrollSlop) {
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        isMoved = true;
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(e);
    }

    public float getCrossAreaPadding() {
        return crossAreaPadding;
    }

    public float getCrossAreaWidth() {
        return crossAreaWidth;
    }

    public int getCrossColor() {
        return crossColor;
    }

    public float getCrossLineWidth() {
        return crossLineWidth;
    }

    public boolean getIsViewClickable() {
        return isViewClickable;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getTextDirection() {
        return textDirection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn in order: background fill, border stroke, ripple, text and cross, so the ripple
        // lies over the fill but under the text.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(tagBackgroundColor);
        canvas.drawRoundRect(tagRect, borderRadius, borderRadius, textPaint);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setStrokeWidth(borderWidth);
        textPaint.setColor(tagBorderColor);
        canvas.drawRoundRect(tagRect, borderRadius, borderRadius, textPaint);
        drawRipple(canvas);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(tagTextColor);
        if (textDirection == View.TEXT_DIRECTION_RTL) {
            if (supportLettersRTL) {
                // Characters are drawn from the right edge of the centred text towards the left.
                // Each character's width is subtracted before it is drawn, so the first character
                // ends at the right edge.
                float flag = (isCrossEnabled() ? getWidth() + getHeight() : getWidth()) / 2.0f + textWidth / 2.0f;
                char[] chs = displayText.toCharArray();
                for (char ch : chs) {
                    String s = String.valueOf(ch);
                    flag -= textPaint.measureText(s);
                    canvas.drawText(s, flag, getHeight() / 2.0f + textHeight / 2.0f - bdDistance, textPaint);
                }
            } else {
                // With the cross on the left in RTL, the text is centred in the space after the
                // cross square. For example, with a width of 200, a height of 40 and textWidth 60,
                // x = 240/2 - 30 = 90, which centres the text on x = 120 inside [40, 200].
                canvas.drawText(displayText, (isCrossEnabled() ? getWidth() + getHeight() : getWidth()) / 2.0f - textWidth / 2.0f, getHeight() / 2.0f + textHeight / 2.0f - bdDistance, textPaint);
            }
        } else {
            // In LTR, the text is centred in the space before the cross square. For example, with
            // a width of 200, a height of 40 and textWidth 60, x = 160/2 - 30 = 50. The baseline
            // sits at height/2 + textHeight/2 - bdDistance.
            canvas.drawText(displayText, (isCrossEnabled() ? getWidth() - getHeight() : getWidth()) / 2.0f - textWidth / 2.0f, getHeight() / 2.0f + textHeight / 2.0f - bdDistance, textPaint);
        }
        drawCross(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs from the parent are ignored, and the size comes only from the paddings
        // and the measured text. For example, a vertical padding of 8 and a text height of 24 give
        // a height of 40. A horizontal padding of 12 and a text width of 60 give a width of 24 +
        // 60 = 84, plus 40 for the cross when it is enabled, which makes 124.
        int height = verticalPadding * 2 + (int) textHeight;
        int width = horizontalPadding * 2 + (int) textWidth + (isCrossEnabled() ? height : 0);
        crossAreaWidth = Math.min(Math.max(crossAreaWidth, height), width);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Inset by the border width so that the stroke stays inside the view bounds.
        tagRect.set(borderWidth, borderWidth, w - borderWidth, h - borderWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x, y;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The ripple starts on every press, even when the view is not clickable, but
                // drawRipple draws it only for clickable views.
                rippleRadius = 0.0f;
                pressX = event.getX();
                pressY = event.getY();
                rippleFinished = false;
                startRipple();
                break;
        }

        // A touch in the cross zone with a listener attached is consumed whole, and the cross
        // click fires only on ACTION_UP. getTag() must hold an Integer here and for the other
        // callbacks.
        if (isCrossEnabled() && isCrossTouched(event)) {
            if (onTagClickListener != null) {
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    onTagClickListener.onCrossClick((Integer) getTag());
                }
                return true;
            }
        }
        if (isViewClickable && onTagClickListener != null) {
            x = (int) event.getX();
            y = (int) event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    isMoved = false;

                    tapFinished = false;
                    longPressed = false;
                    // The long-press check is scheduled but never removed, and the tapFinished and
                    // isMoved flags are what stop it from firing after a quick tap or a slide.
                    postDelayed(longPressRunnable, longPressDelay);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (!isMoved) {
                        if (Math.abs(downX - x) > touchSlop
                                || Math.abs(downY - y) > touchSlop) {
                            isMoved = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    rippleFinished = true;
                    // If the animator is still running, the clearing is left to its
                    // onAnimationEnd, which sees rippleFinished set.
                    if (rippleAnimator != null && !rippleAnimator.isRunning()) {
                        rippleRadius = 0;
                        postInvalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    rippleFinished = true;
                    if (rippleAnimator != null && !rippleAnimator.isRunning()) {
                        rippleRadius = 0;
                        postInvalidate();
                    }

                    tapFinished = true;

                    // A click fires only if no long press was reported and the finger never moved
                    // past touchSlop.
                    if (!longPressed) {
                        if (!isMoved) { // click
                            onTagClickListener.onTagClick((Integer) getTag(), getText());
                        }
                    }
                    break;
                default:
                    break;
            }
            // Returns true for every event so that the view keeps receiving the rest of the
            // gesture.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * onTagClickListener was triggered once LongPressed
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs longPressDelay ms after a press and acts only if the finger has neither moved
            // nor lifted. It casts the parent to TagContainerLayout and reports only when
            // getTagViewState() returns 0. Setting longPressed makes the following ACTION_UP skip
            // the click.
            if (!isMoved && !tapFinished) {
                if (getParent() != null && ((TagContainerLayout) getParent()).getTagViewState() == 0) {
                    longPressed = true;
                    onTagClickListener.onTagLongClick((Integer) getTag(), getText());
                }
            }
        }
    };

    public void setBdDistance(float distance) {
        this.bdDistance = distance;
    }

    public void setBorderRadius(float radius) {
        this.borderRadius = radius;
    }

    public void setBorderWidth(float width) {
        this.borderWidth = width;
    }

    public void setCrossAreaPadding(float crossAreaPadding) {
        this.crossAreaPadding = crossAreaPadding;
    }

    public void setCrossAreaWidth(float crossAreaWidth) {
        this.crossAreaWidth = crossAreaWidth;
    }

    public void setCrossColor(int crossColor) {
        this.crossColor = crossColor;
    }

    public void setCrossLineWidth(float crossLineWidth) {
        this.crossLineWidth = crossLineWidth;
    }

    public void setEnableCross(boolean enable) {
        this.enableCross = enable;
    }

    /**
     * set text border padding
     */
    public void setHorizontalPadding(int padding) {
        this.horizontalPadding = padding;
    }

    public void setIsViewClickable(boolean isViewClickable) {
        this.isViewClickable = isViewClickable;
    }

    /**
     * everything is ready, set onTagClickListener to listen clicking event
     *
     * @param listener click listener, containing onTagClick / onTagLongClick / onCrossClick
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setRippleAlpha(int rippleAlpha) {
        this.rippleAlpha = rippleAlpha;
    }

    public void setRippleColor(int rippleColor) {
        this.rippleColor = rippleColor;
    }

    /**
     * @param rippleDuration the animating time of ripple
     */
    public void setRippleDuration(int rippleDuration) {
        this.rippleDuration = rippleDuration;
    }

    public void setTagBackgroundColor(int tagBackgroundColor) {
        this.tagBackgroundColor = tagBackgroundColor;
    }

    public void setTagBorderColor(int tagBorderColor) {
        this.tagBorderColor = tagBorderColor;
    }

    public void setTagMaxLength(int tagMaxLength) {
        // setTagMaxLength, setTextSize and setTypeface recompute displayText and its size right
        // away. The padding and cross setters only store values, which onMeasure and onDraw pick
        // up on the next layout or draw.
        this.tagMaxLength = tagMaxLength;
        updateDisplayText();
    }

    public void setTagSupportLettersRTL(boolean supportRTL) {
        this.supportLettersRTL = supportRTL;
    }

    public void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    @Override
    public void setTextDirection(int textDirection) {
        this.textDirection = textDirection;
    }

    public void setTextSize(float size) {
        this.textSize = size;
        updateDisplayText();
    }

    public void setTypeface(Typeface t) {
        typeface = t;
        updateDisplayText();
    }

    public void setVerticalPadding(int padding) {
        this.verticalPadding = padding;
    }
}
