/*
 * Sticker drawable that forwards touch down, move and up events from a StickerView to an optional
 * listener. Events are dropped while no listener is set. It also holds a rotation, a vertical
 * offset, a mode and a minimum width and height. Drawing is left to MatrixDrawable, and the Paint
 * argument is ignored.
 */
package galbetor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.calculator.velrevel.soldemex.edit.view.sticker.StickerView;

public class StickerDrawable extends MatrixDrawable implements StickerTouchListener
{
    private int mode;
    private float minWidth;
    private float minHeight;
    private float rotation;
    private float offsetY;
    private StickerTouchListener listener;
    
    public StickerDrawable(final Drawable drawable, final int mode) {
        super(drawable);
        // Minimum size defaults to 30 wide and 10 high; the mode comes from the constructor.
        this.minWidth = 30.0f;
        this.minHeight = 10.0f;
        this.mode = mode;
    }
    
    @Override
    public void onTouchDown(final StickerView view, final MotionEvent motionEvent) {
        if (this.listener != null) {
            this.listener.onTouchDown(view, motionEvent);
        }
    }
    
    @Override
    public void onTouchMove(final StickerView view, final MotionEvent motionEvent) {
        if (this.listener != null) {
            this.listener.onTouchMove(view, motionEvent);
        }
    }
    
    @Override
    public void onTouchUp(final StickerView view, final MotionEvent motionEvent) {
        if (this.listener != null) {
            this.listener.onTouchUp(view, motionEvent);
        }
    }
    
    /**
     * The paint is not passed on; only the canvas reaches MatrixDrawable.draw.
     */
    public void draw(final Canvas canvas, final Paint paint) {
        super.draw(canvas);
    }
    
    public float getMinWidth() {
        return this.minWidth;
    }
    
    /**
     * Only stored; it is read back through getRotation2.
     */
    public void setRotation(final float rotation) {
        this.rotation = rotation;
    }

    public float getRotation2() {
        return this.rotation;
    }

    /**
     * Get mode of {@link StickerDrawable}
     * @return {@link StickerDrawable#mode}
     */
    public int getMode() {
        return this.mode;
    }
    public float getOffsetY() {
        return this.offsetY;
    }
    
    /**
     * Passing null stops touch forwarding.
     */
    public void setListener(final StickerTouchListener listener) {
        this.listener = listener;
    }
    
    public void setOffsetY(final float offsetY) {
        this.offsetY = offsetY;
    }
}
