package galbetor

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting
import java.lang.reflect.Constructor
import java.lang.reflect.Method

object MainThreadHandler2 {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * asyncHandler that can be used to post to the main thread, or null if it could not be created.
     */
    val mainHandler: MainHandler? = try {
        // Any failure while building the handler leaves mainHandler null, so callers must check
        // it.
        MainHandlerWrapper(createHandler(Looper.getMainLooper(), true))
    } catch (e: Throwable) {
        null
    }

    /**
     * Creates a handler for the given looper.
     *
     * @param looper The looper to use when invoking [Handler.handleMessage].
     * @param async Whether the handler should have asynchronous behavior.
     * @return a new [Handler].
     */
    @VisibleForTesting
    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async) {
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= 28) {
            val createAsyncMethod: Method =
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
            createAsyncMethod.invoke(null, looper) as Handler
        } else {
            // Before API 28 the async constructor is hidden, so it is reached by reflection.
            // 兼容处理：有些 API 版本可能找不到 (Looper, Callback, Boolean) 构造函数
            val constructor: Constructor<Handler>
            try {
                constructor = Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (e: NoSuchMethodException) {
                // Without the hidden constructor this falls back to a synchronous handler rather
                // than failing.
                return Handler(looper)
            }

            val boolFinal: Boolean = true
            // A null callback and true make the handler asynchronous. Other reflection errors
            // propagate to the caller.
            constructor.newInstance(looper, null, boolFinal)
        }
    }
}
