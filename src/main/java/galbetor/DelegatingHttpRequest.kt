package galbetor

import kotlin.coroutines.CoroutineContext

/**
 * Request that reports [call] as its call and delegates everything else to [origin].
 */
class DelegatingHttpRequest(private val call: HttpCall, private val origin: HttpRequest2) :
    HttpRequest2 {

    /**
     * Only the client call is replaced. The other members are forwarded to origin on every access.
     */
    override val httpClient: HttpCall
        get() = call

    override val attributes: Attributes
        get() = origin.attributes

    override val coroutineContext: CoroutineContext
        get() = origin.coroutineContext

    override val headers: ScopeHolder
        get() = origin.headers

    override val method: HttpMethod2
        get() = origin.method

    override val url: Url
        get() = origin.url
}
