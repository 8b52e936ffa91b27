/*
 * Implements every StickerView.OnStickerOperationListener callback as a no-op, so a subclass
 * overrides only the events it needs.
 */
package com.calculator.velrevel.soldemex.edit.view.sticker;

import galbetor.TransformHelper;

public class StickerListenerAdapter implements StickerView.OnStickerOperationListener {
   private final String tag = StickerListenerAdapter.class.getSimpleName();

   @Override
   public void onStickerAdded(TransformHelper sticker) {
   }

   /**
    * StickerTouchListener calls this when a touch lifts; it does nothing here.
    */
   @Override
   public void onStickerDragFinished(TransformHelper sticker) {
   }

   @Override
   public void onStickerDeleted(TransformHelper sticker) {
   }

   @Override
   public void onStickerClicked(TransformHelper sticker) {
   }

   @Override
   public void onStickerFlipped(TransformHelper sticker) {
   }
}
