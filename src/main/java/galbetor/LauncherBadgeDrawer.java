/*
 * Draws a numeric badge on a launcher icon view. Shape, corner, colors, scale and the text and
 * border switches come from the launcher's preferences through configure. draw sizes and measures
 * the count text, derives the badge box from the view's width, scroll and padding, and places it
 * at the configured corner. It then paints the border, the fill and the count, in that order.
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

public final class LauncherBadgeDrawer {
    private final Paint borderPaint;
    private final RectF badgeRect = new RectF();
    private int badgeCount;
    private int color;
    private final Paint badgePaint;
    private boolean drawBackground;
    private final float density;
    private boolean enabled;
    private String position;
    private float scale;
    private boolean square;
    private final Rect textBounds = new Rect();
    private final Paint textPaint;
    private final RectF textRect = new RectF();

    public LauncherBadgeDrawer(Launcher launcher) {
        LaunchConfig config = launcher.mPreference;
        int badgeSize = config.searchHintSize;
        int badgeBorderThickness = config.searchResultsCount;
        int badgeBorderColor = config.searchSpacing;
        Resources resources = launcher.getResources();
        // Must exist before configure runs, because configure sets this paint's color; moving it
        // below the call would throw NullPointerException.
        this.borderPaint = new Paint();
        LaunchConfig config2 = launcher.mPreference;
        // Arguments take their roles by position, not by the preference names: shape string,
        // corner string, fill color, scale percentage, text switch, border switch and border
        // color.
        configure(resources, config2.searchSuggestionColor, config2.searchBarPosition, badgeSize, badgeBorderThickness, config.showSearchHistory, config.autoLaunchFirstResult, badgeBorderColor);

        int textColor = resources.getColor(R.color.bubble_text_color);
        this.density = LauncherApplication.getScreenDensity();
        this.textPaint = new Paint();
        this.textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(textColor);

        this.borderPaint.setAntiAlias(true);

        this.badgePaint = new Paint();
        this.badgePaint.setAntiAlias(true);
    }

    /**
     * Returns early when text is off, leaving the previous text size in place.
     */
    private void updateTextSize(int count, float scale) {
        if (!this.enabled) {
            return;
        }
        // Size steps down as digits grow: 13 for one digit (11 square), 11 for two (10 square), 9
        // beyond. For example, count 42, round, density 2, scale 1.2 and factor 1 give 11 × 2 ×
        // 1.2 = 26.4 px.
        float textSize = count < 10 ? this.square ? 11.0f : 13.0f : count < 100 ? this.square ? 10.0f : 11.0f : 9.0f;
        this.textPaint.setTextSize(textSize * this.density * this.scale * scale);
    }

    /**
     * The third argument is the count, the fourth is the icon size in pixels and the last is an
     * extra factor that scales both the text and the badge.
     */
    public void draw(View focusedChild, Canvas canvas, int backgroundColor, float x, float y) {
        int width = focusedChild.getWidth();
        int scrollX = focusedChild.getScrollX();
        int iconY = focusedChild.getScrollY();
        float badgeX = scrollX;
        // Left edge of an icon of size x centered in the view and shifted by scroll; for example,
        // view 120, icon 80 and scroll 0 give 20.
        float left = (width - x) / 2.0f + badgeX;
        float top = focusedChild.getPaddingTop() + iconY;
        int ellipsizedWidth = scrollX + width;
        updateTextSize(backgroundColor, y);

        String s;
        // Counts of 100 or more show as 99+ so that the badge never needs more than three
        // characters.
        if (backgroundColor < 100) {
            s = String.valueOf(backgroundColor);
        } else {
            s = "99+";
        }
        int textWidth;
        int textHeight;
        if (this.enabled) {
            this.textPaint.getTextBounds(s, 0, s.length(), this.textBounds);
            textWidth = this.textBounds.right - this.textBounds.left;
            textHeight = this.textBounds.bottom - this.textBounds.top;
        } else {
            textWidth = 0;
            textHeight = 0;
        }
        // Badge height in dp is 20 when round or 16 when square, times scale and factor; for
        // example, 20 × 1.2 × 1 = 24 dp, which becomes 48 px at density 2.
        float radiusScale = (this.square ? 16.0f : 20.0f) * this.scale * y;
        int badgeHeight = (int) (this.density * radiusScale);
        float height = badgeHeight;
        float yOffset = height / 3.0f;
        // Lift the badge by a third of its height, but never above the padding
        float badgeY = top - (!(yOffset < focusedChild.getPaddingTop()) ? focusedChild.getPaddingTop() : yOffset);
        int badgeWidth;
        if (this.enabled) {
            // Widens to fit the text plus 10 px, but never narrower than tall, so short text keeps
            // a circle in round mode.
            badgeWidth = Math.max(badgeHeight, textWidth + 10);
        } else {
            badgeWidth = badgeHeight;
        }
        boolean square = this.square;
        // The inner fill is 96.8% (square) or 94.8% (round) of the outer box, leaving a rim where
        // the border paint shows.
        int innerHeight = (int) (height * (square ? 0.968f : 0.948f));
        float widthF = badgeWidth;
        int innerWidth = (int) (widthF * (square ? 0.968f : 0.948f));
        this.badgePaint.setColor(this.color);
        float halfWidth = widthF / 2.0f;
        // Right-corner x puts the badge's center 5 px inside the icon's right edge, capped so that
        // the badge ends within the visible view width.
        float rightX = Math.min(ellipsizedWidth - badgeWidth, left + x - halfWidth - 5.0f);
        float leftX = Math.max(badgeX, left - halfWidth);
        // Bottom-corner y moves down by icon size minus badge height, never above the top
        // position.
        float bottomY = Math.max(badgeY + x - height, badgeY);
        float scrollTop = iconY;
        int corner = -1;
        switch (this.position) {
            case "TOP_LEFT":
                corner = 1;
                break;
            case "TOP_RIGHT":
                corner = 0;
                break;
            case "BOTTOM_LEFT":
                corner = 3;
                break;
            case "BOTTOM_RIGHT":
                corner = 2;
                break;
            default:
                break;
        }
        switch (corner) {
            case 0:
                badgeX = rightX;
                break;
            case 1:
                badgeX = leftX;
                break;
            case 2:
                badgeX = rightX;
                badgeY = bottomY;
                break;
            case 3:
                badgeX = leftX;
                badgeY = bottomY;
                break;
            default:
                // Unrecognized position strings leave x at the scroll offset and y at the scroll
                // top, ignoring padding.
                badgeY = scrollTop;
                break;
        }
        // Corner-radius divisor: height/2 gives fully rounded ends, while height/8 gives slightly
        // rounded corners in square mode.
        float borderRadius = this.square ? 8.0f : 2.0f;
        if (this.drawBackground) {
            // The border box is drawn before the fill so that the fill covers everything but its
            // rim.
            this.badgeRect.set(badgeX, badgeY, widthF + badgeX, height + badgeY);
            float outerRadius = height / borderRadius;
            canvas.drawRoundRect(this.badgeRect, outerRadius, outerRadius, this.borderPaint);
        }
        float innerHeightF = innerHeight;
        this.textRect.set(badgeWidth - innerWidth + badgeX, badgeHeight - innerHeight + badgeY, innerWidth + badgeX, innerHeightF + badgeY);
        float innerRadius = innerHeightF / borderRadius;
        canvas.drawRoundRect(this.textRect, innerRadius, innerRadius, this.badgePaint);
        if (this.enabled) {
            // Centers the measured glyph box in the full badge; subtracting the bounds' left and
            // top offsets corrects for the baseline origin that drawText uses.
            canvas.drawText(s, badgeX + ((badgeWidth - textWidth) / 2.0f - this.textBounds.left), badgeY + ((badgeHeight - textHeight) / 2.0f - this.textBounds.top), this.textPaint);
        }
    }

    /**
     * Stores settings only. The shape is square only for the exact string SQUARE, the color
     * argument sets both the fill color and the count field, and the scale is badge_scale times
     * the percentage over 100, so 1.0 and 80 give 0.8.
     */
    public void configure(Resources resources, String backgroundColor, String badgeColor, int maxBadgeCount, int badgeSize, boolean fontSize, boolean badgePosition, int badgeBackgroundColor) {
        this.square = "SQUARE".equals(backgroundColor);
        this.position = badgeColor;
        this.color = maxBadgeCount;
        this.badgeCount = maxBadgeCount;
        this.borderPaint.setColor(badgeBackgroundColor);
        TypedValue value = new TypedValue();
        resources.getValue(R.dimen.badge_scale, value, true);
        this.scale = value.getFloat() * (badgeSize / 100.0f);
        this.drawBackground = badgePosition;
        this.enabled = fontSize;
    }
}
