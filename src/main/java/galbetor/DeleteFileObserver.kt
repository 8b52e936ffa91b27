/*
 * Watches the hidden-files directory for deletions. For each event it resolves the deleted name to
 * a FileEntity through FileDataRepository on an IO coroutine and sets that entity's visibility to
 * false. When that succeeds, it lowers the real file count and reports the deletion along with the
 * package that was in the foreground.
 */
package galbetor

import android.os.FileObserver
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.Dispatchers

class DeleteFileObserver() : FileObserver(StoragePaths.getHiddenFilesDir(), FileObserver.DELETE) {

    companion object {
        /**
         * Single shared observer, built when the companion loads; the start and stop helpers act
         * on it only while StoragePaths reports storage ready.
         */
        private val instance = DeleteFileObserver()

        fun startWatching3() {
            if (StoragePaths.isStorageReady()) {
                instance.startWatching()
            }
        }

        fun stopWatching3() {
            if (StoragePaths.isStorageReady()) {
                instance.stopWatching()
            }
        }

        /** Stops watching while the app itself moves or deletes hidden files. */
        fun pauseWatching() = stopWatching3()

        /** Watches again after the app's own file work. */
        fun resumeWatching() = startWatching3()
    }

    private val scope = CoroutineScopes.createMainScope()

    override fun onEvent(event: Int, path: String?) {
        // The lookup runs off the observer's event thread, and the foreground package is read
        // before the null check on path; path is relative to the watched directory.
        Coroutines.launch(scope, Dispatchers.IO) {
            val appContext = VelreVelApplication.appContext
            val curPkg = AppHelper.getRecentForegroundPackage(appContext)
            if (path == null) return@launch
            var fileEntity: FileEntity? = null
            try {
                // A failure here is only printed and leaves fileEntity null, which ends the
                // coroutine two steps below.
                fileEntity = FileDataRepository.createFolder(path)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            VelrevelLog.debug(this@DeleteFileObserver, "delete fileEntity:${fileEntity}")
            val file = fileEntity ?: return@launch
            val result = FileDataRepository.updateFilesVisibility(false, file)
            // The count and analytics change only when the repository reports that the visibility
            // update succeeded.
            if (result) {
                FileCountRecord.decrementRealFileCount()
                AnalyticsEvents.instance.trackRealFileDeleted(curPkg)
            }
        }
        // This runs at once on the calling thread, usually before the launched work finishes.
        VelrevelLog.debug(this, "delete file:$path, ${Thread.currentThread().name}")
    }
}
