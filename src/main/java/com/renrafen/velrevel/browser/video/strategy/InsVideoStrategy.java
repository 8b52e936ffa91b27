/*
 * Connects a WebView to native code so video links can be collected. attachWebView registers this
 * object as the JavaScript interface "ins_parse" and runs a decoded asset script in the page,
 * which exposes findVideo and findCode to page script. findVideo builds a single-entry resource
 * from the fields it is given. findCode queries an Instagram GraphQL endpoint with the WebView's
 * cookies and lets InsResponseCallback parse the JSON into one or more video entries. Both paths
 * store results in videoCache and pass them to the SniffVideoHelper; detachWebView removes the
 * interface and empties the cache.
 */
package com.renrafen.velrevel.browser.video.strategy;

import kotlin.text.Charsets;
import galbetor.CloseUtils;
import kotlin.collections.CollectionsKt;
import galbetor.DownloadManager2;
import kotlin.jvm.internal.Intrinsics;
import galbetor.SniffVideoHelper;
import galbetor.TextStreams;
import galbetor.UiUtils;
import galbetor.UrlUtils2;
import galbetor.VideoInfo2;
import galbetor.VideoResources2;

import android.content.Context;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renrafen.velrevel.browser.R;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class InsVideoStrategy {

    private final SniffVideoHelper sniffVideoHelper;

    /**
     * Synchronized because JavaScript-interface calls arrive on a WebView background thread, while
     * InsResponseCallback writes from OkHttp threads. findVideo keys entries by video source and
     * the callback keys them by shortcode, both in this one map. Entries are only removed by
     * detachWebView.
     */
    private final Map<String, VideoResources2> videoCache = Collections.synchronizedMap(new LinkedHashMap<>());

    public final SniffVideoHelper getSniffVideoHelper() {
        return this.sniffVideoHelper;
    }

    // Reads the base64-encoded script shipped in assets and decodes it; returns "" on failure.
    private final String readAssetScript(Context context) {
        try {
            InputStream script = context.getAssets().open("amber_v");
            BufferedReader reader = new BufferedReader(new InputStreamReader(script, Charsets.UTF_8), 8192);
            String text;
            // closeFinally closes the reader on both the failure and the success path. Any
            // exception from reading or decoding reaches the outer catch, which returns "".
            try {
                text = TextStreams.readText(reader);
            } catch (Throwable t) {
                CloseUtils.closeFinally(reader, t);
                throw t;
            }
            CloseUtils.closeFinally(reader, null);
            // Invalid base64 makes Base64.decode throw IllegalArgumentException, which also ends
            // in the outer catch and returns "".
            return decodeBase64(text);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public void detachWebView(WebView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.removeJavascriptInterface("ins_parse");
        // Clearing the cache means a later attachWebView starts with no stored results, so
        // shortcodes are fetched again.
        videoCache.clear();
    }

    public void attachWebView(WebView view) {
        Intrinsics.checkNotNullParameter(view, "view");
        view.addJavascriptInterface(this, "ins_parse");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        // Runs the decoded script through a javascript: URL, followed by a setIsDebug(true) call.
        // If reading the asset failed, the script part is empty and only that call runs.
        view.loadUrl("javascript:" + readAssetScript(context) + ";setIsDebug(true);");
    }

    @JavascriptInterface
    public final void findCode(String url,
                               String code,
                               String poster) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(code, "code");
        System.out.println("code: " + code + " poster：" + poster);
        // A cached shortcode reuses the earlier parsed result and skips the network request.
        VideoResources2 videoResources = videoCache.get(code);
        if (videoResources != null) {
            System.out.println("this ins code requested");
            sniffVideoHelper.addVideos(videoResources.getResolvedFileName(), videoResources);
            return;
        }
        // The shortcode goes straight into the variables JSON of the query URL. The same URL is
        // used to look up WebView cookies, so the request carries the cookies the WebView holds
        // for it.
        String queryString = "https://www.instagram.com/graphql/query/?query_hash=55a3c4bad29e4e20c20ff4cdfd80f5b4&variables={\"shortcode\":\""
                + code + "\"}";
        System.out.println("queryString: " + queryString);
        String cookie = CookieManager.getInstance().getCookie(queryString);
        System.out.println("cookie: " + (cookie != null ? "<present>" : null));
        Request.Builder requestBuilder = (new Request.Builder()).url(queryString);
        if (cookie != null) {
            requestBuilder.header("Cookie", cookie);
        }
        Request request = requestBuilder.build();

        Call request2 = null;
        // Without a shared HTTP client, no request is sent and nothing is reported, not even a
        // toast.
        OkHttpClient okHttpClient = DownloadManager2.Companion.getHttpClient();
        if (okHttpClient != null) {
            request2 = okHttpClient.newCall(request);
        }

        if (request2 != null) {
            final Call call = request2;
            // The call runs asynchronously through the Firebase Performance wrapper. The callback
            // gets the poster and the shortcode so it can pick a thumbnail and cache the result
            // under that shortcode.
            FirebasePerfOkHttpClient.enqueue(call, new InsResponseCallback(poster, this, code));
        }
    }


    @JavascriptInterface
    public final void findVideo(String url,
                                String videoSrc,
                                String fileName,
                                String mime,
                                String quality,
                                String poster) {
        System.out.println("findVideo url: " + url + " videoSrc: " + videoSrc + " fileName: " + fileName + " mime: " + mime + " quality: " + quality + " poster: " + poster);
        // A null or empty source is ignored entirely.
        if ((videoSrc == null || videoSrc.length() == 0 ? 1 : 0) != 0) {
            return;
        } else {
            String posterUrl;
            // When the page gives no file name, one is derived from the source URL.
            if (fileName == null || fileName.length() == 0) {
                fileName = UrlUtils2.getFileName(videoSrc);
            }

            // Cached by source URL. On a hit, the stored resource keeps its original data and only
            // the file name argument comes from this call.
            VideoResources2 videoResources = videoCache.get(videoSrc);
            if (videoResources != null) {
                sniffVideoHelper.addVideos(fileName, videoResources);
                return;
            }

            // Missing fields get defaults: mime "mp4", quality "" and poster "". For example, a
            // null poster gives posterUrl "" and a true flag in the constructor below.
            if (mime == null) {
                mime = "mp4";
            }
            if (quality == null) {
                quality = "";
            }

            if (poster == null) {
                posterUrl = "";
            } else {
                posterUrl = poster;
            }

            videoResources = new VideoResources2(fileName, CollectionsKt.listOf(new VideoInfo2(mime, quality, videoSrc)),
                    poster == null || poster.length() == 0, posterUrl);
            // The entry is stored before it is reported, so a repeat call with the same source
            // takes the cache branch.
            videoCache.put(videoSrc, videoResources);
            sniffVideoHelper.addVideos(fileName, videoResources);
        }
    }

    private final String decodeBase64(String str) {
        Charset charset = Charset.forName("UTF-8");
        Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
        byte[] bytes = str.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        bytes = Base64.decode(bytes, Base64.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(bytes, "decode(str.toByteArray(c\u2026UTF-8\")), Base64.DEFAULT)");
        return new String(bytes, Charsets.UTF_8);
    }

    public InsVideoStrategy(SniffVideoHelper sniffVideoHelper) {
        Intrinsics.checkNotNullParameter(sniffVideoHelper, "sniffVideoHelper");
        this.sniffVideoHelper = sniffVideoHelper;
    }


    /**
     * Parses the GraphQL response for a shortcode, caches the found videos under that shortcode
     * and hands them to the sniff helper.
     */
    public final static class InsResponseCallback implements Callback {

        final String poster;

        final InsVideoStrategy strategy;

        private final String code;

        @Override
        public void onFailure(Call call, IOException e) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(e, "e");
            e.printStackTrace();
            UiUtils.showToast(R.string.network_error_try_again, 0, 2, null);
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(response, "response");
            ResponseBody body = response.body();

            // body.string() reads the whole body. Because it is outside the try, its IOException
            // leaves onResponse instead of reaching the parsing-failed toast.
            String result = body != null ? body.string() : null;
            
            try {
                // Every parse failure, including an empty body, is turned into an exception so
                // that it reaches the single catch and shows the parsing-failed toast.
                if ((result == null || result.length() == 0 ? 1 : 0) != 0) throw new Exception();
                InsData insData = new Gson().fromJson(result, InsData.class);
                InsData.Data data = insData.getData();
                if (data != null) {
                    InsData.Data.Media media = data.getShortcode_media();
                    if (media != null) {
                        List<VideoInfo2> videoLinks = new ArrayList<>();
                        // Single-video case: used only when is_video is exactly true and video_url
                        // is non-empty; otherwise the sidecar children are checked.
                        if (Intrinsics.areEqual(media.is_video(), true) && ((media.getVideo_url() == null || media.getVideo_url().length() == 0 ? 1 : 0) == 0)) {
                            // The value from getMimeType goes into the first VideoInfo2 argument,
                            // the same position findVideo fills with mime.
                            String fileName = UrlUtils2.getMimeType(media.getVideo_url());

                            String quality;
                            try {
                                StringBuilder builder = new StringBuilder();
                                InsData.Data.Media.Children.Edge.Node.Dimen dimensions = media.getDimensions();
                                // Builds quality as width x height, for example 1080 and 1350 give
                                // "1080x1350". Null dimensions make getWidth throw, so quality
                                // falls back to "auto".
                                builder = builder.append(dimensions.getWidth()).append('x');
                                InsData.Data.Media.Children.Edge.Node.Dimen dimensions2 = media.getDimensions();
                                quality = builder.append(dimensions2 != null ? dimensions2.getHeight() : null).toString();
                            } catch (Exception e) {
                                quality = "auto";
                            }

                            videoLinks.add(new VideoInfo2(fileName, quality, media.getVideo_url()));
                        } else 
                            if (media.getEdge_sidecar_to_children() != null) {
                            InsData.Data.Media.Children children = media.getEdge_sidecar_to_children();
                            Iterable edges = children != null ? children.getEdges() : null;
                            Collection videoEdges;
                            if (edges != null) {
                                videoEdges = new ArrayList<>();

                                // Keeps only edges whose node has is_video equal to TRUE; a null
                                // node or a null flag is dropped.
                                for (Object element : edges) {
                                    InsData.Data.Media.Children.Edge it = (InsData.Data.Media.Children.Edge) element;
                                    InsData.Data.Media.Children.Edge.Node node = it.getNode();
                                    boolean isVideoNode;
                                    if (node != null) {
                                        Boolean isVideo = node.is_video();
                                        Boolean trueValue = Boolean.TRUE;
                                        isVideoNode = Intrinsics.areEqual(isVideo, trueValue);
                                    } else {
                                        isVideoNode = false;
                                    }

                                    if (isVideoNode) {
                                        videoEdges.add(element);
                                    }
                                }
                            } else {
                                videoEdges = null;
                            }

                            // A carousel with no video children counts as a parse failure.
                            if ((videoEdges == null || videoEdges.isEmpty() ? 1 : 0) != 0) throw new Exception();
                            Iterator iterator = ((Iterable) videoEdges).iterator();

                            while(iterator.hasNext()) {
                                Object element = iterator.next();
                                InsData.Data.Media.Children.Edge child = (InsData.Data.Media.Children.Edge) element;
                                // Video children with a null or empty URL are skipped silently. If
                                // every child is skipped, videoLinks stays empty and the check
                                // below fails.
                                if (child.getNode() != null && ((child.getNode().getVideo_url() == null || child.getNode().getVideo_url().length() == 0 ? 1 : 0) == 0)) {
                                    String fileName = UrlUtils2.getMimeType(child.getNode().getVideo_url());

                                    String quality;
                                    try {
                                        StringBuilder builder = new StringBuilder();
                                        InsData.Data.Media.Children.Edge.Node.Dimen dimensions = child.getNode().getDimensions();
                                        builder = builder.append(dimensions.getWidth()).append('x');
                                        InsData.Data.Media.Children.Edge.Node.Dimen dimensions2 = child.getNode().getDimensions();
                                        builder = builder.append(dimensions2 != null ? dimensions2.getHeight() : null);
                                        quality = builder.toString();
                                    } catch (Exception e) {
                                        quality = "auto";
                                    }

                                    videoLinks.add(new VideoInfo2(fileName, quality, child.getNode().getVideo_url()));
                                }
                            }
                        }

                        if (((Collection)videoLinks).isEmpty()) throw new Exception();
                        // Thumbnail order: the poster from the page first, then the media's
                        // display_url, then "". The flag passed below is true only when all of
                        // these are empty.
                        String thumb = poster;
                        if (!((thumb == null || thumb.length() == 0 ? 1 : 0) != 0)) {
                            thumb = poster;
                        } else if ((media.getDisplay_url() == null || media.getDisplay_url().length() == 0 ? 1 : 0) == 0) {
                            thumb = media.getDisplay_url();
                        } else {
                            thumb = "";
                        }

                        // A missing media id becomes "unknown" for the name. The cache is keyed by
                        // the shortcode, so entries do not depend on the id.
                        String mediaId = media.getId();
                        String resolvedId = null != mediaId ? mediaId : "unknown";
                        VideoResources2 videoResources = new VideoResources2(resolvedId, videoLinks, thumb.length() == 0, thumb);
                        strategy.videoCache.put(code, videoResources);
                        String helperId = media.getId();
                        strategy.getSniffVideoHelper().addVideos(null != helperId ? helperId : "unknown", videoResources);
                        return;
                    }
                }

                // Reached when data or shortcode_media is null, and ends in the same
                // parsing-failed toast.
                throw new Exception();
            } catch (Exception e) {
                e.printStackTrace();
                UiUtils.showToast(R.string.parsing_failed, 0, 2, null);
            }
        }

        InsResponseCallback(String poster, InsVideoStrategy strategy, String code) {
            this.poster = poster;
            this.strategy = strategy;
            this.code = code;
        }
    }
}
