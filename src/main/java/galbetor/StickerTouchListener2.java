/*
 * Sticker touch handler that ignores down and move events and, on touch up, calls onIconReleased
 * on the StickerView.
 */
package galbetor;

import android.view.MotionEvent;

import com.calculator.velrevel.soldemex.edit.view.sticker.StickerView;

public class StickerTouchListener2 implements StickerTouchListener {
    @Override
    public void onTouchDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTouchUp(StickerView view, MotionEvent event) {
        view.onIconReleased();
    }
}
