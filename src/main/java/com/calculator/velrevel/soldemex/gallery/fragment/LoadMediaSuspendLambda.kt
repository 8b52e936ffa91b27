/*
 * Loads media through the view model using the fragment's single-album flag, album id and media
 * type.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

@Suppress("FunctionName")
internal suspend fun MediaFragment.LoadMediaSuspendLambda() =
    viewModel.loadAscending(isSingleAlbum(), getAlbumId(), getMediaType())
