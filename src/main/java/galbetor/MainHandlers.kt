/*
 * Wraps a main-looper handler in a dispatcher when the object is first used, so that mainHandler
 * reads as null whenever that setup throws. createHandler returns an asynchronous or an ordinary
 * Handler. On API 28 and above it calls createAsync by reflection. Below that it tries the
 * three-argument constructor, which takes looper, callback and async flag.
 */
package galbetor

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Shared main-thread handler and dispatcher helpers.
 */
object MainHandlers {
    /**
     * runCatching swallows any exception from looper lookup or reflection, so callers must handle
     * a null dispatcher.
     */
    val mainHandler: HandlerDispatcherBase? =
        runCatching {
            val main = Looper.getMainLooper()
            val handler = createHandler(main, true)
            HandlerDispatcher(handler)
        }.getOrNull()

    @Suppress("NestedBlockDepth")
    fun createHandler(
        looper: Looper,
        async: Boolean
    ): Handler {
        return if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
            } else {
                try {
                    val ctor = Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.java
                    )
                    ctor.newInstance(looper, null, true)
                } catch (_: NoSuchMethodException) {
                    // When the async constructor is absent, the handler falls back to an ordinary
                    // one, so its messages are not asynchronous.
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }

    fun createDispatcher(handler: Handler, name: String?): HandlerDispatcherBase {
        return HandlerDispatcher(handler, name)
    }

    @Volatile
    private var choreographer: Choreographer? = null
}
