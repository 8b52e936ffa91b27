/*
 * Opens a read stream for a URL with a GET request, with the connection wrapped for Firebase
 * Performance monitoring.
 */
package galbetor

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

object HttpConnector {
    @kotlin.jvm.Throws(IOException::class)
    fun openStream(urlString: String): InputStream? {
        val url = URL(urlString)
        val connection: URLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
        if (connection is HttpURLConnection) {
            // Both timeouts are in milliseconds, so 60 * 1000 waits up to 60 seconds.
            connection.readTimeout = 60 * 1000
            connection.connectTimeout = 60 * 1000
            connection.requestMethod = "GET"
            connection.doInput = true
            connection.connect()
            return connection.inputStream
        }
        // A connection that is not HTTP, such as a file URL, is never connected, and the caller
        // gets null.
        return null
    }
}
