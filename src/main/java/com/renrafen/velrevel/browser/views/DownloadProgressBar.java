/*
 * Draws a round download indicator. While not done, it draws a disc in the default colour that
 * fills upward from the bottom in the ring colour in proportion to progress out of 100, with the
 * item count in the middle. Once done, it draws a full ring-colour disc with a small icon.
 * updateProgress stores the progress, count and done flag and requests a redraw; hideDelayed
 * resets that state and later hides the view and runs a callback.
 */
package com.renrafen.velrevel.browser.views;

import galbetor.DensityUtils;
import galbetor.Producer;
import galbetor.ReservedSlot80;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.renrafen.velrevel.browser.R;

public final class DownloadProgressBar extends View {


    private int defaultColor;
    private int ringColor;

    private Bitmap icon;
    private int textColor;
    private float textSize;
    /**
     * progress is a percentage of maxProgress; count is the number drawn in the centre.
     */
    private int progress, count;
    private boolean done;

    private final int maxProgress = 100;
    private final RectF ringRect = new RectF();
    private Paint paint;
    private Paint textPaint;

    private float textWidth;
    private float textHeight;

    public DownloadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set before any update so that an untouched bar shows 1.
        count = 1;
        loadAttributes(context, attrs);
        initPaints();

        // The icon is scaled, without filtering, to a 10dp square and is only drawn in the done
        // state.
        int size = DensityUtils.dpToPxInt(10);
        icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.browser2_ic_save_note);
        icon = Bitmap.createScaledBitmap(icon, size, size, false);
    }

    // Default-argument constructor: bits in mask select the defaults for attrs and defStyleAttr.
    public DownloadProgressBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mask, ReservedSlot80 marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private void loadAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DownloadProgressBar);
        defaultColor = ta.getColor(R.styleable.DownloadProgressBar_defaultColor, ContextCompat.getColor(context, R.color.c_656D7C));
        ringColor = ta.getColor(R.styleable.DownloadProgressBar_ringColor, ContextCompat.getColor(context, R.color.c_1ACA95));
        textColor = ta.getColor(R.styleable.DownloadProgressBar_textColor, ContextCompat.getColor(context, R.color.white));
        textSize = ta.getDimension(R.styleable.DownloadProgressBar_textSize, DensityUtils.spToPx(8f));
        ta.recycle();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(defaultColor);
        paint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(ResourcesCompat.getFont(getContext(), R.font.roboto_bold));
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Full glyph height from ascent to descent; onDraw adds a quarter of it to the centre for
        // the baseline to roughly centre the digits vertically.
        textHeight = fontMetrics.descent + Math.abs(fontMetrics.ascent);
    }

    private static void hideThenCallback(DownloadProgressBar view, Producer<Unit> callback) {
        // Hides first, then runs the callback, so the callback sees the view already GONE.
        view.setVisibility(GONE);
        callback.invoke();
    }

    // Uses the default delay of 200 ms when bit 0 of the mask is set.
    public static void hideDelayed(DownloadProgressBar downloadProgressBar, long delayTime, Producer<Unit> callback, int i, Object obj) {
        if ((i & 1) != 0) {
            delayTime = 200;
        }
        downloadProgressBar.hideDelayed(delayTime, callback);
    }

    public final void hideDelayed(long delayTime, Producer<Unit> callback) {
        // Acts only when the download is done or the delay is zero; otherwise nothing is reset,
        // hidden or called back. The state is reset at once, before the delay, so any redraw
        // meanwhile shows progress 0 and count 1.
        if (done || delayTime == 0) {
            progress = 0;
            count = 1;
            done = false;
            postDelayed(() -> hideThenCallback(DownloadProgressBar.this, callback), delayTime);
        }
    }

    public final void updateProgress(int progress, int count, boolean done) {
        this.progress = progress;
        this.count = count;
        this.done = done;
        // postInvalidate allows calls from off the UI thread; onDraw reads the new fields.
        postInvalidate();
    }


    public final int getProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // The radius comes from the width; ringRect is the circle's bounding square around the
        // view centre and is used by drawArc.
        float radius = getWidth() / 2f;
        ringRect.set(getWidth() / 2 - radius, getHeight() / 2 - radius,
                getWidth() / 2 + radius, getHeight() / 2 + radius);
        if (!done) {
            paint.setColor(defaultColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            paint.setColor(ringColor);

            // Fill level in pixels measured up from the bottom; for example, progress 50 on a
            // 100px-high view gives 50.
            double progressHeight = (double) progress * getHeight() / maxProgress;
            // Up to the centre, the filled part is the segment below a chord. With radius 50 and
            // progressHeight 20, angle = acos(30/50) ≈ 53.1°, so the arc starts at 36.9° and
            // sweeps 106.3° around 90°, which points down. drawArc without the centre on a FILL
            // paint fills that segment.
            if (progressHeight <= radius) {
                double angle = Math.toDegrees(Math.acos((radius - progressHeight) / radius));
                canvas.drawArc(ringRect, (float) (90 - angle), (float) (angle * 2), false, paint);
            } else {
                // Above the centre, the arc covers everything but the top cap. With progressHeight
                // 75 and radius 50, angle = acos(25/50) = 60°, so the arc starts at -30° and
                // sweeps 240°. At progress 100, the angle is 0 and the sweep is a full circle.
                double angle = Math.toDegrees(Math.acos((progressHeight - radius) / radius));
                canvas.drawArc(ringRect, (float) (angle - 90), (float) (360 - angle * 2), false, paint);
            }

            // Counts above 99 are stored back as 99, so at most two digits are drawn.
            if (count > 99) {
                count = 99;
            }
            String content = String.valueOf(count);
            textWidth = textPaint.measureText(content, 0, content.length());
            // Centres the text horizontally by its measured width.
            float textX = (getWidth() / 2 - textWidth / 2);
            float textY = (getHeight() / 2 + textHeight / 4);

            // 绘制文字
            canvas.drawText(content, textX, textY, textPaint);
        } else {
            paint.setColor(ringColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
            // The icon's top-left is offset by half its size from (radius, radius), so it sits
            // centred on that point.
            canvas.drawBitmap(icon, radius - icon.getWidth() / 2, radius - icon.getHeight() / 2, null);
        }
    }

}
