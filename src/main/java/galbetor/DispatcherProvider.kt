package galbetor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * The coroutine dispatchers: IO for disk, database and network work, Main for the UI.
 */
object DispatcherProvider {
    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun backgroundDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun main(): MainCoroutineDispatcher = Dispatchers.Main
}
