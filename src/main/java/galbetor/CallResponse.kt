/*
 * Wraps an existing HttpResponse whose body is already held as bytes. Status, headers and other
 * metadata come from origin, and content reads from the byte array. The coroutine context adds a
 * newly created job to origin's context.
 */
package galbetor

import kotlin.coroutines.CoroutineContext

internal class CallResponse(
    call: HttpClientCall,
    body: ByteArray,
    origin: HttpResponse,
) : HttpResponse() {
    override val call: HttpClientCall = call
    private val pipeline = CoroutineFacade.createJob()
    override val status: HttpStatus = origin.status
    override val body: ProtocolVersion = origin.body
    override val requestHeaders: GMTDate = origin.requestHeaders
    override val responseHeaders: GMTDate = origin.responseHeaders
    override val headers: ScopeHolder = origin.headers
    override val coroutineContext: CoroutineContext = origin.coroutineContext + pipeline
    override val content: ByteReadChannel = ByteChannels.fromBytes(body)
}
