/*
 * Hides each selected media item into an album while updating the fragment's counters and
 * progress, then dismisses the hide dialog on the main thread. The album is resolved from the
 * bottom hide layout's title at an item of type 11 or 12, and that album is then used for all
 * later items; before that point, the default album id is used. failedCount is reset at the start,
 * while processedCount and typeCounts only grow.
 */
package com.calculator.velrevel.filemgr.ui.outter

import galbetor.DriveBackupSync
import galbetor.FilePathResolver
import galbetor.FileType2
import galbetor.HideUtils
import galbetor.MediaUtils
import galbetor.StorageUtils2
import androidx.fragment.app.FragmentActivity
import com.renrafen.hideutools.VelrevelTools
import galbetor.FileRepository
import galbetor.FileAlbumRepository
import com.calculator.velrevel.filemgr.picker.models.Media
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HideSelectedCoroutine(
    private val fragment: FromMediaFragment,
    private val mediaList: List<Media>,
    private val activity: FragmentActivity,
    private val defaultAlbumId: Long
) {
    suspend fun run() {
        // Too little space ends the run before anything is hidden; the dialog is still dismissed.
        if (!StorageUtils2.hasMinimumSpace()) {
            withContext(Dispatchers.Main) { DismissHideDialogCoroutine(fragment).run() }
            return
        }
        val repository = FileAlbumRepository.getInstance()
        // Stays null until it is resolved; once set, it is reused for every later item.
        var targetAlbumId: Long? = null
        fragment.failedCount = 0

        // Walk the selection from the last item to the first
        for (i in mediaList.indices.reversed()) {
            val media = mediaList[i]
            if (fragment.isCancelled) return
            var path = media.album
            // Without a stored path, the URI is resolved; items that have neither are skipped but
            // are still counted as processed.
            if (path == null) path = FilePathResolver.getPath(activity, media.uri)
            if (path != null) {
                if (VelrevelTools.isFile(path)) {
                    val type = FileType2.typeOf(media.mimeType)
                    if (type == 11 || type == 12) {
                        if (targetAlbumId == null) {
                            // Pick the album from the title currently shown in the bottom bar
                            val titleText = fragment.binding?.bottomHideLayout?.albumTitle?.text
                            val title = titleText?.toString() ?: ""
                            // A title equal to this type's default selects the default album;
                            // otherwise an album is looked up by that name, and a miss leaves the
                            // id null so the next such item tries again.
                            if (title == MediaFragment.getTitle(fragment.activity, type)) {
                                targetAlbumId = defaultAlbumId
                            } else {
                                val album = repository.findAlbum(type, title)
                                if (album != null) targetAlbumId = album.id
                            }
                        }
                    }
                    val sourceFile = File(path)
                    val albumId = targetAlbumId ?: defaultAlbumId
                    val fileEntity = FileRepository.getInstance()
                        .hide(sourceFile, albumId, 1, media.mimeType)
                    // A failed hide still updates the type counts and the progress below.
                    if (fileEntity == null) fragment.failedCount++
                    DriveBackupSync.unbackupFile(fileEntity)
                    val typeOf = FileType2.typeOf(media.mimeType)
                    if (fragment.typeCounts.indexOfKey(typeOf) >= 0) {
                        fragment.typeCounts.put(typeOf, fragment.typeCounts.get(typeOf) + 1)
                    } else {
                        fragment.typeCounts.put(typeOf, 1)
                    }
                    // Sends the number of items done before this one: for a list of 5, i=4 sends 0
                    // and i=0 sends 4.
                    fragment.progressHandler.sendEmptyMessage(mediaList.size - i - 1)
                } else {
                    // A path that is not a file is handed to a media scan instead of being hidden.
                    MediaUtils.scanMediaFile(HideUtils.toFile(path))
                }
            }
            fragment.processedCount++
        }

        withContext(Dispatchers.Main) { DismissHideDialogCoroutine(fragment).run() }
    }
}
