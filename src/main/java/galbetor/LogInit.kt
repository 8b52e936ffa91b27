package galbetor

import android.app.Application

/**
 * Crash logging of the process: uncaught exceptions are written to the log file and the
 * storage and database cases are handled (see CrashHandler) before the default handler runs.
 */
object LogInit {
    @JvmStatic
    fun init(app: Application) {
        CrashHandler().install()
    }
}
