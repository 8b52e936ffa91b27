/*
 * Opens files picked in the file manager: it builds a configured photo preview popup, or starts
 * the video player activity either directly or for a result from a fragment. Both video paths
 * build their intent with VideoPlayActivity.createIntent from the same list, position, source and
 * edit flag. They then hand that intent to the companion helpers, which log the call first and
 * return without starting anything when the intent is null.
 */
package com.calculator.hideu.filemgr

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity
import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.hideu.magicam.view.photo.PhotoChangeListener
import com.calculator.hideu.player.VideoPlayActivity
import com.safedk.android.utils.Logger

class FileNavigator : FileOpener {

    override fun createPhotoPreview(
        activity: AppCompatActivity,
        list: ArrayList<FileEntity>,
        listener: PhotoPreviewPopup.RenameListener?,
        changeListener: PhotoChangeListener?,
        canEdit: Boolean,
        position: Int,
        from: String,
        startIndex: Int
    ): PhotoPreviewPopup {
        // The popup is only configured and returned; this method does not show it. The start
        // position is set from startIndex with a null first argument, and the action listener is
        // cleared.
        return PhotoPreviewPopup(activity, position, canEdit)
            .also {
                it.setStartPosition(null, startIndex)
                it.setData(list)
                it.setOnActionListener(null)
                it.setPhotoChangeListener(changeListener)
                it.setRenameListener(
                    listener ?: object : PhotoPreviewPopup.RenameListener {
                        override fun onClose() {
                        }

                        override fun onEdit(action: String, imgUrl: FileEntity) {
                            EditPhotoActivity.start(
                                activity,
                                imgUrl,
                                action
                            )
                        }
                    }
                )
                it.setFromWhere(from)
            }
    }

    override fun playVideo(
        activity: AppCompatActivity,
        list: ArrayList<FileEntity>,
        from: String,
        canEdit: Boolean,
        position: Int,
    ) {
        safeStartActivity(
            activity,
            VideoPlayActivity.createIntent(
                activity,
                list,
                position,
                from,
                canEdit
            )
        )
    }

    override fun playVideoForResult(
        fragment: Fragment,
        list: ArrayList<FileEntity>,
        requestCode: Int,
        from: String,
        canEdit: Boolean,
        position: Int
    ) {
        // requireContext throws if the fragment is not attached, so this must only be called while
        // the fragment is attached.
        safeStartActivityForResult(
            fragment,
            VideoPlayActivity.createIntent(
                fragment.requireContext(),
                list,
                position,
                from,
                canEdit
            ), requestCode
        )
    }

    companion object {
        // Logs the call and skips a null intent
        @JvmStatic
        fun safeStartActivity(activity: Activity, intent: Intent?) {
            // The log line is written before the null check, so a call with a null intent is still
            // logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        /**
         * Fragment counterpart of safeStartActivity; the result comes back to the fragment's
         * onActivityResult with the same requestCode.
         */
        @JvmStatic
        fun safeStartActivityForResult(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            fragment.startActivityForResult(intent, requestCode)
        }
    }

}
