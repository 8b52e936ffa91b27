/*
 * Acts as a function that applies a chosen album: it sets the title bar to its name and loads its
 * files.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.calculator.velrevel.databinding.FilemgrFragmentFromFolderBinding
import com.calculator.velrevel.filemgr.data.FileAlbum

internal class AlbumSelectedCallback(
    private val fragment: FromFolderFragment,
    private val binding: FilemgrFragmentFromFolderBinding
) : (Boolean, FileAlbum) -> Unit {

    override fun invoke(clear: Boolean, fileAlbum: FileAlbum) {
        // When clear is true, the dialog's selection is reset to null before the title and file
        // list change; otherwise it is kept.
        if (clear) {
            fragment.getAlbumDialogOf().setSelectedAlbum(null)
        }
        binding.titleBar.tvTitle.text = fileAlbum.name
        fragment.getFolderHelperOf().loadAlbumFiles(
            fileType = fragment.getFileTypeOf(),
            albumId = fileAlbum.id
        )
    }
}
