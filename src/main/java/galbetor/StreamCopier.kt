/*
 * Copies at most limit bytes from a BufferedSource2 into an OutputStream through a buffer borrowed
 * from the shared byte-array pool, returning the count written; the finally block returns the
 * buffer even when read or write throws.
 */
@file:JvmName("StreamCopier")

package galbetor

import java.io.OutputStream


suspend fun BufferedSource2.copyStream(
    stream: OutputStream,
    limit: Long = Long.MAX_VALUE
): Long {
    require(limit >= 0L) { "Limit shouldn't be negative: $limit" }
    val buf = ByteArrayPoolHolder.getPool().take()
    try {
        var totalWritten = 0L
        val blockSize = buf.size.toLong()
        while (totalWritten < limit) {
            val remainingLimit = limit - totalWritten
            // Each read is capped by both the buffer and the bytes still allowed, e.g. limit 10000
            // with a 4096 buffer reads 4096, 4096, then 1808.
            val bytesToRead = minOf(remainingLimit, blockSize).toInt()

            // 从源读取数据到缓冲区
            val bytesRead = read(buf, 0, bytesToRead)
            if (bytesRead == -1) break  // 流结束

            if (bytesRead <= 0) continue  // 没有读取到数据

            // 写入数据到输出流
            stream.write(buf, 0, bytesRead)
            totalWritten += bytesRead
        }
        return totalWritten
    } finally {
        // 确保缓冲区返回池中
        ByteArrayPoolHolder.getPool().recycle(buf)
    }
}
