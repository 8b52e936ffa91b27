/*
 * Builds a handler that, when a failure's root cause is a SocketTimeoutException, returns
 * OooO0O0's result for the request and the cause; any other cause, including null, passes through
 * unchanged.
 */
package galbetor

import java.net.SocketTimeoutException

internal object TimeoutMapper {
    @JvmStatic
    fun mapTimeoutException(request: HttpRequestData): ChannelHandler {
        return createChannelHandler { cause ->
            val rootCause = if (cause != null) findRootCause(cause) else null
            if (rootCause is SocketTimeoutException) {
                io.ktor.client.plugins.OooO.OooO0O0(request, cause)
            } else {
                cause
            }
        }
    }
}
