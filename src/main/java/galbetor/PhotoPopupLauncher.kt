/*
 * Opens media for viewing. Images go into a PhotoPreviewPopup that is set up by chained setters
 * and returned to the caller; videos play in VideoPlayActivity, started from an activity or a
 * fragment. The list, start position, source tag and cloud-encryption flag pass straight through.
 */
package galbetor

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.edit.EditPhotoActivity
import com.calculator.hideu.magicam.preview.PhotoPreviewPopup
import com.calculator.velrevel.player.VideoPlayActivity

class PhotoPopupLauncher : PhotoViewerLauncher {

    override fun viewImage(
        activity: AppCompatActivity,
        list: ArrayList<FileEntity>,
        listener: PhotoPreviewPopup.PopupActionListener?,
        fileEntityCallback: FileEntityCallback?,
        isCloudEncrypted: Boolean,
        startPosition: Int,
        from: String,
        sourceIndex: Int
    ): PhotoPreviewPopup {
        // No source view or item listener is attached; only the index is passed to setSourceView.
        return PhotoPreviewPopup(activity, startPosition, isCloudEncrypted)
            .setSourceView(null, sourceIndex)
            .setPhotoList(list)
            .setItemListener(null)
            .setPageChangeListener(fileEntityCallback)
            .setActionListener(listener ?: object : PhotoPreviewPopup.PopupActionListener {
                override fun onCleared() {
                }

                override fun onItemAction(action: String, imgUrl: FileEntity) {
                    EditPhotoActivity.start(activity, imgUrl, action)
                }
            }).apply {
                // Set on the popup the chain returns, after all the setters have run.
                this.fromWhere = from
            }
    }

    override fun viewVideoInActivity(
        activity: AppCompatActivity,
        list: java.util.ArrayList<FileEntity>,
        from: String,
        isCloudEncrypted: Boolean,
        startPosition: Int
    ) {
        val intent = VideoPlayActivity.createIntent(
            activity,
            list,
            startPosition,
            from,
            isCloudEncrypted
        )
        // Nothing is returned to the activity as a result.
        activity.startActivity(intent)
    }

    override fun viewVideoInFragment(
        fragment: Fragment,
        list: ArrayList<FileEntity>,
        requestCode: Int,
        from: String,
        isCloudEncrypted: Boolean,
        startPosition: Int
    ) {
        val intent = VideoPlayActivity.createIntent(
            fragment.requireContext(),
            list,
            startPosition,
            from,
            isCloudEncrypted
        )
        // Started through the fragment, so the result reaches that fragment's onActivityResult
        // along with requestCode.
        fragment.startActivityForResult(intent, requestCode)
    }
}
