/*
 * Base coroutine dispatcher that exposes its Executor and can be closed. Its polymorphic Key,
 * built on the CoroutineDispatcher key, finds it in a context only when the dispatcher is an
 * ExecutorDispatcher.
 */
package galbetor

import java.io.Closeable
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlinx.coroutines.CoroutineDispatcher as BaseDispatcher

internal abstract class ExecutorDispatcher : BaseDispatcher(), Closeable {

    abstract val executor: Executor

    @OptIn(ExperimentalStdlibApi::class)
    companion object Key : AbstractCoroutineContextKey<BaseDispatcher, ExecutorDispatcher>(
        BaseDispatcher.Key, { it as? ExecutorDispatcher }
    )

}
