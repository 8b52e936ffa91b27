/*
 * Lets ViewModelProvider build a MediaViewModel for a given mediaType; create returns it for any
 * requested class through an unchecked cast.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class MediaViewModelFactory constructor(private val mediaType: Int) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MediaViewModel(mediaType) as T
    }
}
