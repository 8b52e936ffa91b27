/*
 * Wraps one outgoing request for a call. The body, attributes, method, URL and headers are copied
 * from the request data once, when the object is built.
 */
package galbetor

import kotlin.coroutines.CoroutineContext

public open class HttpRequestImpl(
    call: HttpClientCall,
    data: HttpRequestData
) : HttpRequest2{

    /**
     * The coroutine context is read from this call on every access, not stored.
     */
    override val call: HttpClientCall = call

    /**
     * Outgoing [body].
     */
    private val body: Any2 = data.body

    /**
     * Call's [coroutineContext].
     */
    override val coroutineContext: CoroutineContext
        get() = call.coroutineContext

    /**
     * Request's attributes.
     */
    override val attributes: Attributes = data.attributes

    /**
     * Request's [method].
     */
    override val method: HttpMethod2 = data.method

    /**
     * Request's [Url].
     */
    override val url: Url = data.url

    /**
     * Request's [Headers].
     */
    override val headers: Headers = data.headers
}
