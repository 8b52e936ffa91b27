/*
 * Draws a folder icon: a background drawable covering a size-by-size square, with up to nine child
 * icons laid out in a 3x3 grid inside it. The constructor fills the icon slots from the item's
 * children and dims disabled children to half alpha. expand and collapse only flip a flag and
 * request a redraw, and draw carries out the fade. While expanded, every draw lowers the shared
 * paint's alpha by 25 (floored at 0) and requests another frame. While collapsed, every draw
 * raises it by 25 until it reaches 255. The background is drawn without the paint, so only the
 * icons fade.
 */
package galbetor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;

import java.util.List;

public class StackedFolderDrawable extends Drawable {
    private Drawable background;
    private boolean expanded;
    /**
     * Nine slots. Empty slots stay null, and the first null slot ends the drawing loop.
     */
    private Drawable[] icons;
    private float padding;
    private Paint paint;
    private float size;
    /**
     * Side length in pixels of one grid cell, computed once in setup from size, padding and
     * spacing.
     */
    private int cellSize;
    /**
     * Alpha for each slot: 255 for enabled children and 127 for disabled ones. At draw time it is
     * scaled by the paint's current alpha.
     */
    private final int[] alphas = new int[9];
    private float spacing;

    public StackedFolderDrawable(Context context, LauncherItem item, float size) {
        Drawable[] d = new Drawable[9];
        for (int i = 0; i < 9; ++i) {
            d[i] = null;
            this.alphas[i] = 255;
        }
        // setup must run before the loop below, because it installs the array that the loop fills.
        this.setup(d, size);

        List<LauncherItem> items = item.getItems();
        if (items != null) {
            // Children beyond the ninth are ignored, and a null list leaves every slot empty.
            for (int i = 0; i < 9 && i < items.size(); ++i) {
                LauncherItem it = items.get(i);
                this.icons[i] = it.getIcon();
                if (!it.isEnabled()) {
                    this.alphas[i] = 127;
                }
            }
        }
    }

    private void drawIcon(Canvas canvas, Drawable d, float left, float top, float right, float bottom, Paint p) {
        d.setBounds((int) left, (int) top, (int) right, (int) bottom);
        d.setFilterBitmap(true);
        d.setAlpha(p.getAlpha());
        d.draw(canvas);
    }

    private void setup(Drawable[] icons, float size) {
        this.icons = icons;
        this.size = size;
        this.padding = ViewUtils2.dpToPx(8.0F);
        this.spacing = ViewUtils2.dpToPx(2.0F);
        // Three cells and two gaps fill the square minus the padding on both sides. For example,
        // if 8dp is 24px and 2dp is 6px, then at size 200 the cell is (200 - 48 - 12) / 3 = 46.67,
        // which rounds to 47.
        this.cellSize = Math.round((size - this.padding * 2.0F - this.spacing * 2.0F) / 3.0F);
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setFilterBitmap(true);
        // The background comes from the application's resources, not from the context passed to
        // the constructor.
        this.background = ResourcesCompat.getDrawable(VelreVelApplication.getAppContext().getResources(), R.drawable.ic_floder_bg, null);
    }

    public void collapse() {
        this.expanded = false;
        this.invalidateSelf();
    }

    public void expand() {
        this.expanded = true;
        this.invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        this.background.setBounds(0, 0, (int) this.size, (int) this.size);
        this.background.draw(canvas);

        // If the first slot is null, the loop never runs and only the background is drawn.
        Drawable d = this.icons[0];
        float left = this.padding;
        float top = this.padding;
        float right = this.padding + (float) this.cellSize;
        float bottom = this.padding + (float) this.cellSize;

        // Icons are laid out in a 3x3 grid, row by row.
        for (int i = 0; d != null; i++, d = i > this.icons.length - 1 ? null : this.icons[i]) {
            // The icon's alpha is scaled by the shared paint's and the paint's is restored, so the
            // animated value below survives.
            int alpha = this.paint.getAlpha();
            // For example, a disabled icon (127) drawn while the paint alpha is 200 gets 127 * 200
            // / 255 = 99.
            this.paint.setAlpha(this.alphas[i] * alpha / 255);
            this.drawIcon(canvas, d, left, top, right, bottom, this.paint);
            this.paint.setAlpha(alpha);

            left += (float) this.cellSize + this.spacing;
            right += (float) this.cellSize + this.spacing;

            // After every third icon, the column resets to the left padding and the row moves down
            // by one cell plus the spacing.
            if ((i + 1) % 3 == 0) {
                left = this.padding;
                right = this.padding + (float) this.cellSize;
                top += (float) this.cellSize + this.spacing;
                bottom += (float) this.cellSize + this.spacing;
            }
        }

        // While expanded, this requests a new frame on every draw, even after alpha reaches 0.
        if (this.expanded) {
            this.paint.setAlpha(ViewUtils2.clampInt(this.paint.getAlpha() - 25, 0, 255));
            this.invalidateSelf();
        } else {
            // Once the paint is fully opaque, no further frame is requested, so a collapsed
            // drawable settles.
            if (this.paint.getAlpha() != 255) {
                this.paint.setAlpha(ViewUtils2.clampInt(this.paint.getAlpha() + 25, 0, 255));
                this.invalidateSelf();
            }
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // Width and height both equal the size given to the constructor, truncated to an int.
        return (int) this.size;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) this.size;
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the icons fade and partly transparent disabled icons are
        // drawn.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }
}
