/*
 * Runs a suspending block under a deadline and returns null when that deadline fires, while
 * rethrowing timeouts raised for any other coroutine. withTimeoutOrNull suspends the caller and
 * wraps its continuation in a DelayedContinuation. OooO0O0 then registers that object as the
 * Runnable of the dispatcher delay's invokeOnTimeout and starts the block through
 * callUninterceptedCatchTimeout.
 */
package galbetor

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException

/**
 * 创建超时异常
 */
fun OooO00o(timeMillis: Long,coroutine:Job): TimeoutCancellationException =
    TimeoutCancellationException("Timed out waiting for $timeMillis ms",coroutine)

/**
 * 开始超时协程
 */
private fun <U,T : U> OooO0O0(rt:DelayedContinuation<U,in T>,block: suspend CoroutineScope.() -> T): Any? {

    //设置定时器，超时后进行任务取消
    val dispatcherDelay = rt.delegate.context.getDispatcherDelay()

    rt.attachHandler(dispatcherDelay.invokeOnTimeout(rt.timeMillis, rt,rt.context))

    //非约束装配有返回值协程
    return callUninterceptedCatchTimeout(rt, rt, block)
}

public suspend fun <T> withTimeoutOrNull(timeMillis: Long,block: suspend CoroutineScope.() -> T): T? {
    // A zero or negative limit returns null without running the block at all.
    if (timeMillis <= 0)
        return null


    val timeoutRef = Ref.ObjectRef<Any?>()
    try {

        /**
         * 挂起当前协程，并将超时协程 RT 记录到 timeoutRef 中，用于判断超时异常是否由它抛出
         */
        return suspendCoroutineUninterceptedOrReturn { uCont ->

            val rt = DelayedContinuation<T?,T>(timeMillis, uCont)

            // Recorded before the block starts so that even a timeout thrown right away can be
            // matched below.
            timeoutRef.element = rt

            OooO0O0(rt,block)
        }
    }
    catch (e: TimeoutCancellationException) {
        /**
         * 如果超时发生在其他协程，则继续抛出
         */
        if (e.coroutine != timeoutRef.element) {
            // Timeouts whose coroutine is not this call's DelayedContinuation belong to an
            // enclosing timeout, so they propagate to it.
            throw e
        }
        else {
            /**
             * 超时错误，则返回null
             */
            return null
        }

    }
}
