/*
 * Looks up the album for the fragment's file type by an empty name, then on the main thread points
 * the folder helper's filter at that album and shows the type's default title in the bottom panel.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.calculator.velrevel.databinding.FilemgrFragmentFromFolderBinding
import galbetor.FileAlbumRepository
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumLoader(
        private val repository: FileAlbumRepository,
        private val fragment: FromFolderFragment,
        private val binding: FilemgrFragmentFromFolderBinding
) {
    suspend operator fun invoke() {
        val album = repository.findAlbum(fragment.getFileType(), "")
        withContext(Dispatchers.Main) {
            // A missing album falls back to id 0L, so the filter is still set.
            val albumId = album?.id ?: 0L
            fragment.getFolderHelper().setFilter(fragment.getFileType(), albumId)
            binding.bottomHideLayout.albumTitle.text = MediaFragment.getTitleFor(fragment.activity, fragment.getFileType())
        }
    }
}
