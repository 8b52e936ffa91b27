/*
 * Writes the album's name into the bottom hide layout's title, or the MediaFragment title for the
 * fragment's file type when no usable name exists.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.calculator.velrevel.databinding.FilemgrFragmentDetailsBinding
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment

internal class AlbumNameUpdater(
    private val binding: FilemgrFragmentDetailsBinding,
    private val album: FileAlbum?,
    private val fragment: FromMediaFragment
) {
    fun run() {
        var name: String? = null
        if (album != null) {
            name = album.name
            // An empty name is treated like a missing album, so the fallback title is shown.
            if (name.isNullOrEmpty()) name = null
        }
        binding.bottomHideLayout.albumTitle.text =
            name ?: MediaFragment.getTitle(fragment.activity, fragment.fileType2)
    }
}
