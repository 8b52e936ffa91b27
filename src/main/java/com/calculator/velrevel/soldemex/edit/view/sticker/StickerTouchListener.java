/*
 * Routes StickerView touches: a down event goes to the view's own handling, a move is ignored, and
 * an up event reports a finished drag for the current sticker.
 */
package com.calculator.velrevel.soldemex.edit.view.sticker;

import galbetor.StickerTouchCallback;

import android.view.MotionEvent;

public class StickerTouchListener implements StickerTouchCallback {
   @Override
   public void onStickerTouchMove(StickerView view, MotionEvent event) {
   }

   @Override
   public void onStickerTouchDown(StickerView view, MotionEvent event) {
      view.handleTouchDown(event);
   }

   @Override
   public void onStickerTouchUp(StickerView view, MotionEvent event) {
      // The listener is optional; without one, a finished drag goes unreported.
      if (view.getOnStickerOperationListener() != null) {
         view.getOnStickerOperationListener().onStickerDragFinished(view.getCurrentSticker());
      }

   }
}
