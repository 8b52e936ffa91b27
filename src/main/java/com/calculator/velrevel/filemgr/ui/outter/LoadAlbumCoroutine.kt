/*
 * Looks up the album with an empty name for the fragment's file type, then on the main thread
 * passes the result, possibly null, to AlbumTitleUpdater so it selects that album and resets the
 * title.
 */
package com.calculator.velrevel.filemgr.ui.outter

import com.calculator.velrevel.databinding.FilemgrFragmentDetailsBinding
import galbetor.FileAlbumRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadAlbumCoroutine(
    private val repository: FileAlbumRepository,
    private val fragment: FromMediaFragment,
    private val binding: FilemgrFragmentDetailsBinding
) {
    suspend fun run() {
        val album = repository.findAlbum(fragment.fileType2, "")
        withContext(Dispatchers.Main) {
            AlbumTitleUpdater(album, fragment, binding).run()
        }
    }
}
