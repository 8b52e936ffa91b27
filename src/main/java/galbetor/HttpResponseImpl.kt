package galbetor

import kotlin.coroutines.CoroutineContext

public class HttpResponseImpl(
    call: HttpClientCall,
    responseData: HttpResponseData
) : HttpResponse() {

    /**
     * [HttpClientCall] that processes current request.
     */
    override val  connection = call

    /**
     *  Call's [coroutineContext].
     */
    override val coroutineContext: CoroutineContext = responseData.callContext

    /**
     * Response HTTP status code.
     */
    override val  status = responseData.statusCode

    /**
     * Response HTTP protocol version
     */
    override val version = responseData.version

    /**
     * A [Instant] captured before request execution.
     */
    override val requestTime: Instant = responseData.requestTime

    /**
     * A [Instant] captured after receiving response payload.
     */
    override val responseTime: Instant = responseData.responseTime

    /**
     * Response [Headers].
     */
    override val headers: Headers = responseData.headers


    /**
     * A body that is not a BufferedSource2, including null, becomes BufferedSource2.Empty, so body
     * is never null.
     */
    override val body: BufferedSource2 = responseData.body as? BufferedSource2 ?: BufferedSource2.Empty

}
