/*
 * Touch listener for StickerView that ignores down and move events and, on touch up, tells the
 * view its touch has finished.
 */
package galbetor;

import android.view.MotionEvent;

import com.calculator.velrevel.soldemex.edit.view.sticker.StickerView;

public class StickerTouchAdapter implements StickerTouchListener {

    @Override
    public void onStickerTouchDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onStickerTouchMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onStickerTouchUp(StickerView view, MotionEvent event) {
        view.onTouchFinished();
    }
}
