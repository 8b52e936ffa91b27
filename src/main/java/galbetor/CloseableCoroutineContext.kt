/*
 * Declares a coroutine dispatcher that can also be closed, keyed so lookups by the base dispatcher
 * key find it.
 */
package galbetor

import java.io.Closeable
import kotlin.coroutines.AbstractCoroutineContextKey as BaseContextKey
import kotlinx.coroutines.CoroutineDispatcher as MainDispatcher

abstract class CloseableCoroutineContext : MainDispatcher(), Closeable {

    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : BaseContextKey<MainDispatcher, CloseableCoroutineContext>(
        MainDispatcher, {
            /**
             * Other dispatchers give null, so a lookup by this key finds only this subtype.
             */
            if (it is CloseableCoroutineContext) it else null
        })

}
