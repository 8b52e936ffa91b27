/*
 * Draws up to nine icons from a LauncherItem's child items as a 3x3 grid over a placeholder
 * background, in a square whose side is the given size. Items that cannot be removed are drawn at
 * about half alpha. fadeOut and fadeIn only set a flag and invalidate. Each draw then steps the
 * shared paint alpha by 25 and invalidates again, so the fade plays out over several frames.
 */
package galbetor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.calculator.velrevel.VelreVelApplication;

import java.util.List;

public class GridPreviewDrawable extends Drawable {
    /**
     * Per-cell alpha: 255 by default and 127 for items that cannot be removed, indexed the same
     * way as itemDrawables.
     */
    private final int[] alphas = new int[9];
    private float size;
    private float padding;
    private float spacing;
    /**
     * Side of one cell in pixels, rounded from a third of the space left after padding and
     * spacing.
     */
    private int gap;
    private Paint paint;
    private Drawable[] itemDrawables;
    private Drawable placeholderDrawable;
    private boolean fadingOut;

    public GridPreviewDrawable(Context context, LauncherItem launcherItem, float size) {
        Drawable[] drawables = new Drawable[9];
        for ( int i = 0; i < 9; i++ ){
            drawables[i] = null;
            this.alphas[i] = 255;
        }
        List<LauncherItem> items;
        this.initLayout(drawables, size);
        // Without child items every cell stays null, and draw renders only the placeholder.
        if ((items = launcherItem.getItems()) == null) {
            return;
        }
        int index = 0;
        // Items past the ninth are ignored; with fewer items the remaining cells stay null.
        while(index < 9 && index < items.size()) {
            LauncherItem item = items.get(index);
            this.itemDrawables[index] = item.resolveIcon();
            if (!item.getCanRemove()) {
                this.alphas[index] = 127;
            }
            ++index;
        }
    }

    private void drawItem(Canvas canvas, Drawable d, float x, float y, float w, float h, Paint paint) {
        // The w and h arguments are the right and bottom edges, not a width and height, because
        // setBounds takes edge coordinates.
        d.setBounds((int)x, (int)y, (int)w, (int)h);
        d.setFilterBitmap(true);
        // The drawable takes its alpha from the paint, which draw has already set to the combined
        // cell and fade alpha.
        d.setAlpha(paint.getAlpha());
        d.draw(canvas);
    }

    private void initLayout(Drawable[] d, float size) {
        this.itemDrawables = d;
        this.size = size;
        this.padding = LauncherUtils.dpToPx(8.0F);
        this.spacing = LauncherUtils.dpToPx(2.0F);
        // Example: if padding comes to 24 pixels and spacing to 6, a size of 300 leaves 300 - 48 -
        // 12 = 240, so each cell is 80 pixels.
        float gridSize = this.size - this.padding * 2.0F - this.spacing * 2.0F;
        this.gap = Math.round(gridSize / 3.0F);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);

        this.placeholderDrawable = ResourcesCompat.getDrawable(VelreVelApplication.getAppContext().getResources(), 2131231831, null);
    }

    public void fadeIn() {
        this.fadingOut = false;
        this.invalidateSelf();
    }

    public void fadeOut() {
        this.fadingOut = true;
        this.invalidateSelf();
    }

    public void draw(Canvas canvas) {
        this.placeholderDrawable.setBounds(0, 0, (int)this.size, (int)this.size);
        this.placeholderDrawable.draw(canvas);
        // The loop stops at the first null cell, so cells after a null one are never drawn.
        Drawable item = this.itemDrawables[0];
        float x = this.padding;
        float y = this.padding;
        float w = x + (float)this.gap;
        float h = y + (float)this.gap;
        int i = 0;

        while(item != null) {
            // The cell alpha is scaled by the paint alpha only for this cell. The saved value is put
            // back so the fade level survives.
            int alpha = this.paint.getAlpha();
            // Example: a cell alpha of 127 with a fade alpha of 100 gives 127 * 100 / 255 = 49
            // after integer division.
            this.paint.setAlpha(this.alphas[i] * alpha / 255);
            this.drawItem(canvas, item, x, y, w, h, this.paint);
            this.paint.setAlpha(alpha);
            ++i;
            // Index 9 is past the array, so the loop ends after the ninth cell even when every
            // cell is filled.
            item = i > this.itemDrawables.length - 1 ? null : this.itemDrawables[i];
            x += (float)this.gap + this.spacing;
            w += (float)this.gap + this.spacing;
            // After every third cell, x returns to the left padding and the row moves down by one
            // cell plus spacing.
            if (i % 3 == 0) {
                x = this.padding;
                y += (float)this.gap + this.spacing;
                w = x + (float)this.gap;
                h += (float)this.gap + this.spacing;
            }
        }

        if (this.fadingOut) {
            // While fading out, alpha drops by 25 per frame with a floor of 0, and a redraw is
            // requested on every frame.
            this.paint.setAlpha(LauncherUtils.clampInt(this.paint.getAlpha() - 25, 0, 255));
            this.invalidateSelf();
        } else if (this.paint.getAlpha() != 255) {
            this.paint.setAlpha(LauncherUtils.clampInt(this.paint.getAlpha() + 25, 0, 255));
            this.invalidateSelf();
        }

    }

    /**
     * Alpha set from outside is ignored; the fade is driven only through fadeIn and fadeOut.
     */
    public void setAlpha(int i) {
    }

    public void setColorFilter(ColorFilter colorFilter) {
    }

    public int getOpacity() {
        // -2 is the value of PixelFormat.TRANSPARENT.
        return -2;
    }

    public int getIntrinsicWidth() {
        return (int)this.size;
    }

    public int getIntrinsicHeight() {
        return (int)this.size;
    }
}
