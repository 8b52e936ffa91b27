/*
 * Wraps a continuation so that running it as a Runnable cancels the coroutine with a timeout
 * exception built from timeMillis. The wrapped continuation's own context is passed to the base
 * class. The timeout value is appended to the debug name, so log output shows which limit applied.
 */
package galbetor;


import kotlinx.coroutines.TimeoutKt;
import kotlin.coroutines.Continuation;

/**
 * 延时续体类，用于包装带有延时的续体
 * 负责在指定超时后取消续体
 */
final class DelayedContinuation<U, T extends U> extends ResumableContinuation<T> implements Runnable {
    /**
     * 超时时间（毫秒）
     */
    public final long timeMillis;

    /**
     * 构造函数
     *
     * @param timeMillis      超时时间（毫秒）
     * @param uninterceptedCompletion 未拦截的续体
     */
    public DelayedContinuation(long timeMillis, Continuation<? super U> uninterceptedCompletion) {
        super(uninterceptedCompletion.getContext(), uninterceptedCompletion);
        this.timeMillis = timeMillis;
    }

    /**
     * 获取描述名称
     *
     * @return 描述名称
     */
    @Override
    public String describeName() {
        return super.describeName() + "(timeMillis=" + timeMillis + ")";
    }

    /**
     * 运行方法，在超时后取消续体
     */
    @Override
    public void run() {
        cancelCoroutine(TimeoutKt.newTimeoutException(this.timeMillis, this));
    }
}
