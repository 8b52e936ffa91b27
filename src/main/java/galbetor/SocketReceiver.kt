/*
 * Binds a server socket to a system-chosen free port and, from start(), serves one connection on a
 * Default-dispatcher coroutine. Bytes from that connection are copied into the given stream in
 * chunks of up to 1024, with processNext able to stop the copy after each chunk. The server socket
 * is closed and onFinish is called however the copy ends.
 */
package galbetor

import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SocketReceiver : ServerSocket(0) {
    fun start(
        scope: CoroutineScope,
        outputStream: OutputStream?,
        processNext: (Int) -> Boolean,
        onFinish: () -> Unit
    ): ServerSocket {
        scope.launch(Dispatchers.Default) {
            try {
                // accept() blocks the coroutine until one client connects. Only this single
                // connection is handled.
                val socket: Socket = accept()
                socket.getInputStream().use { input ->
                    outputStream?.use { output ->
                        try {
                            val buffer = ByteArray(1024)
                            var bytesRead: Int
                            while (input.read(buffer).also { bytesRead = it } != -1) {
                                output.write(buffer, 0, bytesRead)
                                // processNext receives each chunk's byte count after that chunk is
                                // written. Returning false stops reading.
                                if (!processNext(bytesRead)) break
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                close()
            }
            // onFinish runs after close() whether the copy succeeded or threw, because both
            // exceptions are caught above.
            onFinish()
        }
        // Returns at once, before any client has connected.
        return this
    }
}
