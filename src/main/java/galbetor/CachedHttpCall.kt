/*
 * Wraps a request and a response around an already-read body and serves source() from those same
 * bytes on every call, so oneShot is false.
 */
package galbetor

class CachedHttpCall(
    client: NetworkClient,
    request: HttpRequest2,
    response: ScopeHolder,
    private val bytes: ByteArray,
) : ContentHolder(client) {

    init {
        setRequest(DelegatingHttpRequest(this, request))
        setResponse(CallResponse(this, bytes, response))
    }

    override val oneShot: Boolean = false

    override suspend fun source(): Any = ByteChannels.fromBytes(bytes)
}
