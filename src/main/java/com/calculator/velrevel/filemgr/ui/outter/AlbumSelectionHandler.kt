/*
 * Album-picked callback, usable as a (Boolean, FileAlbum) function, that may clear the media
 * selection, then shows the album's name and loads its files.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.calculator.velrevel.databinding.FilemgrFragmentDetailsBinding
import com.calculator.velrevel.filemgr.data.FileAlbum

class AlbumSelectionHandler(
    private val fragment: FromMediaFragment,
    private val binding: FilemgrFragmentDetailsBinding
) : (Boolean, FileAlbum) -> Unit {

    fun onAlbumChosen(resetSelection: Boolean, fileAlbum: FileAlbum) {
        // Only a true flag clears the adapter's current selection, and it does so before the new
        // files load.
        if (resetSelection) {
            fragment.mediaAdapter().clearSelection(null)
        }
        binding.albumInfo.albumName.text = fileAlbum.name
        fragment.mediaViewModel().loadFiles(fragment.fileType, fileAlbum.id)
    }

    override fun invoke(p1: Boolean, p2: FileAlbum) {
        onAlbumChosen(p1, p2)
    }
}
