/*
 * Moves the video now shown in the player into the album the user picked, acting as a two-argument
 * callback that takes a reset flag and the target album. It reads the shared video list and
 * current position from VideoPlayActivity and changes the entity's parentId in memory. It then
 * moves the file on the IO dispatcher and switches to the main thread to show a toast and update
 * the list, adapter and position. A file-move analytics event is sent whenever the current
 * position is valid.
 */
package com.calculator.velrevel.player

import galbetor.AnalyticsTracker2
import galbetor.FileOperations
import galbetor.showToast
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AlbumChosenCallback(
    private val activity: VideoPlayActivity
) : Function2<Boolean, FileAlbum, Unit> {
    override fun invoke(resetAlbum: Boolean, album: FileAlbum) {
        if (resetAlbum) {
            VideoPlayActivity.getAlbumDialog(activity).selectedAlbum = null
        }
        val videoList = VideoPlayActivity.getVideoList()
        if (videoList != null && videoList.isNotEmpty()) {
            val size = VideoPlayActivity.getVideoList()!!.size
            val currentPosition = VideoPlayActivity.getCurrentPosition(activity)
            // An out-of-range position does nothing at all: no move, no toast and no analytics
            // event.
            if (currentPosition >= 0 && currentPosition < size) {
                val entity = VideoPlayActivity.getVideoList()!![
                    VideoPlayActivity.getCurrentPosition(activity)
                ]
                // If the file is already in the chosen album, nothing is moved and only the "file
                // exists" toast is shown.
                if (entity.parentId != album.id) {
                    // The id is set before the background work starts, so the entity passed to
                    // moveToAlbum already carries the target album id.
                    entity.parentId = album.id
                    activity.launch(Dispatchers.IO) {
                        FileOperations.getOperator().moveToAlbum(arrayOf(entity))
                        withContext(Dispatchers.Main) {
                            var name = album.name
                            if (name.isEmpty()) {
                                // An album with an empty name is shown in the toast under
                                // MediaFragment's default album name.
                                name = MediaFragment.getDefaultAlbumName(activity, 12)
                            }
                            val moveResultString = activity.getString(R.string.move_to_xxx_album, name)
                            showToast(moveResultString)
                            val videoList = VideoPlayActivity.getVideoList()
                            // The list is read again after the move, and the player closes if no
                            // videos are left.
                            if (videoList == null || videoList.isEmpty()) {
                                activity.finish()
                            } else if (VideoPlayActivity.isAlbum(activity)) {
                                // the moved file no longer belongs to this album
                                VideoPlayActivity.getVideoList()?.remove(entity)
                                // The adapter item at the current position is dropped so that the
                                // pager matches the shortened list.
                                VideoPlayActivity.getAdapter(activity)
                                    .removeItem(
                                        VideoPlayActivity.getCurrentPosition(activity)
                                    )
                                VideoPlayActivity.refreshPosition(activity)
                            }
                        }
                        // This runs after the main-thread block returns, back on the IO
                        // dispatcher, so the dialog selection is cleared only once the UI has been
                        // updated.
                        VideoPlayActivity.getAlbumDialog(activity).selectedAlbum = null
                    }
                } else {
                    showToast(R.string.file_exists_toast)
                }
                // launch does not block, so this event is sent before the move finishes. It is
                // also sent in the same-album case.
                AnalyticsTracker2
                    .trackFileMove(VideoPlayActivity.getFrom(activity), "file_detail")
            }
        }
    }
}
