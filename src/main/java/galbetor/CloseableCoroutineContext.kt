package galbetor

import java.io.Closeable

abstract class CloseableCoroutineContext : MainDispatcher(), Closeable {

    /**
     * Lookups yield null for elements that are not CloseableCoroutineContext.
     */
    companion object Key : BaseContextKey<MainDispatcher, CloseableCoroutineContext>(
        MainDispatcher, {
            if (it is CloseableCoroutineContext) it else null
        })

}
