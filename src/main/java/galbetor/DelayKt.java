/*
 * Suspends a coroutine for a given time. awaitNanos turns an encoded duration into whole
 * milliseconds with toDelayMillis and passes them to awaitTimeMillis. awaitTimeMillis wraps the
 * caller's continuation in a cancellable one and asks the dispatcher found by delayFrom to resume
 * it after the delay. Both return COROUTINE_SUSPENDED while waiting and Unit when no suspension
 * happened.
 */
package galbetor;

import kotlin.Unit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.time.DurationUnit;
import kotlin.Unit;

public abstract class DelayKt {
    public static final Object awaitNanos(long duration, Continuation continuation) {
        Object awaitTimeMillis = awaitTimeMillis(toDelayMillis(duration), continuation);
        if (awaitTimeMillis == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return awaitTimeMillis;
        }
        return Unit.INSTANCE;
    }

    public static final Object awaitTimeMillis(long timeMillis, Continuation continuation) {
        // Zero or negative waits finish at once, with no continuation created.
        if (timeMillis <= 0) {
            return Unit.INSTANCE;
        }
        ChannelImpl cancellable = new ChannelImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellable.initCancellability();
        // For Long.MAX_VALUE no resume is scheduled, so nothing in this method ever resumes the
        // wait.
        if (timeMillis < Long.MAX_VALUE) {
            delayFrom(cancellable.getContext()).scheduleResumeAfterDelay(timeMillis, cancellable);
        }
        Object result = cancellable.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            ContinuationHelpersKt.checkSuspendFrame(continuation);
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public static final TimeoutDispatcher delayFrom(CoroutineContext context) {
        // The context's interceptor is used only if it also implements TimeoutDispatcher;
        // otherwise the main dispatcher handles the delay.
        Object obj = context.get(ContinuationInterceptor.Key);
        if (!(obj instanceof TimeoutDispatcher)) {
            obj = null;
        }
        TimeoutDispatcher timeoutDispatcher = (TimeoutDispatcher) obj;
        return timeoutDispatcher != null ? timeoutDispatcher : MainDispatcherHolder.getMainDispatcher();
    }

    // Positive durations are rounded up to whole milliseconds, everything else becomes 0.
    public static final long toDelayMillis(long duration) {
        boolean positive = Duration3.isPositive(duration);
        if (positive) {
            // Example: 1 ns plus 999999 ns is 1,000,000 ns, giving 1 ms, while exactly 2 ms plus
            // 999999 ns still truncates to 2 ms.
            return Duration3.inWholeMilliseconds(Duration3.plus(duration, DurationLongMath.toDuration(999999L, DurationUnit.NANOSECONDS)));
        }
        if (positive) {
            throw new NoWhenBranchMatchedException();
        }
        return 0L;
    }
}
