/*
 * Draws a count badge onto an icon's canvas. The constructor reads launcher preference fields and
 * hands them to applyPreferences, which stores the shape, corner position, colors, scale and
 * flags. drawBadge then reads that state. It sizes the text, fits a rectangle to the text, places
 * it in the chosen corner of the icon, and draws an optional background, an inset count rectangle
 * and the number. The Paint and Rect fields are reused on every draw, so each call overwrites the
 * previous text bounds.
 */
package galbetor;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;

import com.ixrazo.launcher.R;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherApplication;

public final class BadgeDrawer {
    private final float density;
    private float scale;
    private boolean isSquare;
    private boolean drawBackground;
    private boolean showText;
    private int count;
    private final Paint countPaint;
    private final Paint textPaint;
    private String position;
    private int color;
    private final Rect textBounds = new Rect();
    private final Paint backgroundPaint;
    private final RectF backgroundRect;
    private final RectF countRect;

    public BadgeDrawer(Launcher launcher) {
        this.backgroundRect = new RectF();
        this.countRect = new RectF();
        int orientation = launcher.mPreference.homeKeyTarget;
        int textColor = launcher.mPreference.menuShowSettings;
        int homeKeyTarget = launcher.mPreference.homeKeyTargetName;
        Resources res = launcher.getResources();
        this.backgroundPaint = new Paint();

        // Values are passed by position: orientation becomes the count color, textColor the scale
        // percentage, and homeKeyTarget the background color. Calling this in the constructor sets
        // position and scale before any draw.
        applyPreferences(res, launcher.mPreference.emailApp, launcher.mPreference.appAnimation, orientation, textColor, launcher.mPreference.menuShowWallpaper, launcher.mPreference.swipeTransitionFlag, homeKeyTarget);

        int defaultTextColor = res.getColor(R.color.bubble_text_color);
        // density converts the dp-like sizes below to pixels.
        this.density = LauncherApplication.getScreenDensity();

        this.textPaint = new Paint();
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(defaultTextColor);
        this.backgroundPaint.setAntiAlias(true);
        this.countPaint = new Paint();
        this.countPaint.setAntiAlias(true);
    }

    private void updateTextSize(int count, float iconScale) {
        if (!this.showText)
            return;
        // Text size steps down as digits grow. A count of 5 uses 13 on a round badge, 42 uses 10
        // on a square one, and 150 uses 9. With density 2, scale 1 and iconScale 1, a count of 5
        // on a round badge gets 26 px.
        float textSize = count < 10 ? (isSquare ? 11 : 13) : (count < 100 ? (isSquare ? 10 : 11) : 9);
        this.textPaint.setTextSize(density * textSize * scale * iconScale);
    }

    public void drawBadge(View icon, Canvas canvas, int number, float width, float iconScale) {
        int iconWidth = icon.getWidth();
        int scrollX = icon.getScrollX();
        int scrollY = icon.getScrollY();
        float offsetX = scrollX + (iconWidth - width) / 2;
        float offsetY = scrollY + icon.getPaddingTop();
        int right = scrollX + iconWidth;
        updateTextSize(number, iconScale);
        String text = String.valueOf(number);

        // Counts of 100 or more show as "99+", so the text never exceeds three characters.
        if (number >= 100) {
            text = "99+";
        }

        int textWidth = 0, textHeight = 0;
        if (this.showText) {
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            textWidth = textBounds.right - textBounds.left;
            textHeight = textBounds.bottom - textBounds.top;
        }

        float badgeSize = (isSquare ? 16 : 20) * scale * iconScale;

        // Round badge, scale 1, iconScale 1, density 2: 20 × 2 = 40 px.
        int size = (int) (density * badgeSize);

        // Lift the badge by a third of its size, but never above the top padding
        float y = offsetY - (size / 3.0F < icon.getPaddingTop() ? size / 3.0F : icon.getPaddingTop());

        float left;
        // Wide text widens the badge, keeping 10 px of margin. With size 40 and text 35 px wide,
        // the width is 45.
        int rectWidth = (showText) ? Math.max(size, textWidth + 10) : size;
        // The count rectangle is 96.8% (square) or 94.8% (round) of the outer size. The gap lets
        // the background show as a thin ring.
        int countRectHeight = (int) (size * ((isSquare) ? 0.968F : 0.948F));
        int countRectWidth = (int) (rectWidth * ((isSquare) ? 0.968F : 0.948F));

        countPaint.setColor(color);

        // The right-anchored x sits 5 px inside the icon's right area, but is pulled left so the
        // badge never passes the icon's right edge.
        float centerXPos = Math.min(right - rectWidth, offsetX + width - rectWidth / 2.0F - 5.0F);
        float leftXPos = Math.max(scrollX, offsetX - (rectWidth / 2.0F));
        // The bottom placement moves the badge down by width minus size, but never above the top
        // position.
        float centerYPos = Math.max(y + width - size, y);

        switch (position) {
            case "TOP_RIGHT":
                left = centerXPos;
                break;
            case "TOP_LEFT":
                left = leftXPos;
                break;
            case "BOTTOM_RIGHT":
                left = centerXPos;
                y = centerYPos;
                break;
            case "BOTTOM_LEFT":
                left = leftXPos;
                y = centerYPos;
                break;
            // An unknown position string puts the badge at the icon's scroll origin.
            default:
                left = scrollX;
                y = scrollY;
                break;
        }

        // Square badges use gentler corner rounding than round ones
        float roundFactor = (isSquare) ? 8 : 2;

        if (drawBackground) {
            backgroundRect.set(left, y, left + rectWidth, y + size);
            canvas.drawRoundRect(backgroundRect, size / roundFactor, size / roundFactor, backgroundPaint);
        }

        // Each edge moves inward by the outer size minus the inner size. With rectWidth 40 on a
        // round badge, countRectWidth is 37, so the rectangle spans left+3 to left+37.
        countRect.set(rectWidth - countRectWidth + left, size - countRectHeight + y, countRectWidth + left, countRectHeight + y);
        canvas.drawRoundRect(countRect, countRectHeight / roundFactor, countRectHeight / roundFactor, countPaint);

        if (showText)
            canvas.drawText(text, left + ((rectWidth - textWidth) / 2.0F - textBounds.left), y + ((size - textHeight) / 2.0F - textBounds.top), textPaint);
    }

    public void applyPreferences(Resources res, String style, String position, int color, int scale, boolean showText, boolean drawBackground, int bgColor) {
        this.isSquare = "SQUARE".equals(style);
        this.position = position;
        this.count = color;
        this.color = color;
        this.backgroundPaint.setColor(bgColor);

        TypedValue out = new TypedValue();
        res.getValue(R.dimen.badge_scale, out, true);

        // The resource float is multiplied by the percentage. For example, 1.0 × 80 / 100 gives
        // 0.8.
        this.scale = out.getFloat() * ((float) scale / 100);
        this.drawBackground = drawBackground;
        this.showText = showText;
    }
}
