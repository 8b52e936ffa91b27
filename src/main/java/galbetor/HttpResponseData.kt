/*
 * Holds an HTTP response's status, headers, protocol version, body and call context, and records
 * responseTime when the object is constructed.
 */
package galbetor

import kotlin.coroutines.CoroutineContext

class HttpResponseData(
    val statusCode: HttpStatusCode,
    val requestTime: GMTDate,
    val headers: ScopeHolder,
    val version: ProtocolVersion,
    val body: Any,
    val callContext: CoroutineContext,
) {

    val responseTime: GMTDate = galbetor.GMTDate()

    override fun toString(): String = "HttpResponseData=(statusCode=$statusCode)"
}
