/*
 * Fetches an album by id, then on the main thread shows its name and loads that album's files of
 * the fragment's file type.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.calculator.velrevel.databinding.FilemgrFragmentDetailsBinding
import galbetor.FileAlbumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun albumLoadCoroutine(
    repository: FileAlbumRepository,
    albumId: Long,
    binding: FilemgrFragmentDetailsBinding,
    fragment: FromMediaFragment
) {
    // Runs in the caller's context, not on the main thread.
    val album = repository.findAlbumById(albumId)
    // Apply the loaded album on the main thread
    withContext(Dispatchers.Main) {
        binding.albumInfo.albumName.text = album.name
        fragment.mediaViewModel().loadFiles(fragment.fileType, album.id)
    }
}
