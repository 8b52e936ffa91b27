/*
 * Starts producer coroutines that feed a channel, and lets a producer suspend until its channel
 * closes. produce fixes buffer overflow to SUSPEND and start to DEFAULT, then hands off to
 * produceImpl. produceImpl builds the channel through ChannelFactory2, merges the scope's context
 * with the given one, wraps both in a ProducerCoroutine and starts it, then returns the coroutine
 * itself as the ProducedChannel. awaitClose2 works only when called from inside that producer's
 * own coroutine.
 */
package galbetor

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope

abstract class ChannelUtils2 {
    companion object {

        @JvmStatic
        suspend fun awaitClose2(job: CoroutineJob, block: () -> Unit) {
            // The element found under CoroutineJob3.Key must be the very same object as job,
            // compared by identity and not equality, so a call from any other context fails before
            // suspending.
            if (coroutineContext[CoroutineJob3.Key] !== job) {
                throw IllegalStateException(
                    "awaitClose() can only be invoked from the producer context"
                )
            }
            try {
                // Suspends until the close callback resumes the continuation; if the waiting
                // coroutine is cancelled, this call throws instead.
                suspendCancellableCoroutine<Unit> { cont ->
                    job.invokeOnClose { cont.resume(Unit) }
                }
            } catch (e: Throwable) {
                // The cleanup block runs before the exception is rethrown, so it runs once whether
                // the wait ended by close or by failure.
                block.invoke()
                throw e
            }
            block.invoke()
        }

        /**
         * Starts a producer coroutine in [scope] that sends its values to a channel and returns it.
         *
         * @param context context of the coroutine. The default value is [EmptyCoroutineContext].
         * @param capacity capacity of the channel's buffer. No buffer by default.
         * @param block the coroutine code.
         */
        @JvmStatic
        fun <E> produce(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            capacity: Int = 0,
            block: suspend ProducerScope<E>.() -> Unit
        ): ProducedChannel {
            return produceImpl(scope, context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, onCompletion = null, block = block)
        }

        @JvmStatic
        fun <E> produceImpl(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            capacity: Int = 0,
            onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            onCompletion: ((Throwable?) -> Unit)? = null,
            block: suspend ProducerScope<E>.() -> Unit
        ): ProducedChannel {
            val channel = ChannelFactory2.createChannel(capacity, onBufferOverflow)
            val newContext = scope.newCoroutineContext(context)
            val coroutine = ProducerCoroutine(newContext, channel)
            // The completion handler is attached before start, so it is already in place even if
            // the coroutine finishes during startCoroutine.
            if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
              coroutine.startCoroutine(start, coroutine, block)
            return coroutine
        }
    }
}
