/*
 * Opens an HTTP connection and follows redirects by hand, reconnecting to each Location target
 * until a non-redirect response arrives or 20 hops pass. openConnection makes a single request
 * with fixed timeouts and the caller's headers. openWithRedirects loops over it, and after an SSL
 * handshake or peer-verification failure it restarts once from the first URL with useOldTLS set.
 */
package galbetor;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

public class HttpRedirectHelper {
    public static HttpURLConnection openWithRedirects(String rawUrl, Map<String, String> headers, boolean useOldTLS) throws IOException {
        URL url = new URL(rawUrl);
        int redirectCount = 0;


        // After 20 followed redirects the loop stops without opening the last Location target and
        // throws below.
        while (redirectCount < 20) {
            try {
                HttpURLConnection connection = openConnection(url, headers, useOldTLS);
                int responseCode = connection.getResponseCode();

                // Codes 300, 301, 302, 303, 307 and 308 count as redirects; any other code returns
                // the open connection to the caller.
                if (responseCode == HttpURLConnection.HTTP_MULT_CHOICE ||
                        responseCode == HttpURLConnection.HTTP_MOVED_PERM ||
                        responseCode == HttpURLConnection.HTTP_MOVED_TEMP ||
                        (responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == 307 || responseCode == 308)) {
                    String location = connection.getHeaderField("Location");
                    // Each redirect response's connection is released before the next target is
                    // opened.
                    connection.disconnect();
                    url = new URL(location);
                    redirectCount++;
                } else {
                    return connection;
                }
            } catch (IOException e) {
                if (e instanceof SSLHandshakeException || e instanceof SSLPeerUnverifiedException) {
                    if (!useOldTLS) {
                        // The retry starts again at rawUrl with the redirect count reset. When
                        // useOldTLS is already true the exception is rethrown, so this recursion
                        // happens at most once.
                        return openWithRedirects(rawUrl, headers, true);
                    }
                }
                throw e;
            }
        }
        throw new NoRouteToHostException("Too many redirects: " + redirectCount);
    }

    private static HttpURLConnection openConnection(URL url, Map<String, String> headers, boolean useOldTLS) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        // Automatic following is turned off so that 3xx responses reach the loop in
        // openWithRedirects.
        connection.setInstanceFollowRedirects(false);

        // Connect and read each time out after 10 seconds; a null headers map adds nothing.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);

        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
        connection.connect();
        return connection;
    }
}
