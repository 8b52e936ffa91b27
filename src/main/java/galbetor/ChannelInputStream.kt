/*
 * Reads go through a ChannelPump that fills the caller's array from the channel. Close shuts the
 * channel, cancels the buffer handle if it is still pending, and cancels the pump. Reads and close
 * are synchronized on the stream, so one caller at a time drives the pump.
 */
package galbetor

import java.io.IOException
import java.io.InputStream

/**
 * Blocking [InputStream] that reads its bytes from a [ByteReadChannel].
 */
internal class ChannelInputStream(
    job: CoroutineJob3?,
    val channel: ByteReadChannel
) : InputStream(), AutoCloseable {
    private var singleByte: ByteArray? = null
    val buffer: CompletableHandle = CoroutineFacade.createAsync(job)
    private val pump = ChannelPump(job, this)

    override fun available() = channel.availableBytes()

    @Synchronized
    override fun read(): Int {
        // The one-byte array is made on first use and reused by later single-byte reads.
        val bytes = singleByte ?: ByteArray(1).also { singleByte = it }

        val result = pump.read(bytes, 0, 1)
        if (result == -1) return -1

        check(result == 1) {
            "Expected a single byte or EOF. Got $result bytes."
        }

        // Masking to 0..255 keeps a byte of 0xFF from reading as -1, which would look like EOF.
        return bytes[0].toInt() and 0xFF
    }

    @Throws(IOException::class)
    @Synchronized
    override fun close() {
        super.close()
        Closeables.close(channel)
        if (!buffer.isCompleted()) {
            buffer.cancel()
        }
        pump.cancel()
    }

    @Synchronized
    override fun read(bytes: ByteArray?, offset: Int, length: Int): Int {
        return pump.read(bytes!!, offset, length)
    }
}
