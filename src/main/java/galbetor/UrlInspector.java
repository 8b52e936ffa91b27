/*
 * Singleton that probes a URL for its size or its stream type, using blocking HEAD requests
 * through the OkHttpClient held by DownloadManager3, with each call routed through
 * FirebasePerfOkHttpClient.execute. getContentLength tries, in order, a base64 data URL estimate,
 * then the parsed playlist for URLs that isStreamUrl accepts, and finally the response's body
 * length or Content-Length header. It returns -1 when nothing usable is found. isStreamUrl accepts
 * URLs containing "m3u8" directly and otherwise asks the server for its Content-Type. Both methods
 * rethrow any failure unchecked, and their network calls block the calling thread.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class UrlInspector {
    public static final UrlInspector INSTANCE = new UrlInspector();

    private UrlInspector() {
    }

    public final long getContentLength(String url) {
        try {
            Intrinsics.checkNotNullParameter(url, "url");
            AppLogger2.logDebugDefault("TAG", "getContentLength: " + url, null, 4, null);

            ImageDataHelper helper = ImageDataHelper.instance;
            // Data URLs are sized from their encoded text, with no network request.
            if (helper.isBase64DataUrl(url)) {
                return helper.estimateBase64Size(url);
            }
            try {
                // For stream URLs the result is the parsed playlist's getDuration, not a byte
                // count from headers.
                if (isStreamUrl(url)) {
                    return M3u8Utils.parseM3u8(url).getDuration();
                }
                // A URL that isStreamUrl already probed over the network gets a second HEAD
                // request here.
                Request request = new Request.Builder().head().url(url).build();
                Intrinsics.checkNotNullExpressionValue(request, "Builder()\n              \u2026\n                .build()");
                DownloadManager3 manager = DownloadManager3.Companion.getInstance();
                OkHttpClient okHttpClient;
                Call call;
                Response response;
                // A missing manager, client or call leaves response null, which ends in -1 below.
                if (manager != null && (okHttpClient = manager.getHttpClient()) != null
                    && (call = okHttpClient.newCall(request)) != null) {
                    response = FirebasePerfOkHttpClient.execute(call);
                } else {
                    response = null;
                }
                AppLogger2.logDebugDefault("TAG", "getContentLength: " + (response != null ? response.headers() : null), null, 4, null);
                ResponseBody body;
                Long bodyLength;
                if (response != null && (body = response.body()) != null) {
                    bodyLength = body.contentLength();
                } else {
                    bodyLength = null;
                }
                AppLogger2.logDebugDefault("TAG", "getContentLength: "
                    + (response != null ? Integer.valueOf(response.code()) : null) + ',' + bodyLength, null, 4, null);
                long contentLength = -1;
                // Only codes 200 through 399 are read; any other code gives -1.
                if (response != null && 200 <= response.code() && response.code() < 400) {
                    long length = -1;
                    ResponseBody body1 = response.body();
                    long headerLength = 0;
                    if (body1 != null) {
                        // OkHttp reports -1 here when the body length is unknown.
                        length = body1.contentLength();
                    }
                    // Headers stay readable after close, so the header fallback below still works.
                    response.close();
                    if (length < 1) {
                        String header = response.header("Content-Length");
                        if (header != null) {
                            // A malformed header makes Long.parseLong throw NumberFormatException,
                            // which propagates to the caller.
                            headerLength = Long.parseLong(header);
                        }
                        length = headerLength;
                    }
                    // A length of 0 keeps -1: header "0" gives -1, while header "5120" gives 5120.
                    if (length != 0) {
                        contentLength = length;
                    }
                } else if (response != null) {
                    response.close();
                }


                return contentLength;
            } catch (Exception e) {
                throw e;
            }
        } catch (Throwable e) {
            // Any throwable, checked ones included, leaves the method unchanged through
            // rethrowUnchecked.
            throw rethrowUnchecked(e);
        }
    }

    public final boolean isStreamUrl(String url) {
        try {
            Intrinsics.checkNotNullParameter(url, "url");
            Response response = null;
            // Case-sensitive substring test; a match returns true with no network request.
            if (kotlin.text.StringsKt.contains(url, "m3u8", false)) {
                return true;
            }
            Request request = new Request.Builder().head().url(url).build();
            Intrinsics.checkNotNullExpressionValue(request, "Builder()\n            .h\u2026url)\n            .build()");
            try {
                DownloadManager3 manager = DownloadManager3.Companion.getInstance();
                if (manager != null) {
                    OkHttpClient okHttpClient = manager.getHttpClient();
                    if (okHttpClient != null) {
                        Call call = okHttpClient.newCall(request);
                        if (call != null) {
                            response = FirebasePerfOkHttpClient.execute(call);
                        }
                    }
                }
                if (response == null) {
                    return false;
                }
                int code = response.code();
                // Uses the same 200–399 range as getContentLength. Other codes and a null response
                // give false.
                if (!(200 <= code && code < 400)) {
                    return false;
                }
                // The result rests on the Content-Type header as judged by
                // M3u8Utils.isM3u8ContentType.
                return M3u8Utils.isM3u8ContentType(response.header("Content-Type"));
            } catch (Exception e) {
                throw e;
            } finally {
                // Closes the body on every exit: true, false or exception.
                if (response != null) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        body.close();
                    }
                }
            }
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    // Throws the given throwable without the compiler requiring it to be declared.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The RuntimeException return type only lets callers write throw rethrowUnchecked(e); this
        // line always throws first, so nothing is returned.
        throw (T) thrown;
    }
}
