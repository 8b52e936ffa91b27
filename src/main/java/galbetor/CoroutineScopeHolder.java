package galbetor;

import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine scope: implementers expose the context that coroutines started on them run in, so
 * the coroutine builders (launch, async) work on them directly.
 */
public interface CoroutineScopeHolder extends CoroutineScope {
}
