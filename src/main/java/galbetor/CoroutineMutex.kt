/*
 * Links one waiting coroutine with a signaller through one atomic state. The state is null when
 * free, NONE when held with no waiter, PENDING when a signal came before any wait, or else the
 * parked waiter. matches and resolveAdapters forward to tryLock and unlock.
 */
package galbetor

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume

internal class CoroutineMutex : AdapterResolver() {

    private val state = AtomicReference<Any?>(null)

    override fun matches(pattern: Any): Boolean {
        return tryLock(pattern as LockOwner)
    }

    override fun resolveAdapters(pattern: Any): Array<Continuation<Unit>> {
        return unlock(pattern as LockOwner)
    }

    fun tryLock(project: LockOwner): Boolean {
        return state.compareAndSet(null, ChannelFactory.NONE)
    }


    fun unlock(token: LockOwner): Array<Continuation<Unit>> {
        AtomicRefs.set(state, null)
        return ContinuationArrays.EMPTY
    }

    // Parks a cancellable waiter unless a resume is already pending
    suspend fun lock(): Unit = suspendCoroutineUninterceptedOrReturn { uCont ->
        val cont = CancellableWaiter(uCont.intercepted(), 1)
        cont.initCancellability()
        // Parking works only from NONE. From PENDING or null the CAS fails, so the coroutine
        // resumes at once and the state is left as it was.
        if (!state.compareAndSet(ChannelFactory.NONE, cont)) {
            cont.resume(Unit)
        }
        cont.getResult()
    }

    fun resumeWaiter() {
        while (true) {
            val current = AtomicRefs.get(state)
            when (current) {
                null, ChannelFactory.PENDING -> return
                ChannelFactory.NONE -> {
                    // A signal that finds no waiter is kept as PENDING, so the next lock call does
                    // not park.
                    if (state.compareAndSet(current, ChannelFactory.PENDING)) break
                }
                else -> {
                    if (state.compareAndSet(current, ChannelFactory.NONE)) {
                        (current as CancellableWaiter<Unit>).resume(Unit)
                        return
                    }
                }
            }
        }
    }

    /**
     * Puts the state back to NONE and reports whether a signal was pending. The !! throws if the
     * state was null.
     */
    fun isLockedAndReset(): Boolean = state.getAndSet(ChannelFactory.NONE)!! == ChannelFactory.PENDING
}
