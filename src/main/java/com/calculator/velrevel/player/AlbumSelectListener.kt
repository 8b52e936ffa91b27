/*
 * Handles an album picked for the video now shown in VideoPlayActivity. It changes the video's
 * parentId and runs the repository call on the IO dispatcher. It then switches to the main thread
 * to show a toast and, in album mode, removes the page. It reads the static
 * VideoPlayActivity.videoList and activity.currentPosition, so both must be set before invoke
 * runs.
 */
package com.calculator.velrevel.player

import galbetor.FileUtils
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.FileRepository
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.SoldemexTracker
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AlbumSelectListener(private val activity: VideoPlayActivity) : Function2<Boolean, FileAlbum, Unit> {
    override fun invoke(show: Boolean, fileAlbum: FileAlbum) {
        // When show is true, the dialog's selection is cleared before any bounds check can return
        // early.
        if (show) {
            activity.albumDialog.setSelectedAlbum(null)
        }
        // An empty list or an out-of-range index (for example 5 in a 5-item list) ends the call
        // before the tracker runs.
        if (VideoPlayActivity.videoList.isNullOrEmpty()
            || activity.currentPosition < 0
            || activity.currentPosition >= VideoPlayActivity.videoList!!.size
        ) {
            return
        }

        val entity = VideoPlayActivity.videoList!![activity.currentPosition]
        // Picking the album the video already belongs to only shows a toast.
        if (entity.parentId != fileAlbum.id) {
            // The in-memory parentId changes before the background work starts, so the entity
            // passed to the repository already holds the new album.
            entity.parentId = fileAlbum.id
            activity.launch(Dispatchers.IO) {
                val repository = FileRepository.getInstance()
                repository.deleteFiles(arrayOf<FileEntity>(entity))

                withContext(Dispatchers.Main) {
                    // An album with an empty name falls back to MediaFragment.defaultAlbumName.
                    val name = fileAlbum.name.ifEmpty { MediaFragment.defaultAlbumName(activity, 12) }
                    val toastMsg = activity.getString(R.string.move_to_xxx_album, name)

                    FileUtils.makeToast(toastMsg)
                    // The static list is read again after the IO work; if it is empty, the
                    // activity closes.
                    if (VideoPlayActivity.videoList.isNullOrEmpty()) {
                        activity.finish()
                        return@withContext
                    }
                    if (activity.isAlbum) {
                        VideoPlayActivity.videoList?.remove(entity)
                        activity.adapter.removeItem(activity.currentPosition)
                        activity.triggerRefreshPager()
                    }
                }

                activity.albumDialog.setSelectedAlbum(null)
            }
        } else {
            FileUtils.makeToast(R.string.str_video_cannt_move_same_folder)
        }

        // This runs right after launch, before the move completes, and also in the same-album
        // case.
        SoldemexTracker.trackFileMove(activity.from, "file_detail")
    }
}
