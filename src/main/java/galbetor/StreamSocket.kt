/*
 * Copies an input stream's bytes to a TCP endpoint on a background coroutine. start returns this
 * socket at once, while a coroutine on Dispatchers.Default connects, then sends data in chunks.
 * After each chunk, processNext gets the chunk's byte count and can stop the transfer by returning
 * false, which counts as failure. onFinish then receives the result.
 */
package galbetor

import android.system.ErrnoException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

/**
 * 连接到 ip:port，并把输入流中的数据写入该 socket
 */
class StreamSocket : Socket {
    private val ip: String
    private val port: Int

    constructor(ip: String, port: Int) : super() {
        this.ip = ip
        this.port = port
    }

    fun start(
        scope: CoroutineScope,
        inputStream: InputStream,
        processNext: (byteCount: Int) -> Boolean,
        onFinish: (succeed: Boolean) -> Unit
    ): Socket {
        scope.launch(Dispatchers.Default) {
            var succeed = true
            // The socket is closed before onFinish runs. I/O failures are caught below and
            // reported as false.
            use { sock ->
                try {
                    inputStream.use { inStream ->
                        sock.bind(null)
                        // The timeout is 10000 ms; a timeout raises SocketTimeoutException, which
                        // the outer catch reports as false.
                        sock.connect(InetSocketAddress(ip, port), 10000)
                        sock.getOutputStream().use { outStream ->
                            try {
                                // read may fill less than the buffer, so only len bytes are
                                // written and passed to processNext, e.g. a 2500-byte stream gives
                                // 1024, 1024, 452.
                                val buf = ByteArray(1024)
                                while (true) {
                                    val len = inStream.read(buf)
                                    if (len != -1) {
                                        outStream.write(buf, 0, len)
                                        val continuable = processNext(len)
                                        if (!continuable) {
                                            // A stop requested by the caller is reported to
                                            // onFinish as failure, not success.
                                            succeed = false
                                            break
                                        }
                                    } else {
                                        // A result of -1 means end of stream, which leaves succeed
                                        // true.
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                // Read, write and callback errors stop here, so the outer catches
                                // only see connect, stream-opening or close errors.
                                e.printStackTrace()
                                succeed = false
                            }
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    e.printStackTrace()
                    succeed = false
                } catch (e: ConnectException) {
                    e.printStackTrace()
                    succeed = false
                } catch (e: ErrnoException) {
                    e.printStackTrace()
                    succeed = false
                } catch (e: IOException) {
                    e.printStackTrace()
                    succeed = false
                }
            }
            onFinish(succeed)
        }
        return this
    }
}
