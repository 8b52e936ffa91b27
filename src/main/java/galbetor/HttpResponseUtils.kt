/*
 * Adapts a java.net HttpURLConnection to the ktor request model. applyTimeouts copies a request's
 * HttpTimeout settings onto a connection. executeBlock runs work on that connection and replaces
 * timeout failures with a throwable built from the request. readResponse turns the connection's
 * body into a BufferedSource2. Timeouts only take effect if they are set before the connection
 * connects.
 */
package galbetor

import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.convertLongTimeoutToIntWithInfiniteAsZero
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import kotlin.coroutines.CoroutineContext

object HttpResponseUtils {
    fun readResponse(
        connection: HttpURLConnection,
        callContext: CoroutineContext,
        request: HttpRequestData
    ): BufferedSource2 {
        // 尝试获取输入流，如果失败则尝试获取错误流
        var inputStream: InputStream? = null
        // getInputStream throws IOException for HTTP error statuses, and the body then comes from
        // getErrorStream, which can itself be null. Either stream is buffered with 8192 bytes
        // unless it is already a BufferedInputStream.
        try {
            inputStream = connection.getInputStream()?.let { stream ->
                if (stream is BufferedInputStream) stream else BufferedInputStream(stream, 8192)
            }
        } catch (e: IOException) {
            inputStream = connection.getErrorStream()?.let { stream ->
                if (stream is BufferedInputStream) stream else BufferedInputStream(stream, 8192)
            }
        }

        // 如果获取不到流，返回空响应
        if (inputStream == null) {
            return BufferedSource2.Empty
        }

        // A null channel from InputStreams.toChannel also gives BufferedSource2.Empty. Otherwise
        // the channel is wrapped by ResponseChannels.wrapForRequest in a scope created from
        // callContext.
        val source = InputStreams.toChannel(
            inputStream,
            callContext,
            LargePoolHolder.pool
        )?.let { source ->
            ResponseChannels.wrapForRequest(
                CoroutineScopes.createScope(callContext),
                source,
                request
            )
        }

        return source ?: BufferedSource2.Empty
    }

    /**
     * 检查是否是超时异常
     */
    private fun isTimeoutException(e: Throwable): Boolean {
        // A ConnectException counts only when its message contains "timed out". A null message
        // counts as no timeout.
        return when (e) {
            is SocketTimeoutException -> true
            is ConnectException -> e.message?.contains("timed out") == true
            else -> false
        }
    }

    /**
     * 应用连接超时设置
     */
    private fun applyConnectTimeout(
        connection: HttpURLConnection,
        timeoutConfig: HttpTimeout.HttpTimeoutCapabilityConfiguration?
    ) {
        // The request-wide timeout caps the connect timeout, and nothing changes without one.
        // Example: a connectTimeout of 10000 with a requestTimeoutMillis of 3000 gives 3000. A
        // current value of 0, which means infinite, is always replaced, and Long.MAX_VALUE leaves
        // the connection as it is.
        val connectTimeout = timeoutConfig?.requestTimeoutMillis?.toLong() ?: return
        if (connectTimeout != Long.MAX_VALUE &&
            (connection.connectTimeout == 0 || connection.connectTimeout > connectTimeout)
        ) {
            connection.connectTimeout = convertLongTimeoutToIntWithInfiniteAsZero(connectTimeout)
        }
    }

    fun applyTimeouts(connection: HttpURLConnection, requestData: HttpRequestData) {
        val timeoutAttributes = requestData.getCapabilityOrNull(HttpTimeout)
        if (timeoutAttributes != null) {
            // Connect and socket timeouts are set first, so applyConnectTimeout can then lower the
            // connect timeout just set. In the reverse order, connectTimeoutMillis would override
            // the cap.
            timeoutAttributes.connectTimeoutMillis
                ?.let { connection.connectTimeout = convertLongTimeoutToIntWithInfiniteAsZero(it) }
            timeoutAttributes.socketTimeoutMillis
                ?.let { connection.readTimeout = convertLongTimeoutToIntWithInfiniteAsZero(it) }

            applyConnectTimeout(connection, timeoutAttributes)
        }
    }
    
    /**
     * 执行请求并处理异常转换
     */
    suspend fun <T> executeBlock(
        connection: HttpURLConnection,
        requestData: HttpRequestData,
        block: (HttpURLConnection) -> T
    ): T {
        try {
            // Every throwable from block is caught, and yieldExecution runs before it is rethrown.
            return block(connection)
        } catch (cause: Throwable) {
            yieldExecution()
            // Only causes that isTimeoutException accepts are replaced, by a throwable built from
            // requestData and the cause. All other causes are rethrown unchanged.
            throw when {
                // 如果是超时异常则转换
                isTimeoutException(cause) -> io.ktor.client.plugins.OooO.OooO00o(requestData, cause)
                else -> cause
            }
        }
    }
}
