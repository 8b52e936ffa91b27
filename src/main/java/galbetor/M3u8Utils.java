/*
 * Parses HLS playlists fetched over HTTP into TrackInfo objects made of VideoItem segments, and
 * writes a parsed track back out as a local playlist that points at cached files. parseM3u8
 * downloads the text with the shared OkHttp client and follows the first variant of a master
 * playlist recursively. It resolves every segment, key and map URI against the playlist URL
 * through resolveUrl, then sends a HEAD request to estimate the total size. Results are kept in a
 * static cache keyed by playlist URL, but only when that estimate succeeds. getParentUrl,
 * getBaseUrl, getUrlPath and commonPrefix feed resolveUrl, and closeQuietly releases streams and
 * responses.
 */
package galbetor;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class M3u8Utils {

    /**
     * Shared by all callers and keyed by the playlist URL given to parseM3u8. Only tracks whose
     * size estimate succeeded are stored, so after a failed HEAD request the playlist is fetched
     * again on the next call.
     */
    private static final ExpiringLruCache<String, TrackInfo> playlistCache = new ExpiringLruCache<>(10);

    /**
     * Returns the suffix from the last dot, dot included, so "a.b.mp4" gives ".mp4". A null or
     * empty name, or one without a dot, gives an empty string.
     */
    public static String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        } else {
            int index = fileName.lastIndexOf('.');
            return index >= 0 && index < fileName.length() ? fileName.substring(index) : "";
        }
    }

    /**
     * Catches any exception thrown by close and only logs a warning, so cleanup in finally blocks
     * cannot replace an exception already being propagated. A null argument does nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (final Exception e) {
            AppLogger.warn("M3U8Utils", "VideoProxyCacheUtils close " + closeable + " failed, exception = " + e);
        }
    }

    /**
     * Writes the playlist to temp.m3u8 and moves it into local.m3u8 only after writing has
     * finished. If any write throws, the exception leaves before the rename, so an existing
     * local.m3u8 stays as it was.
     */
    public static File writeLocalPlaylist(String cacheDir, TrackInfo trackInfo) throws IOException {
        File tempFile = new File(cacheDir, "temp.m3u8");
        if (tempFile.exists()) {
            tempFile.delete();
        }

        BufferedWriter bw = new BufferedWriter(new FileWriter(tempFile, false));
        try {
        bw.write("#EXTM3U\n");
        bw.write("#EXT-X-VERSION:" + trackInfo.getPriority() + "\n");
        bw.write("#EXT-X-MEDIA-SEQUENCE:" + trackInfo.getState() + "\n");
        // The header takes the version from getPriority, the media sequence from getState and the
        // target duration from getSpeed. The (int) cast drops any fractional part of getSpeed.
        bw.write("#EXT-X-TARGETDURATION:" + (int) trackInfo.getSpeed() + "\n");

        for (VideoItem info : trackInfo.getItems()) {
            // An item with a remote source gets an EXT-X-MAP line pointing at its cached file
            // under cacheDir. getLocalPath is added as BYTERANGE when it is set.
            if (info.hasRemoteSource()) {
                String uri = cacheDir + File.separator + info.getRemoteCacheName();
                StringBuilder builder = new StringBuilder();
                builder.append("URI=\"").append(uri).append("\"");
                if (info.getLocalPath() != null) {
                    builder.append(",BYTERANGE=\"").append(info.getLocalPath()).append("\"");
                }
                bw.write("#EXT-X-MAP:" + builder + "\n");
            }

            // A key line needs both hasManifestSource and a non-null getCoverUrl, which is written
            // as METHOD. URI and IV are appended only when their values exist.
            if (info.hasManifestSource() && info.getCoverUrl() != null) {
                StringBuilder keyString = new StringBuilder();
                keyString.append("METHOD=").append(info.getCoverUrl());
                if (info.getManifestUrl() != null) {
                    String keyPath;
                    File keyFile = new File(cacheDir, info.getLocalKeyName());
                    // Uses the remote key URL when hasFlagSet is true or the key file is not yet
                    // in cacheDir. Otherwise it uses the absolute path of the local key file.
                    if (info.hasFlagSet() || !keyFile.exists()) {
                        keyPath = info.getManifestUrl();
                    } else {
                        keyPath = keyFile.getAbsolutePath();
                    }
                    keyString.append(",URI=\"").append(keyPath).append("\"");
                }
                if (info.getKeyUrl() != null) {
                    keyString.append(",IV=").append(info.getKeyUrl());
                }
                bw.write("#EXT-X-KEY:" + keyString + "\n");
            }

            // The discontinuity tag goes before the item's EXTINF line when isAutoPlay is true.
            if (info.isAutoPlay()) {
                bw.write("#EXT-X-DISCONTINUITY" + "\n");
            }

            bw.write("#EXTINF:" + info.getDuration() + ",\n");
            bw.write(cacheDir + File.separator + info.getVideoCacheName());
            bw.newLine();
        }

        // The finally block closes the writer again on the error path, and closing an already
        // closed BufferedWriter has no effect.
        bw.write("#EXT-X-ENDLIST");
        bw.flush();
        bw.close();
        } finally {
            closeQuietly(bw);
        }

        // The old local.m3u8 is removed first so that temp.m3u8 can be renamed to that name.
        File file = new File(cacheDir, "local.m3u8");
        if (file.exists()) {
            file.delete();
        }
        tempFile.renameTo(file);
        return file;
    }

    /**
     * 获取url 的父目录
     *
     * @param url url
     * @return 父目录地址
     */
    public static String getParentUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int index = url.lastIndexOf("/");
        if (index != -1) {
            url = url.substring(0, index + 1);
        }
        return url;
    }

    /**
     * 获取一级域名地址
     *
     * @param url url地址
     * @return 一级域名地址
     */
    public static String getBaseUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // A malformed URL, or a host that cannot be found in the text, leaves the input unchanged.
        try {
            URL u = new URL(url);
            String host = u.getHost();
            if (host == null) {
                return url;
            }
            int index = url.indexOf(host);
            if (index != -1) {
                int port = u.getPort();
                if (port != -1) {
                    url = url.substring(0, index + host.length()) + ":" + port + "/";
                } else {
                    url = url.substring(0, index + host.length()) + "/";
                }
            }
        } catch (Exception e) {
            //ignore
        }
        return url;
    }

    public static String resolveUrl(String baseUrl, String relativeUrl) {
        if (TextUtils.isEmpty(baseUrl) || TextUtils.isEmpty(relativeUrl)) {
            return "";
        }
        if (baseUrl.startsWith("file://") || baseUrl.startsWith("/")) {
            return baseUrl;
        }

        String fullUrl = "";
        String parentUrl = getParentUrl(baseUrl);
        String baseLevelUrl = getBaseUrl(baseUrl);
        if (relativeUrl.startsWith("//")) {
            String scheme = getScheme(baseUrl);
            fullUrl = scheme + ":" + relativeUrl;
        } else if (relativeUrl.startsWith("/")) {
            String localBaseUrl = getUrlPath(baseUrl);
            String commonPrefix = commonPrefix(localBaseUrl, relativeUrl);
            if (baseLevelUrl.endsWith("/")) {
                baseLevelUrl = baseLevelUrl.substring(0, baseLevelUrl.length() - 1);
            }
            fullUrl = baseLevelUrl + commonPrefix + relativeUrl.substring(commonPrefix.length());
        } else if (relativeUrl.startsWith("http")) {
            fullUrl = relativeUrl;
        } else {
            fullUrl = parentUrl + relativeUrl;
        }
        return fullUrl;
    }

    /**
     * Returns the leading characters the two strings share, taken from url1, so "/x/y" and "/x/z"
     * give "/x/". A null or empty input gives an empty string.
     */
    public static String commonPrefix(String url1, String url2) {
        if (TextUtils.isEmpty(url1) || TextUtils.isEmpty(url2)) {
            return "";
        }
        if (TextUtils.equals(url1, url2)) {
            return url1;
        }

        char[] chars1 = url1.toCharArray();
        char[] chars2 = url2.toCharArray();

        int i = 0;
        while (i < chars1.length && i < chars2.length) {
            if (chars1[i] == chars2[i]) {
                i++;
            } else {
                break;
            }
        }

        return url1.substring(0, i);
    }

    public static String getUrlPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String baseUrl = getBaseUrl(url);
        if (TextUtils.isEmpty(baseUrl)) {
            return url;
        }
        return url.substring(baseUrl.length() - 1);
    }

    /**
     * 获取url的 scheme
     *
     * @param url url
     * @return url的 scheme
     */
    private static String getScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        String scheme = "";
        // Returns the text before the first "://", such as "https", or an empty string when there
        // is none.
        int index = url.indexOf("://");
        if (index != -1) {
            scheme = url.substring(0, index);
        }
        return scheme;
    }

    /**
     * 是否为m3u8格式文件
     *
     * @param contentType content type
     * @return 是否为m3u8格式
     */
    public static boolean isM3u8ContentType(String contentType) {
        // Matching is by substring and is case-sensitive. A parameter such as a charset suffix
        // does not prevent a match, but "application/x-mpegURL" needs its own check.
        if (!TextUtils.isEmpty(contentType)) {
            if (contentType.contains("application/vnd.apple.mpegurl")) {
                return true;
            } else if (contentType.contains("application/x-mpegurl")) {
                return true;
            } else if (contentType.contains("vnd.apple.mpegurl")
                    || contentType.contains("applicationnd.apple.mpegurl")) {
                return true;
            } else if (contentType.contains("application/x-mpegURL")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only a non-empty URL is looked up in the cache. Tag values are held in local variables until
     * a URI line commits them to a segment.
     */
    public static TrackInfo parseM3u8(String playListUrl) throws Exception {
        if (!TextUtils.isEmpty(playListUrl)) {
            TrackInfo cacheTrackInfo = playlistCache.get(playListUrl); // 从缓存中获取
            if (cacheTrackInfo != null) {
                return cacheTrackInfo;
            }
        }
        // Throws instead of returning when the shared client is missing, so callers get either a
        // TrackInfo or an exception.
        OkHttpClient client = SecureHttpClient.Companion.getInstance().getHttpClient();
        if (client == null) throw new IOException("OkHttpClient is null");

        String line;
        Response response = null;
        BufferedReader reader = null;
        try {
            response = FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder()
                    .url(playListUrl)
                    .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36")
                    .get()
                    .build()));
            // A non-2xx status becomes an IOException. The outer catch logs and rethrows it, and
            // the finally block closes the response.
            if(!response.isSuccessful()){
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
            TrackInfo trackInfo = new TrackInfo(playListUrl);

            // sequence advances with each segment while mediaSequence keeps the declared value.
            // duration, the key and map fields and the flags hold tag values until the next
            // segment line uses them.
            int sequence = 0, mediaSequence = 0;
            float duration = 0;
            VideoItem itemInfo;
            String method = null, key = null, iv = null;
            String mapUri = null, mapByteRange = null;
            boolean needShowHide = false, isItem = false, state = false;
            int index = 0, isVariant = 0, version = 0, speed = 0, encrypt = 0;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                AppLogger.info("M3U8Utils", "line = " + line);
                if (line.startsWith("#EXT")) {
                    if (line.startsWith("#EXTINF")) {
                        // A number that fails to parse in these tags propagates as
                        // NumberFormatException through the outer catch.
                        String value = extractGroup(line, HlsTagPatterns.EXTINF_PATTERN); // #EXTINF
                        if (!TextUtils.isEmpty(value)) {
                            duration = Float.parseFloat(value);
                        }
                    } else if (line.startsWith("#EXT-X-TARGETDURATION")) {
                        // #EXT-X-TARGETDURATION
                        String value = extractGroup(line, HlsTagPatterns.TARGET_DURATION_PATTERN);
                        if (!TextUtils.isEmpty(value)) {
                            speed = Integer.parseInt(value);
                        }
                    } else if (line.startsWith("#EXT-X-VERSION")) {
                        String value = extractGroup(line, HlsTagPatterns.VERSION_PATTERN); // #EXT-X-VERSION
                        if (!TextUtils.isEmpty(value)) {
                            version = Integer.parseInt(value);
                        }
                    } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE")) {
                        // #EXT-X-MEDIA-SEQUENCE
                        String value = extractGroup(line, HlsTagPatterns.MEDIA_SEQUENCE_PATTERN);
                        if (!TextUtils.isEmpty(value)) {
                            sequence = Integer.parseInt(value);
                            mediaSequence = sequence;
                        }
                    } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                        // Only records that the next non-tag line is a variant playlist URL; the
                        // tag's attributes are not read.
                        isVariant = 1;
                    } else if (line.startsWith("#EXT-X-DISCONTINUITY")) {
                        needShowHide = true;
                    } else if (line.startsWith("#EXT-X-ENDLIST")) {
                        state = true;
                    } else if (line.startsWith("#EXT-X-KEY")) {
                        // encrypt is set even for METHOD=NONE, so the next segment still gets
                        // setManifestSource with method "NONE" and a null key and IV.
                        encrypt = 1;
                        method = matchFirstGroup(line, HlsTagPatterns.METHOD_PATTERN);
                        String keyFormat = matchFirstGroup(line, HlsTagPatterns.KEY_FORMAT_PATTERN);
                        if (!"NONE".equals(method)) {
                            iv = matchFirstGroup(line, HlsTagPatterns.IV_PATTERN);
                            // A key URL is resolved only for AES-128 with the identity key format
                            // or with no KEYFORMAT attribute. Other methods keep a null key but
                            // still read their IV.
                            if (("identity".equals(keyFormat) || keyFormat == null) && "AES-128".equals(method)) {
                                String keyUrl = extractGroup(line, HlsTagPatterns.URI_PATTERN);
                                if (keyUrl != null) {
                                    key = resolveUrl(playListUrl, keyUrl);
                                }
                            }
                        }
                    } else if (line.startsWith("#EXT-X-MAP")) {
                        // The map is recorded only when its URI attribute is non-empty; BYTERANGE
                        // may be null.
                        String value = extractGroup(line, HlsTagPatterns.URI_PATTERN);
                        if (!TextUtils.isEmpty(value)) {
                            isItem = true;
                            mapUri = resolveUrl(playListUrl, value); // #EXT-X-MAP
                            mapByteRange = matchFirstGroup(line, HlsTagPatterns.BYTERANGE_PATTERN); // BYTERANGE
                        }
                    }
                } else if (isVariant != 0) {
                    // The first URI after EXT-X-STREAM-INF is parsed recursively and its result is
                    // returned at once, so later variants are never read. This response is still
                    // closed by the finally block.
                    String newPlayListUrl = resolveUrl(playListUrl, line);
                    return parseM3u8(newPlayListUrl);
                } else {
                    // A URI line without a preceding non-zero EXTINF duration is skipped, and any
                    // pending key or map is kept for the following line.
                    if (Math.abs(duration) < 0.001f) continue;
                    itemInfo = new VideoItem();
                    final String resolveUrl = resolveUrl(playListUrl, line);
                    // Post-increment: with MEDIA-SEQUENCE 5 and three segments, the items get 5, 6
                    // and 7, and sequence ends at 8; the declared 5 is passed to setState.
                    final int seq = sequence++;
                    itemInfo.init(resolveUrl, duration, index, seq, needShowHide);
                    if (encrypt != 0) {
                        itemInfo.setManifestSource(method, key, iv);
                    }
                    if (isItem) {
                        itemInfo.setRemoteSource(mapUri, mapByteRange);
                    }
                    trackInfo.addItem(itemInfo);
                    ++index;
                    // reset
                    mapByteRange = null;
                    mapUri = null;
                    iv = null;
                    key = null;
                    method = null;
                    isItem = false;
                    encrypt = 0;
                    isVariant = 0;
                    duration = 0;
                    needShowHide = false;
                }
            }

            // The target duration is stored as speed, the version as priority, the media sequence
            // as state and the end-list flag as enabled. writeLocalPlaylist reads the first three
            // back through the matching getters.
            trackInfo.setSpeed(speed);
            trackInfo.setPriority(version);
            trackInfo.setState(mediaSequence);
            trackInfo.setEnabled(state);
            // Estimate the total size from the content length of the middle segment
            Response headResponse = null;
            try {
                if (trackInfo.getItems() != null && trackInfo.getItems().size() > 0) {
                    // The middle index is 2 for 5 items and 1 for 4 items. With a content length
                    // of 1,000,000 bytes and 5 items, setDuration receives 5,000,000.
                    int middleIndex = (trackInfo.getItems().size() - 1) / 2;
                    String middleUrl = trackInfo.getItems().get(middleIndex).getVideoUrl();
                    headResponse = FirebasePerfOkHttpClient.execute(client.newCall(new Request.Builder()
                            .url(middleUrl)
                            .addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 8.0.0; SM-G955U Build/R16NW) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/116.0.0.0 Mobile Safari/537.36")
                            .head()
                            .build()));
                    // Failures in this block, including a missing or unparsable content-length,
                    // are only logged: the track is still returned but is not cached.
                    if (headResponse.isSuccessful()) {
                        String contentText = headResponse.header("content-length");
                        long contentSize = contentText != null ? Long.parseLong(contentText) : -1;
                        if (contentSize > 0) {
                            trackInfo.setDuration(contentSize * trackInfo.getItems().size());
                            playlistCache.put(playListUrl, trackInfo); // 放在缓存中
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeQuietly(headResponse);
            }
            return trackInfo;
        } catch (Exception e) {
            e.printStackTrace();
            // Logs the exception and rethrows the same one, so callers see the original network or
            // parse failure.
            throw e;
        } finally {
            closeQuietly(reader);
            closeQuietly(response);
        }
    }

    /**
     * Returns capture group 1 of the first match, or null when nothing matches or the pattern is
     * null. The pattern needs at least one capturing group.
     */
    public static String matchFirstGroup(String content, Pattern pattern) {
        if (pattern == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }

    /**
     * Works like matchFirstGroup but also returns null unless the pattern has exactly one
     * capturing group.
     */
    public static String extractGroup(String content, Pattern pattern) {
        if (pattern == null) {
            return null;
        }
        Matcher m = pattern.matcher(content);
        if (m.find() && m.groupCount() == 1) {
            return m.group(1);
        }
        return null;
    }
}
