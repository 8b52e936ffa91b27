/*
 * Deletes the selected albums after the user confirms in a DeleteFromCloudDialog. The callback
 * updates the UI first (bottom mask, loading overlay, leaving selection mode). Then an IO
 * coroutine saves the albums as deleted and passes the files to deleteFiles and to
 * DriveBackupHelper with the dialog's sync choice. It logs the event and returns to Main for a
 * first-delete tip.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import com.calculator.velrevel.soldemex.edit.view.DeleteFromCloudDialog
import kotlinx.coroutines.Dispatchers
import galbetor.DriveBackupHelper
import galbetor.GalleryEventTracker
import galbetor.GlobalOptionPrefs
import galbetor.ServiceLocator
import galbetor.DataItem
import galbetor.Toggleable
import kotlinx.coroutines.withContext
import com.calculator.velrevel.R
import com.calculator.velrevel.filemgr.data.FileAlbum
import com.calculator.velrevel.filemgr.data.FileEntity
import androidx.fragment.app.FragmentActivity

/**
 * Shows the delete confirmation dialog and, once confirmed, deletes the selected albums and their files.
 */
internal suspend fun AlbumsFragment.deleteDialogCoroutine(
    activity:FragmentActivity,
    isRecycleBin:Boolean,
    dialogTitle: String,
    albums:List<DataItem<FileAlbum>>,
    files:List<FileEntity>
) {
      DeleteFromCloudDialog(activity, R.style.NewDialogStyle,isRecycleBin,object :DeleteFromCloudDialog.DeleteCallback{
          override fun onResult(syncDriver: Boolean) {
              (this@deleteDialogCoroutine.parentFragment as? MediaAlbumFragment)?.setBottomMaskVisible(true)
              bindingOf?.run {
                  loadingView.setBackgroundColor(resources.getColor(R.color.black_70))
                  loadingView.show()
              }
              viewModelFrom.selectionMode.value = false
              bindingOf?.run {
                  closeIcon.callOnClick()
              }
              // Runs in lifecycleScope, so the deletion is cancelled if the fragment's lifecycle
              // is destroyed first.
              lifecycleScope.launch(Dispatchers.IO){
                  //删除相册

                  val fileAlbums = albums.map {
                      // Sets the flag on the same album objects held in the list, so the saved
                      // albums carry isDeleted = true.
                      it.data.isDeleted = true
                      it.data
                  }.toTypedArray()
                  viewModelFrom.repository.saveAlbums(*fileAlbums)

                  ServiceLocator.getInstance().deleteFiles(*files.toTypedArray())

                  // syncDriver is the choice the user made in the confirmation dialog.
                  DriveBackupHelper.queueFileUploads(files,syncDriver)

                  //事件统计
                  GalleryEventTracker.trackAlbumDelete(fromSource)

                  withContext(Dispatchers.Main) {
                      // 显示第一次删除的Tip
                      val isFirstDelete = GlobalOptionPrefs.getBoolean("is_first_delete_option", true)
                      if (isFirstDelete) {
                          showDeleteConfirmDialog()
                          // The flag is cleared after the tip is shown, so with the default of
                          // true only the first delete shows the tip.
                          GlobalOptionPrefs.putBoolean("is_first_delete_option", false)
                      }
                  }
              }

          }
      },dialogTitle).show()

}
