/*
 * Helpers for reading an HttpResponse. They return the body as a raw byte channel or as text,
 * complete the job held in the response's coroutine context, and expose the call's request config.
 */
package galbetor

import java.nio.charset.Charset
import kotlin.reflect.jvm.javaType
import kotlin.reflect.typeOf

internal object ResponseBodyUtils {
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun readBodyChannel(response: HttpResponse): ByteReadChannel {
        val type = typeOf<ByteReadChannel>()
        return response.call.receive(typeInfoImpl(type.javaType, ByteReadChannel::class, type)) as ByteReadChannel
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun readText(response: HttpResponse, fallbackCharset: Charset = Charsets.UTF_8): String {
        // The response's own charset is used when it has one. The fallback, UTF-8 by default,
        // applies only when charset() returns null.
        val charset = response.charset() ?: fallbackCharset
        val decoder = charset.newDecoder()
        val type = typeOf<ByteReadPacket>()
        val packet = response.call.receive(typeInfoImpl(type.javaType, ByteReadPacket::class, type)) as ByteReadPacket
        return CharsetDecoders.decode(decoder, packet)
    }

    /**
     * This throws if the context holds no CoroutineJob3 element, or if that element is not a
     * CompletableHandle.
     */
    fun completeResponse(response: HttpResponse) {
        (response.coroutineContext[CoroutineJob3]!! as CompletableHandle).complete()
    }

    fun getConfig(response: HttpResponse): HttpRequest2 = response.call.config
}
