/*
 * Turns a suspending producer into a pull-based Iterator. hasNext resumes the producer's saved
 * continuation until the producer calls emit or emitAll, or finishes. emit parks one value and
 * emitAll parks a non-empty iterator; each saves the producer's continuation in nextStep and
 * suspends. The object is also the producer's completion continuation, so finishing moves it to
 * done. setNextStep must supply the starting continuation before the first hasNext or next.
 */
package galbetor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

// Iterator states
private const val State_NotReady = 0
private const val State_ManyNotReady = 1
private const val State_ManyReady = 2
private const val State_Ready = 3
private const val State_Done = 4
private const val State_Failed = 5

class SequenceBuilderIterator<T>() : IterableCollector<T>(), Iterator<T>, Continuation<Unit> {
    private var state = State_NotReady
    private var nextValue: T? = null
    private var nextIterator: Iterator<T>? = null
    private var nextStep: Continuation<Unit>? = null

    // Completion continuation implementation
    override fun resumeWith(result: Result<Unit>) {
        // A failed producer rethrows here before state changes, so the iterator stays at
        // State_Failed and later calls raise "Iterator has failed."
        result.getOrThrow()
        state = State_Done
    }

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * For example, a producer that emits 1 and then calls emitAll with [2, 3] yields 1, 2, 3. The
     * first hasNext resumes it to State_Ready and next returns 1. The next hasNext resumes it to
     * State_ManyReady, and the inner iterator is drained before the producer runs again.
     */
    override fun hasNext(): Boolean {
        while (true) {
            when (state) {
                State_NotReady -> {}
                State_ManyNotReady -> {
                    if (nextIterator!!.hasNext()) {
                        state = State_ManyReady
                        return true
                    } else {
                        // An exhausted inner iterator is dropped, and the loop falls through to
                        // resume the producer for more values.
                        nextIterator = null
                    }
                }

                State_Done -> return false
                State_Ready, State_ManyReady -> return true
                else -> throw stateException()
            }

            // State_Failed covers the time the producer runs, so a reentrant hasNext or next
            // throws; emit, emitAll or completion replace it with the next state.
            state = State_Failed
            val step = nextStep!!
            nextStep = null
            step.resume(Unit)
        }
    }

    override fun next(): T {
        when (state) {
            State_NotReady, State_ManyNotReady -> return nextOrThrow()
            State_ManyReady -> {
                state = State_ManyNotReady
                return nextIterator!!.next()
            }

            State_Ready -> {
                state = State_NotReady
                val result = nextValue as T
                // The parked value is cleared once handed out, so the iterator keeps no reference
                // to it.
                nextValue = null
                return result
            }

            else -> throw stateException()
        }
    }

    private fun nextOrThrow(): T {
        if (hasNext()) return next()
        else throw NoSuchElementException()
    }

    private fun stateException(): Throwable {
        return when (state) {
            State_Failed -> IllegalStateException("Iterator has failed.")
            State_Done -> NoSuchElementException()
            else -> IllegalStateException("Unexpected state of the iterator: $state")
        }
    }


    fun setNextStep(continuation: Continuation<Unit>) {
        this.nextStep = continuation
    }

    override suspend fun emit(value: T) {
        nextValue = value
        state = State_Ready
        return suspendCoroutineUninterceptedOrReturn { cont ->
            nextStep = cont
            COROUTINE_SUSPENDED
        }
    }

    override suspend fun emitAll(iterator: Iterator<T>) {
        // Skipping empty iterators means State_ManyReady is set only when at least one element is
        // waiting.
        if (!iterator.hasNext()) return // nothing to do
        nextIterator = iterator
        state = State_ManyReady
        return suspendCoroutineUninterceptedOrReturn { cont ->
            nextStep = cont
            COROUTINE_SUSPENDED
        }
    }
}
