package galbetor

import android.os.FileObserver
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.filemgr.data.FileEntity
import kotlinx.coroutines.launch

/**
 * Watches only DELETE events. The vault path is read once, when the single instance is created.
 */
class FileDeleteObserver : FileObserver(LockPrefs.getVaultPath(), FileObserver.DELETE) {
    private val scope = CoroutineScopes.createDefaultScope()

    override fun onEvent(event: Int, path: String?) {
        scope.launch(DispatcherHolder.defaultDispatcher) {
            val appContext =
                VelreVelApplication.appContext
            // The foreground package is read first, before the slower file lookup.
            val launcher = SystemHelper.getForegroundPackage(appContext)
            val filePath = path ?: return@launch
            val fileEntity: FileEntity? =
                try {
                    FileManager.getFileByPath(filePath)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            AppLogger.debug(this@FileDeleteObserver, "delete fileEntity:$fileEntity")
            val deletedEntity = fileEntity ?: return@launch
            // The count is decremented only when the file was found and its visibility update
            // succeeded.
            val hidden =
                FileManager.updateFilesVisibility(
                    false,
                    arrayOf(deletedEntity)
                )
            if (!hidden) {
                return@launch
            }
            FileCountStore.instance.decrementRealFileCount()
            AnalyticsEvents.trackRealFileDeleted(launcher)
        }
        AppLogger.debug(this, "delete file:$path, ${Thread.currentThread().name}")
    }

    companion object {
        private val instance = FileDeleteObserver()

        fun getInstance(): FileDeleteObserver = instance

        /**
         * Without storage permission, both start and stop do nothing.
         */
        fun startWatching2() {
            if (LockPrefs.hasStoragePermission()) {
                LockPrefs.getVaultDir()
                getInstance().startWatching()
            }
        }

        fun stopWatching2() {
            if (LockPrefs.hasStoragePermission()) getInstance().stopWatching()
        }
    }
}
