/*
 * Drawable wrapper used as a sticker that stores its type, angle and offset and relays touch
 * events to a listener. The three touch callbacks do nothing until setListener has supplied a
 * listener, so events that arrive earlier are dropped. drawContent draws through the wrapper's own
 * draw and ignores the Paint argument. The type is fixed at construction, while angle and offset
 * are plain values that callers set and read back.
 */
package galbetor;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.calculator.hideu.soldemex.edit.view.sticker.StickerView;

/**
 * Sticker drawable that forwards touch events to an optional listener.
 */
public class DelegatingStickerDrawable extends DrawableMatrixWrapper implements StickerTouchListener {
    /**
     * getDefaultSize returns this value, which starts at 30.
     */
    private float defaultSize = 30f;
    private float defaultPadding = 10f;
    private float angle;
    private float offset;
    private int type;
    private StickerTouchListener listener;

    public DelegatingStickerDrawable(Drawable drawable, int type) {
        super(drawable);
        this.type = type;
    }

    @Override
    public void onStickerTouchDown(StickerView view, MotionEvent event) {
        if (listener != null) {
            listener.onStickerTouchDown(view, event);
        }
    }

    @Override
    public void onStickerTouchMove(StickerView view, MotionEvent event) {
        if (listener != null) {
            listener.onStickerTouchMove(view, event);
        }
    }

    @Override
    public void onStickerTouchUp(StickerView view, MotionEvent event) {
        if (listener != null) {
            listener.onStickerTouchUp(view, event);
        }
    }

    /**
     * The paint argument is not passed on, so it has no effect on the drawing.
     */
    public void drawContent(Canvas canvas, Paint paint) {
        super.draw(canvas);
    }

    public float getDefaultSize() {
        return defaultSize;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float getAngle() {
        return angle;
    }

    public int getType() {
        return type;
    }

    public float getOffset() {
        return offset;
    }

    /**
     * Passing null stops forwarding, because each touch callback checks for null first.
     */
    public void setListener(StickerTouchListener listener) {
        this.listener = listener;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }
}
