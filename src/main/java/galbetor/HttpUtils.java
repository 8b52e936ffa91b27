/*
 * Opens an HTTP connection and follows redirects by hand, allowing up to 20 attempts. A TLS
 * handshake or peer verification failure restarts the whole chain once, from the first URL, with
 * the flag set. Every connection is wrapped for Firebase Performance, uses 10-second connect and
 * read timeouts, and carries the given headers.
 */
package galbetor;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class HttpUtils {
    private static int redirectCount = 0;

    public static HttpURLConnection openConnectionFollowingRedirects(String urlString, Map<String, String> headers, boolean forceCertification) throws MalformedURLException, NoRouteToHostException {
        URL url = new URL(urlString);
        int redirectCount = 0;
        // Redirects and failed attempts share this count. A non-TLS IOException therefore retries
        // the same URL until the 20 attempts are used up.
        while (redirectCount < 20) {
            try {
                HttpURLConnection createConnection = createConnection(url, headers, forceCertification);
                int responseCode = createConnection.getResponseCode();
                // Any code outside 300, 301, 302, 303, 307 and 308 returns the open connection,
                // and that includes error codes such as 404.
                if (responseCode != 300 && responseCode != 301 && responseCode != 302 && responseCode != 303 && responseCode != 307 && responseCode != 308) {
                    return createConnection;
                }
                String location = createConnection.getHeaderField("Location");
                // A redirect without a Location header is returned to the caller as it is.
                if (location == null) {
                    return createConnection;
                }
                // The connection is released before the next hop. A relative Location is
                // resolved against the current URL.
                createConnection.disconnect();
                // A relative Location such as /next keeps the current scheme and host and replaces
                // only the path.
                url = new URL(url, location);
                redirectCount++;
            } catch (IOException e) {
                // on a TLS failure, start over once with the flag set
                if ((e instanceof SSLHandshakeException || e instanceof SSLPeerUnverifiedException) && !forceCertification) {
                    return openConnectionFollowingRedirects(urlString, headers, true);
                }
                redirectCount++;
            }
        }
        // The loop only ends here after 20 attempts, so the message always reports 20.
        throw new NoRouteToHostException("Too many redirects: " + redirectCount);
    }

    private static HttpURLConnection createConnection(URL url, Map<String, String> headers, boolean trustAllCertificates) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        // Automatic following is off so that the loop above sees every 3xx response itself.
        connection.setInstanceFollowRedirects(false);
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        if (headers != null) {
            for (Map.Entry<String, String> item : headers.entrySet()) {
                connection.setRequestProperty(item.getKey(), item.getValue());
            }
        }
        connection.connect();
        return connection;
    }
}
