/*
 * Supplies ViewModelProvider with MediaViewModel instances built from the stored type and
 * single-album flag.
 */
package com.calculator.velrevel.soldemex.gallery.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MediaViewModelFactory(
    private val type: Int,
    private val isSingleAlbum: Boolean = false
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is not consulted; every call returns a new MediaViewModel cast
        // to T.
        return MediaViewModel(type, isSingleAlbum) as T
    }
}
