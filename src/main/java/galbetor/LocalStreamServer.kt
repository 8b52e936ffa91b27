/*
 * Opens a server socket on a port the system picks. On an IO coroutine it accepts one connection
 * and copies that connection's bytes into the given stream, passing each chunk size to
 * processNext. The caller connects using the port of the returned socket.
 */
package galbetor

import kotlin.Unit
import java.io.OutputStream
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LocalStreamServer : ServerSocket(0) {

    fun serveStream(scope: CoroutineScope, fos: OutputStream?, processNext: (Int) -> Boolean, onFinish: () -> Unit): ServerSocket {
        scope.launch(Dispatchers.IO) {
            // use closes the server socket after the first connection ends, so a second client is
            // never accepted.
            this@LocalStreamServer.use { server ->
                try {
                    server.accept().getInputStream().use { input ->
                        fos?.use { output ->
                            try {
                                val buffer = ByteArray(1024)
                                var bytesRead: Int
                                while ((input.read(buffer).also { bytesRead = it }) != -1) {
                                    output.write(buffer, 0, bytesRead)
                                    if (!processNext(bytesRead)) break
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Runs after the socket closes, whether copying finished, stopped early or failed,
            // because both handlers swallow exceptions.
            onFinish()
        }
        return this
    }
}
