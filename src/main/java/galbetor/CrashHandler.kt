package galbetor

import android.app.Activity
import android.database.sqlite.SQLiteException
import android.os.Looper
import android.widget.Toast
import com.calculator.velrevel.FullDiskActivity
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R

class CrashHandler {
    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * The previous default handler is saved before being replaced so that cases not handled here
     * can still be passed on to it.
     */
    fun install() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(UncaughtHandler())
    }

    private fun showErrorDialog(messageResource: Int) {
        ThreadUtils2.startThread {

            Logger3.showResourceToast(
                messageResource,
                Toast.LENGTH_LONG
            )
        }
    }

    inner class UncaughtHandler : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            // Log crash details
            AppLogger.errorWithFile(
                this,
                thread.name + " --> " + throwable.javaClass.name + ": " + throwable.message + " \n " + throwable.localizedMessage, throwable
            )

            // Handle SQLiteException cases first
            if (throwable is SQLiteException) {
                // Check for permission issues
                if (!StoragePaths.hasExternalAccess()) {
                    AnalyticsReporter.instance.trackSqlExceptionNoPermission()
                    showErrorDialog(R.string.external_permission_description)
                    // Keeps this thread alive for about the length of Toast.LENGTH_LONG, so the
                    // toast queued above can appear before the saved handler runs.
                    Thread.sleep(3500)
                    defaultHandler?.uncaughtException(thread, throwable)
                    return
                }

                // Track generic SQL exception and check storage space
                val analyticsReporter = AnalyticsReporter.instance
                analyticsReporter.reportException(throwable)

                // When storage is low, this branch always returns. A full disk opens
                // FullDiskActivity and chains to defaultHandler only when the crash is on the main
                // thread. Any other low-space case shows a warning and then chains.
                if (!StoragePaths.hasMinimumStorage()) {
                    if(StoragePaths.isDiskFull()) {
                        // Track low storage exception
                        analyticsReporter.trackFullDiskException(StoragePaths.getAvailableStorageBytes())
                        FullDiskActivity.launch(VelreVelApplication.Companion.getContext())
                        finishCurrentActivity()
                        if (thread == Looper.getMainLooper().thread) {
                            defaultHandler?.uncaughtException(thread, throwable)
                        }
                        return
                    } else {
                        showErrorDialog(R.string.app_warning_not_enough_space)
                        Thread.sleep(3500)
                        defaultHandler?.uncaughtException(thread, throwable)
                        return
                    }
                }

                // If storage is fine, check for database corruption
                val message = throwable.message
                // Only reached when storage is sufficient. An SQLiteException that matches none of
                // these checks falls through to defaultHandler below.
                if (message != null && message.contains("is not a database")) {
                    AnalyticsEvents.trackOpenDbFailed()
                    showErrorDialog(R.string.app_restart_msg_database_breaking)
                    Thread.sleep(3500)
                    defaultHandler?.uncaughtException(thread, throwable)
                    return
                }
            }
            // Handle wrapped SQLiteException
            else if (throwable is RuntimeException && throwable.cause is SQLiteException) {
                // Runs the handler again on the cause, so the SQLite branches apply to it. The
                // crash is logged a second time, and defaultHandler receives the cause, not the
                // wrapper.
                uncaughtException(thread, throwable.cause as SQLiteException)
                return
            }

            // Fall back to default handler for any unhandled cases
            defaultHandler?.uncaughtException(thread, throwable)
        }

        private fun finishCurrentActivity() {
            val activity: Activity? = VelreVelApplication.Companion.getLastActivity().get()
            // Don't finish FullDiskActivity if it's already showing
            if (activity != null && activity !is FullDiskActivity) {
                activity.finish()
            }

            // Clears the stored reference even when the activity was FullDiskActivity and was left
            // open.
            VelreVelApplication.Companion.getLastActivity().clear()
        }
    }
}
