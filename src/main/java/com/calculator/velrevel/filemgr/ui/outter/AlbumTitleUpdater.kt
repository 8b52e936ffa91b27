/*
 * Selects an album in the fragment's album view model for its file type, then shows the
 * MediaFragment default title for that type no matter which album was selected.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.calculator.velrevel.databinding.FilemgrFragmentDetailsBinding
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment

internal class AlbumTitleUpdater(
    private val album: FileAlbum?,
    private val fragment: FromMediaFragment,
    private val binding: FilemgrFragmentDetailsBinding
) {
    fun run() {
        // A null album selects id 0.
        val id = album?.id ?: 0L
        fragment.albumViewModel.selectAlbum(fragment.fileType2, id)
        binding.bottomHideLayout.albumTitle.text =
            MediaFragment.getTitle(fragment.activity, fragment.fileType2)
    }
}
