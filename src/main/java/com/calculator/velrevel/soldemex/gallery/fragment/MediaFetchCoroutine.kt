/*
 * Gets the ascending-sort flag from the view model for the current album and media type.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

suspend fun MediaFragment.mediaFetchCoroutine(): Boolean {
    return viewModel.loadAscending(isSingleAlbum(), getAlbumId(), getMediaType())
}
