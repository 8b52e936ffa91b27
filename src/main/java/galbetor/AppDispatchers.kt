package galbetor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The app's coroutine dispatchers: IO for disk and database work, Main for the UI.
 */
object AppDispatchers {
    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val Main: MainCoroutineDispatcher = Dispatchers.Main

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun main(): MainCoroutineDispatcher = Dispatchers.Main

    /** The background dispatcher (IO) for work off the main thread. */
    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO
}
