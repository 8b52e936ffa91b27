/*
 * Describes a job as a coroutine context element that can be started, cancelled with a cause,
 * joined through a continuation, and queried for its state. It can also take on children and run
 * handlers when it completes. DefaultImpls gives static bodies for the context operations by
 * forwarding to the element defaults. It also fills in default arguments for cancel and
 * invokeOnCompletion from a bit mask. JobKey is the single key under which a job is found in a
 * context.
 */
package galbetor;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineJob3 extends CoroutineContext.Element {
    /**
     * Shared key for finding this element in a coroutine context; every implementation exposes
     * this same instance.
     */
    JobKey Key = JobKey.INSTANCE;

    ChildHandle attachChild(JobAttachable child);

    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    JobSequence getChildren();

    DisposableHandle invokeOnCompletion(Invokable2 handler);

    DisposableHandle invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, Invokable2 handler);

    boolean isActive();

    boolean isCancelled();

    boolean isCompleted();

    Object join(Continuation continuation);

    boolean start();

    abstract class DefaultImpls {
        public static Object fold(CoroutineJob3 job, Object initial, Function2 operation) {
            return CoroutineContext.Element.DefaultImpls.fold(job, initial, operation);
        }

        public static CoroutineContext.Element get(CoroutineJob3 job, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.get(job, key);
        }

        public static CoroutineContext plus(CoroutineJob3 job, CoroutineContext context) {
            return CoroutineContext.Element.DefaultImpls.plus(job, context);
        }

        /**
         * Bit 0 of mask marks the cause as omitted, so cancel(job, cause, 1, null) cancels with a
         * null cause. A non-null marker throws instead of cancelling.
         */
        public static void cancel(CoroutineJob3 job, CancellationException cause, int mask, Object marker) {
            if (marker == null) {
                job.cancel((mask & 1) != 0 ? null : cause);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: cancel");
        }

        /**
         * Bit 0 omits onCancelling, which then becomes false, and bit 1 omits invokeImmediately,
         * which then becomes true. For example, mask 3 always calls the job with false, true and
         * the handler. A non-null marker throws.
         */
        public static DisposableHandle invokeOnCompletion(CoroutineJob3 job, boolean onCancelling, boolean invokeImmediately, Invokable2 handler, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 1) != 0) {
                    onCancelling = false;
                }
                if ((mask & 2) != 0) {
                    invokeImmediately = true;
                }
                return job.invokeOnCompletion(onCancelling, invokeImmediately, handler);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invokeOnCompletion");
        }

        public static CoroutineContext minusKey(CoroutineJob3 job, CoroutineContext.Key key) {
            return CoroutineContext.Element.DefaultImpls.minusKey(job, key);
        }
    }

    final class JobKey implements CoroutineContext.Key {
        static final JobKey INSTANCE = new JobKey();

        /**
         * Private constructor leaves INSTANCE as the only key.
         */
        private JobKey() {
        }
    }
}
