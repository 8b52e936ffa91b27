package galbetor

import androidx.fragment.app.Fragment
import com.calculator.velrevel.R

/**
 * The download manager page's actions on a finished download: opening its file in the vault.
 * Holds the page until release() is called from its onDestroyView.
 */
class DownloadViewModel(fragment: Fragment) {

    private var fragment: Fragment? = fragment

    /**
     * Opens the task's file with an app that handles its mime type. A task whose file is not in
     * the vault (no file entity) opens nothing.
     */
    fun openFile(task: TaskModel) {
        val activity = fragment?.activity ?: return
        val entity = task.fileEntity ?: return
        ContextStateUtil.openFile(activity, entity.realFile, task.mimeType, R.string.open_with)
    }

    fun release() {
        fragment = null
    }
}
