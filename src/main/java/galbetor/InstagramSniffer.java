/*
 * Connects a WebView to video detection. attachWebView registers this object as the JavaScript
 * bridge "ins_parse" and runs a script read from a Base64 asset. The script then calls findCode
 * with a post shortcode, which starts a cookie-bearing GraphQL request, or findVideo with a direct
 * video source. Both paths store results in one synchronized cache and report them to the sniff
 * helper. detachWebView removes the bridge and empties the cache.
 */
package galbetor;


import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class InstagramSniffer {
    private final SniffVideoHelper2 sniffHelper;
    /**
     * Keys are either shortcodes (from findCode) or video source URLs (from findVideo). The map is
     * synchronized because bridge calls and HTTP callbacks run on threads other than the UI
     * thread.
     */
    private final Map<String, VideoResources> videoCache;

    public InstagramSniffer(SniffVideoHelper2 sniffHelper) {
        Intrinsics.checkNotNullParameter(sniffHelper, "sniffVideoHelper");
        this.sniffHelper = sniffHelper;
        this.videoCache = Collections.synchronizedMap(new LinkedHashMap());
    }

    /* Gives the query callback access to the cache. */
    public static final Map<String, VideoResources> accessVideoCache(InstagramSniffer sniffer) {
        // Returns the live map rather than a copy, so writes from the callback go into the same
        // cache.
        return sniffer.videoCache;
    }

    private final String decodeBase64(String encoded) {
        try {
            // keeps the catch clause legal for the compiler
            if (false) {
                throw (UnsupportedEncodingException) null;
            }
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
            byte[] bytes = encoded.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            // Flag 0 is Base64.DEFAULT. Malformed input throws an IllegalArgumentException, which
            // is not caught here; it reaches the caller's catch block.
            byte[] decoded = Base64.decode(bytes, 0);
            Intrinsics.checkNotNullExpressionValue(decoded, "decode(str.toByteArray(c…UTF-8\")), Base64.DEFAULT)");
            return new String(decoded, Charsets.UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private final String loadScriptAsset(Context context) {
        BufferedReader bufferedReader;
        try {
            // A missing or unreadable asset gives an empty script instead of an exception.
            InputStream stream = context.getAssets().open("amber_v");
            Intrinsics.checkNotNullExpressionValue(stream, "context.assets.open(\"amber_v\")");
            Reader inputStreamReader = new InputStreamReader(stream, Charsets.UTF_8);
            if (inputStreamReader instanceof BufferedReader) {
                bufferedReader = (BufferedReader) inputStreamReader;
            } else {
                // 8192 is the buffer size in characters.
                bufferedReader = new BufferedReader(inputStreamReader, 8192);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        String text;
        try {
            // If reading fails, the reader is closed with the failure attached, and the method
            // returns an empty string when that failure is an Exception.
            text = TextStreams.readText(bufferedReader);
        } catch (Throwable th) {
            try {
                CloseUtils.closeQuietly(bufferedReader, th);
                throw th;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        try {
            CloseUtils.closeQuietly(bufferedReader, null);
            // Decoding runs inside this try block, so bad Base64 text also yields an empty string.
            return decodeBase64(text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public final SniffVideoHelper2 getSniffHelper() {
        return this.sniffHelper;
    }

    public void detachWebView(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "view");
        webView.removeJavascriptInterface("ins_parse");
        // Clearing the cache on detach means that after the next attach, every code and video
        // source is looked up again.
        this.videoCache.clear();
    }

    public void attachWebView(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "view");
        // The bridge must be registered before the script runs, because the injected script calls
        // back into the "ins_parse" object.
        webView.addJavascriptInterface(this, "ins_parse");
        Context context = webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // The decoded script runs as a javascript: URL. If the asset could not be loaded, only the
        // trailing setIsDebug call is sent.
        webView.loadUrl("javascript:" + loadScriptAsset(context) + ";setIsDebug(true);");
    }

    @JavascriptInterface
    public final void findCode(String url, String code, String poster) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(code, "code");
        System.out.println("code: " + code + " poster：" + poster);
        // A cached result is sent again under its stored output name, and no request is made.
        VideoResources videoResources = this.videoCache.get(code);
        if (videoResources != null) {
            System.out.println("this ins code requested");
            this.sniffHelper.sniffAddVideos(videoResources.getOutputFileName(), videoResources);
            return;
        }
        String queryUrl = "https://www.instagram.com/graphql/query/?query_hash=55a3c4bad29e4e20c20ff4cdfd80f5b4&variables={\"shortcode\":\"" + code + "\"}";
        System.out.println("queryString: " + queryUrl);
        // Uses the WebView's cookies for the query URL, so the request carries the signed-in
        // session. With no cookies, no Cookie header is sent.
        String cookie = CookieManager.getInstance().getCookie(queryUrl);
        System.out.println("cookie: " + cookie);
        Request.Builder requestBuilder = new Request.Builder().url(queryUrl);
        if (cookie != null) {
            requestBuilder.header("Cookie", cookie);
        }
        Request request = requestBuilder.build();
        OkHttpClient httpClient = DownloadManager3.Companion.getHttpClient();
        // If the shared client is null, the lookup ends silently and nothing is cached.
        Call call = httpClient != null ? httpClient.newCall(request) : null;
        if (call != null) {
            // Enqueued through the Firebase Performance wrapper, so the request is timed. The
            // reply is handled on OkHttp's callback thread.
            FirebasePerfOkHttpClient.enqueue(call, new InstagramSniffer$findCode$3(poster, this, code));
        }
    }

    @JavascriptInterface
    public final void findVideo(String url, String videoSrc, String fileName, String mime, String quality, String poster) {
        String outputName;
        String message = "findVideo url: " + url + " videoSrc: " + videoSrc + " fileName: " + fileName + " mime: " + mime + " quality: " + quality + " poster: " + poster;
        System.out.println(message);
        // Calls without a video source are ignored.
        if (videoSrc == null || videoSrc.length() == 0) {
            return;
        }
        if (fileName == null || fileName.length() == 0) {
            // The output name falls back to a name taken from the source URL, such as its last
            // path part.
            outputName = UrlUtils.fileNameFromUrl(videoSrc);
        } else {
            outputName = fileName;
        }
        VideoResources videoResources = this.videoCache.get(videoSrc);
        if (videoResources != null) {
            // On a cache hit, the new output name is used with the stored resources.
            this.sniffHelper.sniffAddVideos(outputName, videoResources);
            return;
        }
        if (mime == null) {
            // Missing MIME defaults to "mp4", and that value becomes the first VideoInfo argument,
            // the same slot the findCode callback fills with the URL's extension.
            mime = "mp4";
        }
        VideoResources newResources = new VideoResources(outputName, CollectionHelpersKt.singletonList(new VideoInfo(mime, quality == null ? "" : quality, videoSrc)), poster == null || poster.length() == 0, poster == null ? "" : poster);
        // Cached under the video source URL, so repeat reports of the same source reuse this
        // entry.
        this.videoCache.put(videoSrc, newResources);
        this.sniffHelper.sniffAddVideos(outputName, newResources);
    }
}
