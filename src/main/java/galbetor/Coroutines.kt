package galbetor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async as scopeAsync
import kotlinx.coroutines.launch as scopeLaunch
import kotlinx.coroutines.runBlocking as blockingRun
import kotlinx.coroutines.withContext as switchContext

/**
 * Static entry points of the coroutine builders, as callers name them; each forwards unchanged to
 * the kotlinx.coroutines builder of the same name.
 */
object Coroutines {

    @JvmStatic
    @JvmOverloads
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> kotlin.Unit
    ): Job = scope.scopeLaunch(context, start, block)

    @JvmStatic
    @JvmOverloads
    fun <T> async(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> T
    ): Deferred<T> = scope.scopeAsync(context, start, block)

    @JvmStatic
    @JvmOverloads
    fun <T> runBlocking(
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): T = blockingRun(context, block)

    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        switchContext(context, block)
}
