package galbetor

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.isActive
import java.util.concurrent.CancellationException

/**
 * Scope helpers as callers name them: every scope made here holds a job, so cancelScope always
 * finds one.
 */
object CoroutineScopes {

    /** A main-thread scope with its own supervisor job, as kotlinx's MainScope(). */
    @JvmStatic
    fun createMainScope(): CoroutineScopeHolder = ContextScope(SupervisorJob() + Dispatchers.Main)

    /** The scope screens and adapters start from: the main-thread scope of [createMainScope]. */
    @JvmStatic
    fun createDefaultScope(): CoroutineScopeHolder = createMainScope()

    /** A scope for [context]; a job is added only when the context has none. */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScopeHolder =
        ContextScope(if (context[Job] != null) context else context + Job())

    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScopeHolder = createScope(context)

    /** True when the scope has no job or its job is still active. */
    @JvmStatic
    fun isScopeActive(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    fun isActive(scope: CoroutineScope): Boolean = scope.isActive

    /** Cancels the scope's job; throws IllegalStateException when the scope has no job. */
    @JvmStatic
    @JvmOverloads
    fun cancelScope(scope: CoroutineScope, cause: CancellationException? = null) = scope.cancel(cause)

    @JvmStatic
    @JvmOverloads
    fun cancelWithMessage(scope: CoroutineScope, message: String, cause: Throwable? = null) =
        scope.cancel(message, cause)

    @JvmStatic
    fun cancelChildren(scope: CoroutineScope) = scope.coroutineContext.cancelChildren()

    /** Elements of [context] replace same-key elements of the scope's context. */
    @JvmStatic
    fun plusContext(scope: CoroutineScope, context: CoroutineContext): CoroutineScopeHolder =
        ContextScope(scope.coroutineContext + context)
}
