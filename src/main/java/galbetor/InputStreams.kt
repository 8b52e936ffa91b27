/*
 * Turns a blocking InputStream into a channel that a writer coroutine fills on the given context,
 * copying through a buffer borrowed from the pool. Both functions read until read returns a
 * negative count, skip zero-length reads, and close the channel with any thrown error. When the
 * loop ends or fails, the buffer goes back to the pool and the stream is closed. If closing the
 * channel itself throws, both of those steps still run before that error is rethrown.
 */
package galbetor

import java.io.InputStream
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext

fun InputStream.toByteBufferChannel(
    context: CoroutineContext,
    pool: Disposable3<Any>,
): BufferedSource2 {
    return CoroutineBuilder.writer(EmptyCoroutineContextHolder.INSTANCE, context, true) {
        val byteBuffer = pool.borrow() as ByteBuffer
        try {
            while (true) {
                // clear resets position to 0 and limit to capacity, so each read starts at the
                // front of the buffer.
                byteBuffer.clear()
                val read = this@toByteBufferChannel.read(byteBuffer.array(), byteBuffer.arrayOffset() + byteBuffer.position(), byteBuffer.remaining())
                if (read < 0) break
                if (read != 0) {
                    byteBuffer.position(byteBuffer.position() + read)
                    // After a read of 100 bytes, position moves from 0 to 100 and flip makes the
                    // window [0, 100) for writeBuffer.
                    byteBuffer.flip()
                    channel.writeBuffer(byteBuffer)
                }
            }
        } catch (th: Throwable) {
            try {
                channel.close(th)
            } catch (th2: Throwable) {
                pool.recycle(byteBuffer)
                this@toByteBufferChannel.close()
                throw th2
            }
        }
        pool.recycle(byteBuffer)
        this@toByteBufferChannel.close()
    }.channel
}

fun InputStream.toByteArrayChannel(
    context: CoroutineContext = AnimationCurves.getAccelerateCurve(),
    pool: Disposable3<Any> = ByteArrayPoolHolder.pool,
): BufferedSource2 {
    return CoroutineBuilder.writer(EmptyCoroutineContextHolder.INSTANCE, context, true) {
        val bArr = pool.borrow() as ByteArray
        try {
            while (true) {
                // Only the first read bytes of the array are written, so leftover data from an
                // earlier read is never sent.
                val read = this@toByteArrayChannel.read(bArr, 0, bArr.size)
                if (read < 0) break
                if (read != 0) {
                    channel.writeBytes(bArr, 0, read)
                }
            }
        } catch (th: Throwable) {
            try {
                channel.close(th)
            } catch (th2: Throwable) {
                pool.recycle(bArr)
                this@toByteArrayChannel.close()
                throw th2
            }
        }
        pool.recycle(bArr)
        this@toByteArrayChannel.close()
    }.channel
}
