package galbetor;

import kotlin.coroutines.Continuation;

import kotlin.Result;
import kotlin.ResultKt;

public abstract class ObjectDescriptionsKt {
    /**
     * A null receiver throws NullPointerException from getClass().
     */
    public static final String getSimpleClassName(Object $this$simpleClassName) {
        return $this$simpleClassName.getClass().getSimpleName();
    }

    public static final String identityHashHex(Object $this$identityHashHex) {
        return Integer.toHexString(System.identityHashCode($this$identityHashHex));
    }

    /**
     * Describes a continuation without letting its toString() escape. DescribedContinuation uses
     * its own text; others get "text@hexhash", or the class name with the hash.
     */
    public static final String safeToString(Continuation $this$safeToString) {
        if ($this$safeToString instanceof DescribedContinuation) {
            return ((DescribedContinuation) $this$safeToString).toString();
        }
        Object objectDescription;
        try {
            // String concatenation calls toString(), which may throw; the failure is captured in
            // the Result.
            objectDescription = ($this$safeToString + "@" + ObjectDescriptionsKt.identityHashHex($this$safeToString));
        } catch (Throwable e) {
            objectDescription = (ResultKt.createFailure(e));
        }
        // Falls back to the class name when toString() throws
        if ((objectDescription instanceof Result.Failure ? ((Result.Failure) objectDescription).exception : null) != null) {
            return $this$safeToString.getClass().getName() + "@" + ObjectDescriptionsKt.identityHashHex($this$safeToString);
        }
        return (String) objectDescription;
    }
}
