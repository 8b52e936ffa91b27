/*
 * Shows the given album's name as the bottom panel title, or the file type's default title when
 * the album is null or its name is empty.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.calculator.velrevel.databinding.FilemgrFragmentFromFolderBinding
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment

class AlbumNameUpdater(
    private val binding: FilemgrFragmentFromFolderBinding,
    private val album: FileAlbum?,
    private val fragment: FromFolderFragment
) {
    suspend operator fun invoke() {
        // A null album gives a null name, so both cases take the default title.
        binding.bottomHideLayout.albumTitle.text = if (album?.name.isNullOrEmpty()) {
            MediaFragment.getTitleFor(fragment.activity, fragment.getFileType())
        } else {
            album?.name
        }
    }
}
