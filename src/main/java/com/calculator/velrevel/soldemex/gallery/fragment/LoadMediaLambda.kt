/*
 * Asks the view model to load media in ascending order, using the album scope, album id and media
 * type, and returns its Boolean.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

class LoadMediaLambda(
    private val fragment: MediaFragment
) {
    suspend operator fun invoke(): Boolean {
        return fragment.viewModel.loadAscending(
            fragment.isSingleAlbum(),
            fragment.getAlbumId(),
            fragment.getMediaType()
        )
    }
}
