/*
 * Job-like coroutine context element with lifecycle queries, cancellation, child attachment and
 * completion hooks; DefaultImpls supplies the default-argument and CoroutineContext plumbing that
 * Java callers need.
 */
package galbetor;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import java.util.concurrent.CancellationException;
import kotlin.Unit;

public interface TaskJob extends CoroutineContext.Element {

    /**
     * Key for {@link TaskJob} instance in the coroutine context.
     */
    Key KEY = Key.INSTANCE;

    boolean isFinished();

    void cancel(CancellationException cancellationException);

    CancellationException getCancellationException();

    ChildJobHandle attachChild(JobParent jobParent);

    Disposable addCompletionHandler(UnaryFunction<? super Throwable, Unit> unaryFunction);

    Disposable invokeOnCompletion(boolean whenCancelling, boolean immediately, UnaryFunction<? super Throwable, Unit> unaryFunction);

    Object awaitCompletion(CoroutineContinuation<? super Unit> coroutineContinuation);

    /**
     * 当前状态是活动状态.
     *
     * @return boolean.
     */
    boolean isActive();

    boolean isCancelled();

    boolean start();

    /**
     * Key for {@link TaskJob} instance in the coroutine context.
     */
    final class Key implements CoroutineContext.Key<TaskJob> {

        /**
         * The private constructor leaves this as the only key, so lookups by KEY match any TaskJob
         * in a context.
         */
        static final Key INSTANCE = new Key();

        private Key() {
        }

    }

    final class DefaultImpls {

        /**
         * Mask bit 1 marks the cause as omitted, so cancel$default(job, x, 1, null) passes null; a
         * non-null obj signals a super call and is rejected.
         */
        public static void cancel$default(TaskJob taskJob, CancellationException cancellationException, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
            }
            // The caller-supplied exception is overwritten here, so a set bit cancels with no
            // cause even when a real argument was passed.
            if ((mask & 1) != 0) {
                cancellationException = null;
            }
            taskJob.cancel(cancellationException);
        }

        /**
         * fold, get, plus and minusKey all forward to CoroutineContext.Element's defaults,
         * treating the job as one context element.
         */
        public static <R> R fold(TaskJob taskJob, R r, BinaryFunction<? super R, ? super CoroutineContext.Element, ? extends R> function2) {
            return CoroutineContext.Element.DefaultImpls.fold(taskJob, r, function2);
        }

        public static <E extends CoroutineContext.Element> E get(TaskJob taskJob, CoroutineContext.Key<E> key) {
            return CoroutineContext.Element.DefaultImpls.get(taskJob, key);
        }

        /**
         * Bit 1 defaults whenCancelling to false and bit 2 defaults immediately to true; mask 3
         * therefore calls invokeOnCompletion(false, true, handler) whatever was passed.
         */
        public static Disposable invokeOnCompletion$default(TaskJob taskJob, boolean whenCancelling, boolean immediately, UnaryFunction function1, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invokeOnCompletion");
            }
            if ((mask & 1) != 0) {
                whenCancelling = false;
            }
            if ((mask & 2) != 0) {
                immediately = true;
            }
            return taskJob.invokeOnCompletion(whenCancelling, immediately, function1);
        }

        public static CoroutineContext plus(TaskJob taskJob, CoroutineContext coroutineContext) {
            return CoroutineContext.Element.DefaultImpls.plus(taskJob, coroutineContext);
        }

        public static CoroutineContext minusKey(TaskJob taskJob, CoroutineContext.Key<?> key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(taskJob, key);
        }
    }
}
