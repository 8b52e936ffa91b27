/*
 * Finds the content type and length of a remote URL with an HTTP HEAD request and keeps the
 * results in an LRU cache keyed by URL. fetchMetadata returns a cached entry at once. Otherwise it
 * uses the OkHttpClient of DownloadManager3's instance and runs the call through
 * FirebasePerfOkHttpClient, caching only successful answers. A missing client or call, an
 * exception, or a status outside 200 to 399 all give null. Because null is not cached, the next
 * call retries. The continuation is unused, and the request blocks the calling thread.
 */
package galbetor;

import androidx.collection.LruCache;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * Singleton for performing HEAD requests with caching support
 */
public final class RemoteUrlChecker {
    public static final RemoteUrlChecker instance = new RemoteUrlChecker();
    /**
     * Shared by all callers. Once it holds 100 entries, adding another evicts the least recently
     * used one.
     */
    private static final LruCache<String, ContentMeta> metadataCache = new LruCache<>(100);

    private RemoteUrlChecker() {
    }

    public final Object fetchMetadata(String url, Continuation<? super ContentMeta> continuation) {
        LruCache<String, ContentMeta> cache = metadataCache;
        ContentMeta cached = cache.get(url);
        if (cached != null) {
            return cached;
        }
        Response response;
        try {
            // The request sends a fixed mobile browser User-Agent header.
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36")
                    .head()
                    .build();
            Intrinsics.checkNotNullExpressionValue(request, "Builder()\n              \u2026\n                .build()");
            DownloadManager3 downloadManager = DownloadManager3.Companion.getInstance();
            // With no download manager there is no client to use, so the method returns null
            // rather than building a client of its own.
            if (downloadManager == null) {
                return null;
            }
            OkHttpClient httpClient = downloadManager.getHttpClient();
            Call newCall = httpClient != null ? httpClient.newCall(request) : null;
            if (newCall == null) {
                return null;
            }
            response = FirebasePerfOkHttpClient.execute(newCall);
            if (response == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            ContentMeta metadata;
            try {
                int code = response.code();
                // 2xx and 3xx count as success. For example, a 304 is cached but a 404 is not.
                if (200 <= code && code < 400) {
                    String header = response.header("content-length");
                    long parseLong;
                    if (header != null) {
                        Intrinsics.checkNotNullExpressionValue(header, "header(CONTENT_LENGTH)");
                        parseLong = Long.parseLong(header);
                    } else {
                        // A missing Content-Length is recorded as -1. A header that is not a
                        // number throws NumberFormatException, which the outer catch turns into
                        // null.
                        parseLong = -1L;
                    }
                    metadata = new ContentMeta(response.header("content-type"), parseLong);
                    cache.put(url, metadata);
                    response.close();
                } else {
                    metadata = null;
                }
            } catch (Throwable t) {
                CloseUtils.closeQuietly(response, t);
                throw t;
            }
            CloseUtils.closeQuietly(response, null);
            return metadata;
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
    }
}
