/*
 * Opens media from a list of file entities: videos launch a player activity, either directly from
 * an activity or for a result from a fragment, and photos get a preview popup. Both video paths
 * build the same player intent from the list, position, entrance tag and reverse flag, then pass
 * it to companion helpers that write a log line before starting it. The popup path configures a
 * new popup in one chain and returns it to the caller.
 */
package com.calculator.hideu.filemgr

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity
import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.hideu.magicam.view.photo.PhotoViewCallback
import com.calculator.hideu.player.VideoPlayActivity
import com.safedk.android.utils.Logger

class FileMediaOpener : MediaOpener {
    override fun openVideoPlayer(
            container: AppCompatActivity,
            fileList: ArrayList<FileEntity>,
            entranceWhere: String,
            isReverse: Boolean,
            defPosition: Int
    ) {
        startActivityWithLog(container, VideoPlayActivity.createIntent(container, fileList, defPosition, entranceWhere, isReverse))
    }

    override fun openVideoPlayerForResult(
            container: Fragment,
            fileList: ArrayList<FileEntity>,
            requestCode: Int,
            entranceWhere: String,
            isReverse: Boolean,
            defPosition: Int
    ) {
        // requireContext throws IllegalStateException if the fragment is not attached, so this
        // must be called while the fragment has a context.
        startActivityForResultWithLog(
                container,
                VideoPlayActivity.createIntent(container.requireContext(), fileList, defPosition, entranceWhere, isReverse), requestCode
        )
    }

    override fun createPreviewPopup(
            container: AppCompatActivity,
            fileList: ArrayList<FileEntity>,
            listener: PhotoPreviewPopup.Listener?,
            photoCallback: PhotoViewCallback?,
            defMuteSwitch: Boolean,
            defPosition: Int,
            entranceWhere: String,
            requestCode: Int
    ): PhotoPreviewPopup {
        return PhotoPreviewPopup(container, defPosition, defMuteSwitch).apply {
            // The position already goes to the constructor, so this call passes null as its first
            // argument and sets only the request code.
            setStartPosition(null, requestCode)
            setData(fileList)
            setDismissListener(null)
            setPhotoListener(photoCallback)
            // A non-null caller listener replaces the fallback entirely; the fallback ignores
            // dismissal and opens the edit screen for the chosen file and action.
            setEditListener(listener
                    ?: object : PhotoPreviewPopup.Listener {
                        override fun onDismiss() {}

                        override fun onEditAction(action: String, imgUrl: FileEntity) {
                            EditPhotoActivity.start(container, imgUrl, action)
                        }
                    })
            setFromWhere(entranceWhere)
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored.
        @JvmStatic
        fun startActivityWithLog(activity: Activity, intent: Intent?) {
            // The log line is written even when the intent turns out to be null and nothing is
            // started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        // Logs the call before starting the activity for a result; a null intent is ignored.
        @JvmStatic
        fun startActivityForResultWithLog(fragment: Fragment, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            // The result is delivered to this fragment's onActivityResult under the same
            // requestCode.
            fragment.startActivityForResult(intent, requestCode)
        }
    }
}
