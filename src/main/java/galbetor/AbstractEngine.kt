/*
 * Gives each engine a lazily built coroutine context made of a new job, the dispatcher and a name
 * taken from engineName; close completes that job.
 */
package galbetor

import kotlinx.atomicfu.atomic
import kotlin.coroutines.CoroutineContext

abstract class AbstractEngine(
    private val engineName: String,
) : EngineContract, AutoCloseable {
    
    open val dispatcher: EngineDispatcher = DefaultExecutorProvider.executor
    
    private val closed = atomic(0)
    
    private val contextLazy = lazyValue {
        CoroutineScopes2.createJob() +
                dispatcher +
                ContextName("$engineName-context")
    }
    
    override val coroutineContext: CoroutineContext
        get() = contextLazy.value
    
    override fun close() {
        // The swap from 0 to 1 succeeds only once, so only the first close completes the job.
        if (closed.compareAndSet(expect = 0, update = 1)) {
            val job = coroutineContext[CoroutineJob3] as? CompletableHandle
            job?.complete()
        }
    }
}
