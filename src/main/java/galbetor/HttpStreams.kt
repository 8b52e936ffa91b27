package galbetor

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

/**
 * Opens a network stream through a FirebasePerfUrlConnection for the given URL string.
 * Returns the input stream, or null if the connection is not an HttpURLConnection.
 */
object HttpStreams {
    @JvmStatic
    @Throws(IOException::class)
    fun openStream(urlString: String): InputStream? {
        // Firebase Performance instruments the connection. Schemes whose connection is not an
        // HttpURLConnection return null.
        val connection: URLConnection =
            FirebasePerfUrlConnection.instrument(URL(urlString).openConnection()) as URLConnection
        val httpURLConnection = connection as? HttpURLConnection

        if (httpURLConnection != null) {
            // Both timeouts are 60000 ms, that is 60 seconds.
            httpURLConnection.readTimeout = 60000
            httpURLConnection.connectTimeout = 60000
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.doInput = true
            // connect throws IOException on failure. The caller must close the returned stream.
            httpURLConnection.connect()
            return httpURLConnection.inputStream
        }

        return null
    }
}
