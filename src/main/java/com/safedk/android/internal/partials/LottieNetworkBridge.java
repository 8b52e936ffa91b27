/*
 * Passes network reads made for the Lottie library to CreativeInfoManager.trackInputStream, tagged
 * "com.airbnb.lottie", along with the URL and headers. urlConnectionGetInputStream returns the
 * stream the tracker hands back. When that stream is a MonitoredInputStream on an
 * HttpURLConnection, it records the pair in NetworkBridge.connectionStreams.
 * httpUrlConnectionDisconnect then removes that entry and notifies the stream before closing the
 * connection. httpUrlConnectionGetResponseCode also reports successful responses to the tracker.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.MonitoredInputStream;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class LottieNetworkBridge {

    /**
     * Hands the connection's stream to the tracker and returns whatever it gives back. A failure
     * in getInputStream is logged and the tracker still gets the URL and headers with a null
     * stream, then the failure is rethrown to the caller.
     */
    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection)
            throws IOException {
        Logger.d("LottieNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LottieNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        // The URL and headers are read before getInputStream so that they can still be reported if
        // opening the stream throws.
        String url = urlConnection.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);
        Map<String, List<String>> headersMap = urlConnection.getHeaderFields();
        InputStream rvStream = null;
        try {
            rvStream = urlConnection.getInputStream();
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage());
            CreativeInfoManager.trackInputStream("com.airbnb.lottie", url, null, headersMap);
            throw e;
        }

        // The result may differ from rvStream, so callers must read from the returned stream for
        // the read to be tracked.
        InputStream result = CreativeInfoManager.trackInputStream("com.airbnb.lottie", url, rvStream, headersMap);
        // Remember which connection the wrapped stream belongs to, so disconnect can notify it
        if (urlConnection instanceof HttpURLConnection && result instanceof MonitoredInputStream) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + urlConnection + " and stream: " + result);
            MonitoredInputStream safedkInputStream = (MonitoredInputStream) result;
            HttpURLConnection urlcon = (HttpURLConnection) urlConnection;
            // This entry stays in the map until httpUrlConnectionDisconnect removes it for the
            // same connection.
            NetworkBridge.connectionStreams.put(urlcon, safedkInputStream);
            safedkInputStream.attachConnection(urlcon);
        }
        return result;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection httpURLConnection) {
        Logger.d("LottieNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LottieNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // Removing the entry both fetches and drops it, so a second disconnect on the same
            // connection finds null and skips the notification.
            MonitoredInputStream inputStream = NetworkBridge.connectionStreams.remove(httpURLConnection);
            if (inputStream != null) {
                inputStream.onConnectionDisconnected();
            }

        } catch (Throwable e) {
            //silent fail
        }
        // The real disconnect sits outside the try, so it still runs if the lookup or the
        // notification throws.
        httpURLConnection.disconnect();
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection httpURLConnection) throws IOException {
        Logger.d("LottieNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/LottieNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        int responseCode = httpURLConnection.getResponseCode();
        // Only 2xx codes are reported: 200 or 204 reach the tracker, while 304 or 404 do not. The
        // code is returned unchanged either way, and the stream the tracker returns is discarded
        // here.
        if (responseCode >= 200 && responseCode < 300) {
            String url = httpURLConnection.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            CreativeInfoManager.trackInputStream("com.airbnb.lottie", url,
                    httpURLConnection.getInputStream(), httpURLConnection.getHeaderFields());
        }
        return responseCode;
    }
}
