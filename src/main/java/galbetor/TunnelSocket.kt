/*
 * Connects a socket to ip and port on an IO coroutine and copies the input stream into it in
 * chunks of up to 1024 bytes until end of stream. After each chunk, processNext gets the byte
 * count and can stop the copy by returning false. onFinish gets true only when the copy reached
 * end of stream with no error, and it runs after the socket and input stream are closed.
 * connectAndRelay returns before the connection is made.
 */
package galbetor

import android.system.ErrnoException
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException

class TunnelSocket(private val ip: String, private val port: Int) : Socket() {

  fun connectAndRelay(
      scope: CoroutineScope,
      inputStream: InputStream,
      processNext: (Int) -> Boolean,
      onFinish: (Boolean) -> Unit
  ): Socket {
    scope.launch(Dispatchers.IO,
        block =
        {
          var success = true
          this@TunnelSocket.use {
            try
            {
              inputStream.use { input ->
                bind(null)
                // The connect timeout is 10000 ms; a timeout shows up as SocketTimeoutException,
                // caught below.
                connect(InetSocketAddress(ip, port), 10000)
                outputStream.use { out ->
                  try
                  {
                    val buffer = ByteArray(1024)
                    while (true)
                    {
                      val byteCount = input.read(buffer)
                      // A read of -1 marks end of stream and ends the copy with success still
                      // true.
                      if (byteCount == -1) break
                      out.write(buffer, 0, byteCount)
                      // processNext returning false stops the relay early
                      if (!processNext(byteCount))
                      {
                        success = false
                        break
                      }
                    }
                  }
                  catch (ex: Exception)
                  {
                    ex.printStackTrace()
                    success = false
                  }
                }
              }
            }
            catch (ex: SocketTimeoutException)
            {
              ex.printStackTrace()
              success = false
            }
            catch (ex: ConnectException)
            {
              ex.printStackTrace()
              success = false
            }
            catch (ex: ErrnoException)
            {
              ex.printStackTrace()
              success = false
            }
            catch (ex: IOException)
            {
              ex.printStackTrace()
              success = false
            }
          }
          onFinish(success)
        }
    )
    // The caller gets this same socket while the coroutine is still connecting and copying.
    return this
  }
}
