/*
 * Watches the directory from LogStorage.getDbDir() for deletions through one shared instance,
 * created when the companion is initialised. Starting and stopping do nothing without storage
 * permission. Deleting a .db-journal file is only logged. Any other deletion is reported together
 * with the current shouldRestart flag, which is then cleared, so one setShouldRestart(true)
 * applies to a single report.
 */
package galbetor

import android.os.FileObserver

class DbFileObserver : FileObserver(LogStorage.getDbDir(), FileObserver.DELETE) {
    companion object {
        private val instance = DbFileObserver()
        private var shouldRestart = false

        fun setShouldRestart(value: Boolean) {
            shouldRestart = value
        }

        fun startWatching2() {
            if (LogStorage.hasStoragePermission()) {
                instance.startWatching()
            }
        }

        fun stopWatching2() {
            if (LogStorage.hasStoragePermission()) {
                instance.stopWatching()
            }
        }
    }

    override fun onEvent(event: Int, path: String?) {
        // FileObserver calls onEvent on its own thread; a null or blank path is dropped.
        if (path.isNullOrBlank()) return
        if (path.endsWith(".db-journal")) {
            AppLogger.debugFull(this, "delete db:$path, ignore")
            return
        }
        AnalyticsReporter.instance.trackRealDbDeleted(shouldRestart)
        shouldRestart = false
        AppLogger.debugFull(this, "delete db:$path, ${Thread.currentThread().name}")
    }
}
