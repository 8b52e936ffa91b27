/*
 * Looks up one album by id in the repository on the caller's dispatcher, then builds an
 * AlbumNameUpdater from it on the main thread.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.calculator.velrevel.databinding.FilemgrFragmentFromFolderBinding
import galbetor.FileAlbumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AlbumLoadAction(
    private val repository: FileAlbumRepository,
    private val albumId: Long,
    private val binding: FilemgrFragmentFromFolderBinding,
    private val fragment: FromFolderFragment
) {

    suspend fun run() {
        val album = repository.findAlbumById(id = albumId)
        // Only building the updater runs on Main, because it is handed the view binding.
        withContext(Dispatchers.Main) {
            AlbumNameUpdater(binding, album,  fragment)
        }
    }

}
