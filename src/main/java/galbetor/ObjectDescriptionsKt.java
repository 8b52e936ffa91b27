/*
 * Builds short descriptions of objects for debug text: a simple class name, the identity hash in
 * hex, and a Continuation description that still works when toString throws.
 */
package galbetor;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ObjectDescriptionsKt {
    public static final String getSimpleClassName(Object value) {
        return value.getClass().getSimpleName();
    }

    public static final String identityHashHex(Object value) {
        // The identity hash is shown in lowercase hex, so a hash of 255 becomes "ff".
        return Integer.toHexString(System.identityHashCode(value));
    }

    public static final String safeToString(Continuation continuation) {
        // Continuations of this type supply their own text, with no identity-hash suffix.
        if (continuation instanceof DescribedContinuation) {
            return ((DescribedContinuation) continuation).toString();
        }
        Object objectDescription;
        try {
            objectDescription = (continuation + "@" + ObjectDescriptionsKt.identityHashHex(continuation));
        } catch (Throwable e) {
            // The failure is kept as a value so the check below can pick the fallback instead of
            // rethrowing.
            objectDescription = (ResultKt.createFailure(e));
        }
        // Falls back to the class name when toString() throws
        if ((objectDescription instanceof Result.Failure ? ((Result.Failure) objectDescription).exception : null) != null) {
            return continuation.getClass().getName() + "@" + ObjectDescriptionsKt.identityHashHex(continuation);
        }
        return (String) objectDescription;
    }
}
