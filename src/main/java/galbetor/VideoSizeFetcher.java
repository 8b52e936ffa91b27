/*
 * Looks up a URL's content length and content type with a blocking HEAD request, and caches each
 * successful result by URL for the life of the process. The request carries the default user agent
 * from WebConfig and runs on the OkHttp client from DownloadManager3, executed through
 * FirebasePerfOkHttpClient. Results come only from status codes 200 to 399. Any other status, a
 * missing client or any exception returns null and caches nothing.
 */
package galbetor;

import androidx.annotation.WorkerThread;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** 获取媒体文件大小和类型的工具类。 */
public final class VideoSizeFetcher {

    public static final VideoSizeFetcher INSTANCE = new VideoSizeFetcher();
    // 缓存，key 是 URL
    private static final ConcurrentHashMap<String, VideoSizeResult> metadataCache = new ConcurrentHashMap<>();

    private VideoSizeFetcher() {
    }

    @WorkerThread
    public final VideoSizeResult fetchContentInfo(String url) {
        Intrinsics.checkNotNullParameter(url, "url");

        // 1. 检查缓存
        VideoSizeResult cached = metadataCache.get(url);
        if (cached != null) {
            return cached;
        }

        try {
            // 2. HEAD 请求
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("User-Agent", WebConfig.INSTANCE.getDefaults().getUserAgent())
                    .head()
                    .build();

            OkHttpClient client;
            Response response;
            DownloadManager3 config = DownloadManager3.Companion.getInstance();
            if (config != null) {
                client = config.getHttpClient();
            } else {
                client = null;
            }
            Call call = null;
            // Without a DownloadManager3 or client, no request is made and null is returned.
            if (client != null) {
                call = client.newCall(request);
            }
            if (call != null) {
               response = FirebasePerfOkHttpClient.execute(call);
            } else {
                response = null;
            }

            LogUtils.d("DEV", "head: " + (response != null ? response.headers() : null));
            if (response != null) {
                // Closing releases the connection; the status and headers read below are already
                // held in the Response object.
                response.close();
            }

            // 3. 解析结果
            if (response != null && response.code() >= 200 && response.code() < 400) {
                String contentLengthStr = response.header("content-length");
                // A missing content-length becomes -1. A non-numeric value throws
                // NumberFormatException, which the catch below turns into null.
                long contentLength = contentLengthStr != null ? Long.parseLong(contentLengthStr) : -1L;
                String contentType = response.header("content-type");

                VideoSizeResult metadata = new VideoSizeResult(contentType, contentLength);
                // Two threads that miss the cache at once each send a request, and the later put
                // wins.
                metadataCache.put(url, metadata);

                return metadata;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
