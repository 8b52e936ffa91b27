/*
 * Moves one file into an album, then on the main thread names the target album in a toast. It
 * closes the player when the shared video list is null or empty, and in album mode drops the moved
 * item from both the list and the adapter.
 */
package com.calculator.velrevel.player

import galbetor.AppUtils2
import galbetor.FileOperations
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.gallery.fragment.MediaFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun moveToAlbumJob(entity: FileEntity, videoPlayActivity: VideoPlayActivity, fileAlbum: FileAlbum) {
    FileOperations.getOperator().moveToAlbum(arrayOf(entity))
    withContext(Dispatchers.Main) {
        // A blank album name is replaced by the default album name for the toast.
        val albumName = fileAlbum.name.ifEmpty { MediaFragment.defaultAlbumName(videoPlayActivity, 12) }
        AppUtils2.showToast(videoPlayActivity.getString(R.string.move_to_xxx_album, albumName))
        if (VideoPlayActivity.videoList.isNullOrEmpty()) {
            videoPlayActivity.finish()
        } else if (videoPlayActivity.isAlbum) {
            // удаляем перемещённый item из списка
            VideoPlayActivity.videoList?.remove(entity)
            // The list removes by entity but the adapter removes by index, so position must still
            // point at the moved item.
            videoPlayActivity.adapter.removeItem(videoPlayActivity.position)
            videoPlayActivity.refreshPosition()
        }
    }
    // Runs after the main-thread block returns, back on the caller's dispatcher.
    videoPlayActivity.albumDialog.selectionCallback = null

}
