/*
 * Circular progress indicator for a download. While not finished, it draws a background disc and
 * fills it from the bottom with the progress colour up to a level proportional to progress. It
 * also prints displayValue in the centre. Once finished, it shows a full progress-coloured disc
 * with an icon instead. updateProgress stores the state and requests a redraw, and hideDelayed
 * resets that state and hides the view after a delay, then runs a callback. Colours and text size
 * come from XML attributes with resource defaults.
 */
package com.calculator.velrevel.browser.ui.home;

import kotlin.jvm.internal.Intrinsics;
import galbetor.Producer;
import kotlin.Unit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.calculator.velrevel.R;

public final class DownloadProgressBar extends View {

    /**
     * progress is treated as a percentage of this value when computing the fill height.
     */
    private final int maxProgress = 100;
    private int backgroundColor;
    private int progressColor;
    private int textColor;
    private float textSize;
    private float textHeight;
    private float textWidth;

    private int progress;
    /**
     * Shown as the centre number; onDraw caps it at 99 so it never exceeds two digits.
     */
    private int displayValue = 1;

    private boolean finished;

    private Paint paint;
    private final RectF arcRect = new RectF();
    private Paint textPaint;
    private Bitmap icon;

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");

        readAttributes(context, attrs);
        initPaints();

        int size = (int) this.getResources().getDimension(R.dimen.textSizeTitle);
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_save_note);
        // The icon is rescaled to a square whose side is the textSizeTitle dimension.
        icon = Bitmap.createScaledBitmap(icon, size, size, false);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressBar);
        Intrinsics.checkNotNullExpressionValue(a, "context.obtainStyledAttr…able.DownloadProgressBar)");
        backgroundColor = a.getColor(R.styleable.DownloadProgressBar_bg_color, ContextCompat.getColor(context, R.color.white));
        progressColor = a.getColor(R.styleable.DownloadProgressBar_progress_color, ContextCompat.getColor(context, R.color.colorAccent));
        textColor = a.getColor(R.styleable.DownloadProgressBar_text_color, ContextCompat.getColor(context, R.color.textColorSecondary));
        textSize = a.getDimension(R.styleable.DownloadProgressBar_text_size, getResources().getDimension(R.dimen.textSizeSmall));
        // The TypedArray must be recycled once all attributes are read.
        a.recycle();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_medium));

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full text height from ascent to descent; onDraw uses a quarter of it to push the
        // baseline below the centre.
        textHeight = fm.descent + Math.abs(fm.ascent);
    }

    /**
     * Runs later on the UI thread via postDelayed: the view goes GONE first, then the callback is
     * invoked.
     */
    private static void hideAndNotify(DownloadProgressBar bar, Producer<Unit> callback) {
        Intrinsics.checkNotNullParameter(bar, "this$0");
        Intrinsics.checkNotNullParameter(callback, "$callback");
        bar.setVisibility(GONE);
        callback.invoke();

    }

    // Bit 0 of mask selects the default delay of 200 ms
    public static void hideDelayed$default(DownloadProgressBar downloadProgressBar, long delayMills, Producer<Unit> callback, int mask, Object marker) {
        if ((mask & 1) != 0) delayMills = 200L;
        downloadProgressBar.hideDelayed(delayMills, callback);
    }

    public final void hideDelayed(final long delayMills, final Producer<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Only acts when the download is finished or no delay is requested; otherwise nothing is
        // hidden and the callback never runs. The reset puts the bar back to its initial state for
        // the next download.
        if (finished || delayMills == 0) {
            progress = 0;
            displayValue = 1;
            finished = false;
            DownloadProgressBar bar = DownloadProgressBar.this;

            this.postDelayed(() -> hideAndNotify(bar, callback), delayMills);
        }
    }

    public final void updateProgress(int percent, int value, boolean isFinished) {
        progress = percent;
        displayValue = value;
        finished = isFinished;
        // postInvalidate allows progress updates to come from a non-UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The radius is half the width, so the disc spans the full width and is centred
        // vertically.
        final var r = getWidth() / 2f;
        arcRect.set(getWidth() / 2 - r, getHeight() / 2 - r, getWidth() / 2 + r, getHeight() / 2 + r);

        if (!finished) {
            paint.setColor(backgroundColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
            paint.setColor(progressColor);

            // Fill the circle from the bottom up to the level given by the progress
            final var h = (double) progress * getHeight() / maxProgress;
            // drawArc without the centre and with a FILL paint draws a circular segment; Android
            // angles start at 3 o'clock and run clockwise, so 90° is the bottom. Below half, the
            // segment is the bottom arc of 2θ, where cos θ = (r − h)/r. With r = 100 and progress
            // 25 on a 200 px view, h = 50 gives θ = 60°, start 30° and sweep 120°. Above half,
            // everything except a top arc of 2θ is drawn. Progress 75 gives h = 150, θ = 60°,
            // start −30° and sweep 240°.
            if (h <= r) {
                final var radian = Math.toDegrees(Math.acos((r - h) / r));
                float start = (float) (90 - radian);
                canvas.drawArc(arcRect, start, (float) (radian * 2), false, paint);

            } else {
                final var radian = Math.toDegrees(Math.acos((h - r) / r));
                var start = (float) (radian - 90);
                canvas.drawArc(arcRect, start, (float) (360 - radian * 2), false, paint);

            }
            if (displayValue > 99) {
                displayValue = 99;
            }
            var byteStrValue = String.valueOf(displayValue);
            textWidth = textPaint.measureText(byteStrValue, 0, byteStrValue.length());

            // Horizontally centred by measured width; the baseline sits a quarter of the text
            // height below the middle to look vertically centred.
            canvas.drawText(byteStrValue, getWidth() / 2 - textWidth / 2, getHeight() / 2 + textHeight / 4, textPaint);

        } else {
            paint.setColor(progressColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);

            // The icon's top-left is (r, r) minus half its size, which is the disc's centre when
            // the view is as tall as it is wide.
            canvas.drawBitmap(icon, r - icon.getWidth() / 2, r - icon.getHeight() / 2, null);
        }
    }
}
