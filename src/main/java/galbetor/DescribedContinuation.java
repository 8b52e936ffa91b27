package galbetor;

import kotlin.coroutines.Continuation;

/**
 * A continuation whose toString() already describes it; ObjectDescriptionsKt.safeToString uses
 * that text as it is instead of adding the identity hash.
 */
public interface DescribedContinuation<T> extends Continuation<T> {
}
