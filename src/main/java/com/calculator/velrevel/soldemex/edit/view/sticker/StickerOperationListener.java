package com.calculator.velrevel.soldemex.edit.view.sticker;

import galbetor.TransformableDrawable;

/**
 * Selection events of a StickerView. Both callbacks do nothing here, so a screen overrides only
 * what it needs.
 */
public class StickerOperationListener {

   /** A sticker was tapped or added and is now the current one. */
   public void onStickerSelected(TransformableDrawable sticker) {
   }

   /** The current sticker lost its selection (tap outside it, or deselectSticker). */
   public void onStickerDeselected(TransformableDrawable sticker) {
   }
}
