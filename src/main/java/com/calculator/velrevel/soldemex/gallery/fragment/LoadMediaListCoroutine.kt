/*
 * Loads media through the fragment's view model, passing its album scope and media type.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

internal suspend fun loadMediaListCoroutine(fragment: MediaFragment): Boolean {
    return fragment.viewModel.loadAscending(
        fragment.isSingleAlbum(),
        fragment.getAlbumId(),
        fragment.getMediaType()
    )
}
