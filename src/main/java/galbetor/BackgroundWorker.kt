package galbetor

import android.os.Handler
import android.os.HandlerThread

/**
 * The app's background thread: a looper thread, started once by the Application, on which work
 * that must not run on the main thread is posted in order.
 */
class BackgroundWorker : HandlerThread("background-worker") {

    override fun onLooperPrepared() {
        handler = Handler(looper)
    }

    companion object {
        /** Posts to the worker's looper; null until the worker has started. */
        @Volatile
        @JvmStatic
        var handler: Handler? = null
            private set
    }
}
