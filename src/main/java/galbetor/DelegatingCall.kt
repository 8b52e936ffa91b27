package galbetor

import kotlin.coroutines.CoroutineContext

/**
 * Record payload that mirrors [delegate] and exposes its content through a
 * wrapper bound to [callContext] that reports to [listener].
 */
class DelegatingCall(
    private val delegate: Payload,
    private val callContext: CoroutineContext,
    private val listener: PermissionCheck,
) : Payload.RecordPayload() {

    /** Content of the delegate, opened as a source */
    private val resolvedBody: BufferedSource2

    init {
        // The body is resolved once at construction, so every getRecord call wraps this same
        // source.
        resolvedBody = when (delegate) {
            is Payload.BytesPayload -> BufferedSources.fromBytes(delegate.getBytes())
            is Payload.EmptyPayload -> BufferedSource2.empty()
            is Payload.RecordPayload -> delegate.getRecord()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Delegates the length to the inner payload. */
    override fun getLength(): Long? = delegate.getLength()

    /** Delegates the content-type to the inner payload. */
    override fun getSessionInfo(): ContentType? = delegate.getSessionInfo()

    /** Delegates to the inner payload. */
    override fun getDefaultPolicy(): ScopeHolder = delegate.getDefaultPolicy()

    /**
     * Wraps the content in a source bound to the call context, the length and
     * the listener.
     */
    override fun getRecord(): BufferedSource2 {
        // Each call builds a new progress wrapper; the length comes from the delegate and may be
        // null.
        return ProgressSources.observe(resolvedBody, callContext, getLength(), listener)
    }
}
