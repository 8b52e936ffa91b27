/*
 * Implements the preview popup's dismiss callback with an empty handler, so dismissing triggers
 * nothing here.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.hideu.magicam.preview.SelectPhotoPreviewPopup

class AlbumTitleListener internal constructor() : SelectPhotoPreviewPopup.OnPopDismissListener {
    override fun onDismiss(isSame: Boolean, albumTitle: String) {
    }
}
