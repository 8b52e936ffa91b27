/*
 * Opens a URL for reading through a Firebase Performance instrumented connection. For HTTP or
 * HTTPS it sets 60-second connect and read timeouts, sends a GET and returns the response body
 * stream. Any other connection type returns null, and malformed URLs or I/O failures surface as
 * IOException.
 */
package galbetor;


import kotlin.jvm.internal.Intrinsics;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class UrlStreamOpener {
    public static final InputStream openStream(final String urlString) throws IOException {
        Intrinsics.checkNotNullParameter(urlString, "urlString");
        final URLConnection urlConnection = (URLConnection) FirebasePerfUrlConnection.instrument(new URL(urlString).openConnection());
        // A file: URL, for example, does not give an HttpURLConnection, so the caller receives
        // null.
        final HttpURLConnection httpURLConnection = (urlConnection instanceof HttpURLConnection) ? (HttpURLConnection) urlConnection : null;
        if (httpURLConnection != null) {
            httpURLConnection.setReadTimeout(60000);
            httpURLConnection.setConnectTimeout(60000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            // For error status codes HttpURLConnection throws here instead of returning a stream.
            return httpURLConnection.getInputStream();
        }
        return null;
    }
}
