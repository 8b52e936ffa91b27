/*
 * Awaits an OkHttp call from a coroutine. The call is enqueued through Firebase Performance's
 * OkHttp wrapper with a ResumingCallback that completes a CancellableWaiter, and that callback is
 * also registered for cancellation. When the waiter's result equals OooO0o(),
 * SuspendProbes.onSuspended runs before the result is returned.
 */
package galbetor;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.Call;

public abstract class CallAwait {
    public static final Object await(Call call, CoroutineContinuation continuation) {
        CancellableWaiter waiter = new CancellableWaiter(kotlin.coroutines.intrinsics.OooO00o.OooO0OO(continuation), 1);
        waiter.initCancellability();
        ResumingCallback callback = new ResumingCallback(call, waiter);
        FirebasePerfOkHttpClient.enqueue(call, callback);
        waiter.invokeOnCancellation(callback);
        Object result = waiter.getResult();
        if (result == kotlin.coroutines.intrinsics.OooO00o.OooO0o()) {
            SuspendProbes.onSuspended(continuation);
        }
        return result;
    }
}
