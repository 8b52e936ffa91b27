/*
 * Creates a new album from the name entered in RenameDialog. An IO coroutine saves the album, and
 * on a positive result it stores that result as the id, re-posts the current album list and logs
 * the creation. Back on Main it dismisses the dialog on success or shows a delayed toast on
 * failure.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DefBaseToast
import kotlinx.coroutines.Dispatchers
import galbetor.GalleryEventTracker
import galbetor.RenameDialog
import galbetor.DataItem
import galbetor.Toggleable
import kotlinx.coroutines.withContext
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import android.content.Context

/**
 * Shows the dialog for naming a new album and inserts the album when it is confirmed.
 */
internal suspend fun AlbumsFragment.renameDialogCoroutine(
    activity:Context,
    albumNames: Array<String>,
    albums:List<DataItem<FileAlbum>>
) {
      RenameDialog(activity, albumNames){ title,dialog ->
          getBinding()?.recyclerView?.scrollToPosition(0)
          launch(Dispatchers.IO) {
              // This is the size of the list passed in, read before the new album is saved.
              val albumsSize = albums.size
              val fileAlbum =
                  FileAlbum(type = fileType, name = title)
              val result = viewModelFrom.repository.saveAlbum(fileAlbum)
              // Only a result above zero counts as inserted; for example, a result of 0 skips the
              // id and logging and keeps the dialog open.
              val isInserted = result > 0
              if (isInserted) {
                  fileAlbum.id = result
                  val value = viewModelFrom.albums.value
                  // postValue is used because this runs on an IO thread, and posting the same list
                  // again notifies observers.
                  viewModelFrom.albums.postValue(value)
                  val removeResult: Int = viewModelFrom.repository.removeAlbum(fileType)


                  GalleryEventTracker.trackAlbumCreate(
                      fileType,
                      "tab",
                      removeResult,
                      albumsSize
                  )
              }
              withContext(Dispatchers.Main) {
                  // 数据添加失败（非db事务异常,基本都是名称重复）
                  if (!isInserted) {
                      getBinding()?.addIcon?.postDelayed({
                          DefBaseToast.showToast(R.string.name_already_in_use)
                      }, 200)
                  } else {
                      dialog.dismiss()
                  }
              }
          }
      }.show()
}
