/*
 * Builds a coroutine context from a job wrapped by CoroutineHelper, plus an exception handler that
 * discards what it receives. The other two methods both feed createScope, and createJob always
 * passes a null job.
 */
package galbetor;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.Job;

public abstract class CoroutineScopes2 {
    public static final CoroutineContext createScope(Job coroutineJob3) {
        // 忽略所有异常的异常处理器
        final class ExceptionHandlerElement extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
            public ExceptionHandlerElement(CoroutineExceptionHandler.Key exceptionHandlerKey) {
                super(exceptionHandlerKey);
            }

            @Override
            public void handleException(CoroutineContext coroutineContext, Throwable th) {
            }
        }
        // The handler is added under CoroutineExceptionHandler.Key, so it replaces any handler
        // with that key that is already in the wrapped context.
        return CoroutineHelper.wrapScope(coroutineJob3).plus(new ExceptionHandlerElement(CoroutineExceptionHandler.Key));
    }

    // 默认参数版本：mask 第 0 位置位时使用 null
    public static CoroutineContext createScopeDefault(Job scope, int mask, Object marker) {
        // The marker argument is not read, and any odd mask, for example 3, passes null.
        return createScope((mask & 1) != 0 ? null : scope);
    }

    public static CoroutineContext createJob() {
        return createScope(null);
    }
}
