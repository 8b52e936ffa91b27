/*
 * Receives the down, move and up phases of a touch on a StickerView, each along with its
 * MotionEvent.
 */
package galbetor;

import android.view.MotionEvent;

import com.calculator.hideu.soldemex.edit.view.sticker.StickerView;

public interface StickerTouchListener {
  void onTouchDown(StickerView view, MotionEvent event);

  void onTouchMove(StickerView view, MotionEvent event);

  void onTouchUp(StickerView view, MotionEvent event);
}
