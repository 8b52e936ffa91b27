/*
 * Lets a coroutine wait for a Play services Task and get back its result, its exception or a
 * cancellation. await passes no token source, so awaitImpl either reads an already finished task
 * at once or attaches a completion listener that resumes a cancellable continuation. When a
 * CancellationTokenSource is given, cancelling the coroutine also cancels that source. Every
 * throwable, checked ones included, leaves through rethrow without being wrapped.
 */
package galbetor;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CancellationException;

import kotlin.Result;
import kotlin.Unit;

public abstract class GmsTasksKt
{
    public static final <T> Object await(
            Task<T> task, Continuation continuation)
    {
        return GmsTasksKt.awaitImpl(task, null, continuation);
    }

    private static final <T> Object awaitImpl(
            final Task<T> task,
            final CancellationTokenSource cancellationTokenSource,
            Continuation continuation)
    {
        try {
            // A finished task is answered right away with no suspension. A stored exception is
            // checked before the cancelled flag, so a task that has both raises its exception.
            if (task.isComplete()) {
                Exception result = task.getException();
                if (result != null) {
                    throw result;
                } else {
                    if (task.isCanceled()) {
                        throw new CancellationException("Task " + task + " was cancelled normally.");
                    }
                    return task.getResult();
                }
            }
            // Wraps the intercepted caller continuation so the listener below can resume it from
            // whatever thread completes the task.
            final CancellableContinuation cont = new ChannelImpl(
                                                               IntrinsicsKt.intercepted(continuation), 1);
            ((ChannelImpl) cont).initCancellability();
            task.addOnCompleteListener(
                    DirectExecutor.INSTANCE, new OnCompleteListener<T>() {
            @Override
                public final void onComplete(Task<T> completedTask)
                {
                    Exception result = completedTask.getException();
                    if (result == null) {
                        if (completedTask.isCanceled()) {
                            // A cancelled task with no exception cancels the continuation with a
                            // null cause rather than resuming it with a value.
                            CancellableContinuation.DefaultImpls.cancel$default(cont, null, 1, null);
                        } else {
                            Continuation next = cont;
                            Result.OooO00o companion = Result.Companion;
                            next.resumeWith((completedTask.getResult()));
                        }
                    } else {
                        Continuation next = cont;
                        Result.OooO00o companion = Result.Companion;
                        // Failure path: the task's exception goes through kotlin.OooO0OO.OooO00o,
                        // and the value that call returns is used to resume the continuation.
                        next.resumeWith((kotlin.OooO0OO.OooO00o(result)));
                    }
                }
            });
            // Only reached when a token source was supplied, so the await entry point never
            // registers this cancellation handler.
            if (cancellationTokenSource != null) {
                ((ChannelImpl) cont).invokeOnCancellation(
                        new Invokable2() {
                    public final void onCancel(Throwable throwable)
                    {
                        cancellationTokenSource.cancel();
                    }

                    @Override
                    public Object invoke(Object p1)
                    {
                        onCancel((Throwable) p1);
                        return Unit.INSTANCE;
                    }
                });
            }
            Object result = ((ChannelImpl) cont).getResult();
            // If getResult returns the same object as
            // kotlin.coroutines.intrinsics.OooO00o.OooO0o(), checkSuspendFrame runs on the
            // caller's continuation, and that object is still what gets returned.
            if (result == kotlin.coroutines.intrinsics.OooO00o.OooO0o()) {
                ContinuationHelpersKt.checkSuspendFrame(continuation);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * T is erased, so the cast is unchecked and the original throwable, checked or not, is thrown
     * as it is. The RuntimeException return type only lets callers write "throw rethrow(...)"; the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception)
            throws T
    {
        throw (T) exception;
    }
}
