/*
 * Collects every file in the chosen albums from the fragment's album-to-files map, picks a
 * confirmation message from the album and file counts, and then shows a delete dialog on the main
 * thread. The dialog's callback gets the same album and file lists, so the later deletion works on
 * exactly what the message counted. Callers must be in a coroutine, and the dialog step switches
 * to Main by itself.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import androidx.fragment.app.FragmentActivity
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend inline fun deleteAlbumCoroutine(
    albumList: MutableList<DataItem<FileAlbum>>,
    instance: AlbumsFragment,
    activity: FragmentActivity
) {
    val fileList = arrayListOf<FileEntity>()
    albumList.forEach { data ->
        val list = instance.getAlbumFilesMap()[data.data.id]
        // Albums with no map entry or an empty list add nothing, so fileList can end up empty.
        if (list.orEmpty().isNotEmpty()) {
            fileList.addAll(list.orEmpty())
        }
    }
    // Offer deleting from the cloud only when some file has a backup
    val showCloudOption = fileList.any { !it.backupDriveId.isNullOrEmpty() }
    // A count counts as plural only above one, so zero files takes a singular string. For example,
    // one album with three files takes single_tips_photos, and two albums with no files take
    // multi_tips_photo.
    val contentText = if (albumList.size > 1 && fileList.size > 1) {
        instance.getString(
            R.string.delete_album_multi_tips_photos,
            albumList.size,
            fileList.size
        )
    } else if (albumList.size <= 1 && fileList.size > 1) {
        instance.getString(R.string.delete_album_single_tips_photos, albumList.size, fileList.size)
    } else if (albumList.size > 1 && fileList.size <= 1) {
        instance.getString(
            R.string.delete_album_multi_tips_photo,
            albumList.size,
            fileList.size
        )
    } else {
        instance.getString(R.string.delete_album_single_tips_photo, albumList.size, fileList.size)
    }
    // The dialog must be built and shown on the main thread, whatever dispatcher the caller used.
    withContext(Dispatchers.Main) {
        val dialog = DeleteFromCloudDialog(
            activity,
            R.style.CommonDialog,
            showCloudOption,
            callback = DeleteFinishedCallback(instance, albumList, fileList),
            contentText
        )
        dialog.show()
    }
}
