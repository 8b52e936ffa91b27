/*
 * Parses HLS playlists fetched over HTTP into a MediaGroup of VideoItem2 segments, and writes such
 * a group back out as a local playlist. It also offers URL helpers that resolve segment, key and
 * map references. parseRemoteM3u8 gathers tag values into pending state that the next URI line
 * consumes, follows the first variant of a master playlist, and resolves every reference against
 * the playlist URL through resolveUrl. writeLocalPlaylist reads back the fields the parser filled:
 * priority as the version, position as the media sequence and scale as the target duration. It
 * points every segment at a file under the given directory.
 */
package galbetor;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class M3u8Utils2 {
    public static String getFileExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }

        int lastIndex = url.lastIndexOf('.');
        if (lastIndex < 0 || lastIndex >= url.length()) {
            return "";
        }

        return url.substring(lastIndex);
    }



    /**
     * Never throws: null is skipped, and any exception from close is logged as a warning and
     * swallowed, so it can run in finally blocks without hiding an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (null != closeable) {
                closeable.close();
            }
        } catch (Exception e) {
            LogUtils.w("M3U8Utils", "VideoProxyCacheUtils close " + closeable + " failed, exception = " + e);
        }
    }

    /**
     * 把原 M3U8 中的远端 item 地址替换为本地文件引用，并保存到本地 local.m3u8 中。
     */
     public static File writeLocalPlaylist(String m3u8Dir, MediaGroup m3u8Info) throws IOException {
        // Writes into temp.m3u8 and renames it to local.m3u8 only after the writer is closed, so
        // an exception while writing leaves any existing local.m3u8 in place.
        File tempFile = new File(m3u8Dir, "temp.m3u8");

        if (tempFile.exists()) {
            tempFile.delete();
        }

        BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile, false));
        try {
        writer.write("#EXTM3U\n");
        // The header reads the MediaGroup fields in the pairing parseRemoteM3u8 uses: priority
        // holds the version, position the media sequence and scale the target duration.
        writer.write("#EXT-X-VERSION:" + m3u8Info.getPriority() + "\n");
        writer.write("#EXT-X-MEDIA-SEQUENCE:" + m3u8Info.getPosition() + "\n");
        writer.write("#EXT-X-TARGETDURATION:" + m3u8Info.getScale() + "\n");

        for (VideoItem2 item : m3u8Info.getItems()) {
            // Items with the remote flag get an EXT-X-MAP line pointing at their remote video key
            // under m3u8Dir, with the name, when present, as the quoted BYTERANGE.
            if (item.isRemoteSet()) {
                String mapUriValue = m3u8Dir + File.separator + item.getRemoteVideoKey();
                StringBuilder mapBuilder = new StringBuilder();
                mapBuilder.append("URI=\"").append(mapUriValue).append("\"");
                if (null != item.getName()) {
                    mapBuilder.append(",BYTERANGE=\"").append(item.getName()).append("\"");
                }
                writer.write("#EXT-X-MAP:" + mapBuilder + "\n");
            }

            // A key line needs both the thumb flag and a non-null original path, which is written
            // as METHOD; without that path no key line is written for the item.
            if (item.isThumbSet() && null != item.getOriginalPath()) {
                StringBuilder keyBuilder = new StringBuilder();
                keyBuilder.append("METHOD=").append(item.getOriginalPath());
                if (null != item.getThumbPath()) {
                    File localKey = new File(m3u8Dir, item.getLocalKeyName());
                    // The local key file under m3u8Dir is referenced only when it exists and
                    // isOriginalSet is false; otherwise the thumb path is written as the URI.
                    if (item.isOriginalSet() || !localKey.exists()) {
                        keyBuilder.append(",URI=\"").append(item.getThumbPath()).append("\"");
                    } else {
                        keyBuilder.append(",URI=\"").append(localKey.getAbsolutePath()).append("\"");
                    }
                }
                if (null != item.getThumbUrl()) {
                    keyBuilder.append(",IV=").append(item.getThumbUrl());
                }
                writer.write("#EXT-X-KEY:" + keyBuilder + "\n");
            }

            // A muted item gets a discontinuity tag, written before its EXTINF so that it applies
            // to that segment.
            if (item.isMuted()) {
                writer.write("#EXT-X-DISCONTINUITY\n");
            }
            writer.write("#EXTINF:" + item.getDuration() + ",\n");
            // Segment URIs are paths built from m3u8Dir and the source video key, so the playlist
            // points at local files rather than the remote URLs.
            writer.write(m3u8Dir + File.separator + item.getSourceVideoKey());
            writer.newLine();
        }

        // The end tag is written with no trailing newline.
        writer.write("#EXT-X-ENDLIST");

        writer.flush();
        // Closing here completes the file before the rename; the close in finally then has no
        // effect and only matters when a write throws.
        writer.close();
        } finally {
            closeQuietly(writer);
        }

        File localPlaylist = new File(m3u8Dir, "local.m3u8");
        // Any previous local.m3u8 is deleted first so the renamed temp file can take its name.
        if (localPlaylist.exists()) {
            localPlaylist.delete();
        }
        tempFile.renameTo(localPlaylist);
        return localPlaylist;
    }

    /**
     * Uses substring checks, so values with parameters such as "; charset=utf-8" still match. The
     * checks are case-sensitive, so both the x-mpegurl and x-mpegURL spellings appear.
     */
    public static boolean isM3u8Mime(String contentType) {
        return !TextUtils.isEmpty(contentType) && (contentType.contains("application/vnd.apple.mpegurl") || contentType.contains("application/x-mpegurl") || contentType.contains("vnd.apple.mpegurl") || contentType.contains("applicationnd.apple.mpegurl") || contentType.contains("application/x-mpegURL"));
    }

    public static String getParentPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int lastSlashIndex = url.lastIndexOf("/");
        if (lastSlashIndex != -1) {
            url = url.substring(0, lastSlashIndex + 1);
        }
        return url;
    }

    public static String getUrlOrigin(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            URL baseUrl = new URL(url);
            String host = baseUrl.getHost();
            if (null == host) {
                return url;
            }
            int hostIndex = url.indexOf(host);
            if (hostIndex != -1) {
                int port = baseUrl.getPort();
                if (port != -1) {
                    url = url.substring(0, hostIndex + host.length()) + ":" + port + "/";
                } else {
                    url = url.substring(0, hostIndex + host.length()) + "/";
                }
            }
        } catch (Exception ignored) {
        }
        return url;
    }

    public static String resolveUrl(String sourceUrl, String url) {
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(url)) {
            return "";
        }
        if (sourceUrl.startsWith("file://") || sourceUrl.startsWith("/")) {
            return sourceUrl;
        }

        String parentPath = getParentPath(sourceUrl);
        String urlOrigin = getUrlOrigin(sourceUrl);

        if (url.startsWith("//")) {
            return M3u8Utils2.getScheme(sourceUrl) + ":" + url;
        } else if (url.startsWith("/")) {
            String common = M3u8Utils2.commonPrefix(M3u8Utils2.getUrlPathStart(sourceUrl), url);
            return (urlOrigin.endsWith("/") ? urlOrigin.substring(0, urlOrigin.length() - 1) : urlOrigin)
                    + common
                    + url.substring(common.length());
        } else if (url.startsWith("http")) {
            return url;
        } else {
            return parentPath + url;
        }
    }

    /**
     * Returns the longest shared leading run of characters: "/live/x.m3u8" and "/live/seg1.ts"
     * give "/live/". Identical strings return the first, and a null or empty input returns an
     * empty string.
     */
    public static String commonPrefix(String str1, String str2) {
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return "";
        }
        if (TextUtils.equals(str1, str2)) {
            return str1;
        }
        char[] chars1 = str1.toCharArray();
        char[] chars2 = str2.toCharArray();
        int commonIndex = 0;
        for (int len = chars1.length, len2 = chars2.length; commonIndex < len && commonIndex < len2; ++commonIndex) {
            if (chars1[commonIndex] == chars2[commonIndex]) {
                continue;
            }
            return str1.substring(0, commonIndex);
        }
        return str1.substring(0, commonIndex);
    }

    public static String getUrlPathStart(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String origin = M3u8Utils2.getUrlOrigin(url);
        if (TextUtils.isEmpty(origin)) {
            return url;
        } else {
            return url.substring(origin.length() - 1);
        }
    }

    /**
     * Returns the text before "://", such as "https", or an empty string when there is none.
     */
    private static String getScheme(String sourceUrl) {
        if (TextUtils.isEmpty(sourceUrl)) {
            return "";
        }
        int schemeIndex = sourceUrl.indexOf("://");
        return schemeIndex != -1 ? sourceUrl.substring(0, schemeIndex) : "";
    }

    /**
     * retryCount counts recursive attempts made after 503 responses and is passed on unchanged
     * when a variant is followed.
     */
    public static MediaGroup parseRemoteM3u8(String m3u8Url, Map<String, String> headers, int retryCount) throws IOException {
        BufferedReader reader = null;
        try {
            HttpURLConnection urlConnection = HttpRedirectHelper.openWithRedirects(m3u8Url, headers, true);

            int responseCode = urlConnection.getResponseCode();
            LogUtils.d("M3U8Utils", "parseNetworkM3U8Info responseCode=" + responseCode);
            // Each 503 starts a fresh recursive request, up to 100 retries; once retryCount
            // reaches 100, the response body is read like any other.
            if (responseCode == 503 && retryCount < 100) {
                return parseRemoteM3u8(m3u8Url, headers, retryCount + 1);
            }

            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            MediaGroup m3u8Info = new MediaGroup(m3u8Url);
            float duration = 0;
            int index = 0, seq = 0, mediaSequence = 0;
            boolean discontinue = false, hasKey = false, hasMap = false, hasStreamInfo = false;
            String method = null, keyUrl = null, keyFormat = null, uri = null, iv = null, byteRange = null;
            int targetDuration = 0, version = 0;
            boolean ended = false;
            // Tag lines only update pending state. The next non-tag line is a URI that turns that
            // state into one segment or, after a stream-info tag, into a variant to follow.
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) {
                    continue;
                }
                LogUtils.d("M3U8Utils", "line = " + line);

                if (line.startsWith("#EXT")) {
                    if (line.startsWith("#EXTINF")) {
                        // #EXTINF:<duration>,[<title>]
                        String group = matchSingleGroup(line, HlsPatterns2.extInfPattern);
                        if (!TextUtils.isEmpty(group)) {
                            // A duration here makes the next URI line a segment; if no value is
                            // matched, duration stays at zero.
                            duration = Float.parseFloat(group);
                        }
                    } else if (line.startsWith("#EXT-X-TARGETDURATION")) {
                        // #EXT-X-TARGETDURATION:<s>
                        String group = matchSingleGroup(line, HlsPatterns2.targetDurationPattern);
                        if (!TextUtils.isEmpty(group)) {
                            targetDuration = Integer.parseInt(group);
                        }
                    } else if (line.startsWith("#EXT-X-VERSION")) {
                        // #EXT-X-VERSION:<n>
                        String group = matchSingleGroup(line, HlsPatterns2.versionPattern);
                        if (!TextUtils.isEmpty(group)) {
                            version = Integer.parseInt(group);
                        }
                    } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE")) {
                        // #EXT-X-MEDIA-SEQUENCE:<number>
                        String group = matchSingleGroup(line, HlsPatterns2.mediaSequencePattern);
                        if (!TextUtils.isEmpty(group)) {
                            // seq numbers the next segment and counts up from there, while
                            // mediaSequence keeps the declared start for the group.
                            seq = Integer.parseInt(group);
                            mediaSequence = seq;
                        }
                    } else if (line.startsWith("#EXT-X-STREAM-INF")) {
                        // #EXT-X-STREAM-INF
                        hasStreamInfo = true;
                    } else if (line.startsWith("#EXT-X-DISCONTINUITY")) {
                        // #EXT-X-DISCONTINUITY
                        discontinue = true;
                    } else if (line.startsWith("#EXT-X-ENDLIST")) {
                        // #EXT-X-ENDLIST
                        ended = true;
                    } else if (line.startsWith("#EXT-X-KEY")) {
                        // #EXT-X-KEY:METHOD=NONE
                        // #EXT-X-KEY:METHOD=AES-128,URI="key.key"
                        // #EXT-X-KEY:METHOD=AES-128,URI="key.key",IV=0X12a
                        // #EXT-X-KEY:METHOD=AES-128,URI="key.key",KEYFORMAT="identity",IV=0X12a
                        // #EXT-X-KEY:METHOD=SAMPLE-AES,URI="key.key",IV=0X34e
                        // #EXT-X-KEY:METHOD=SAMPLE-AES,URI="key.key",KEYFORMAT="com.apple.streamingkeydelivery", KEYFORMATVERSIONS="1"
                        // #EXT-X-KEY:METHOD=SAMPLE-AES,URI="key.key",IV=0X84h,KEYFORMAT="com.apple.streamingkeydelivery", KEYFORMATVERSIONS="1"

                        hasKey = true;
                        // Any key tag sets method and keyFormat. The IV is read only for methods
                        // other than NONE, and a key URL is resolved only for AES-128 with no
                        // KEYFORMAT or the identity format, so other methods keep keyUrl null.
                        method = matchFirstGroup(line, HlsPatterns2.encryptionMethodPattern);
                        keyFormat = matchFirstGroup(line, HlsPatterns2.keyFormatPattern);

                        if (!"NONE".equals(method)) {
                            iv = matchFirstGroup(line, HlsPatterns2.ivPattern);

                            if (keyFormat == null || "identity".equals(keyFormat)) {
                                if ("AES-128".equals(method)) {
                                    String uriValue = matchSingleGroup(line, HlsPatterns2.uriPattern);
                                    if (null != uriValue) {
                                        keyUrl = M3u8Utils2.resolveUrl(m3u8Url, uriValue);
                                    }
                                }
                            }
                        }
                    } else if (line.startsWith("#EXT-X-MAP")) {
                        // #EXT-X-MAP:URI="main.mp4",BYTERANGE="1053@0"
                        String uriValue = matchSingleGroup(line, HlsPatterns2.uriPattern);
                        // A map tag with no URI is skipped and leaves hasMap unchanged.
                        if (!TextUtils.isEmpty(uriValue)) {
                            hasMap = true;
                            uri = M3u8Utils2.resolveUrl(m3u8Url, uriValue);
                            byteRange = matchFirstGroup(line, HlsPatterns2.byteRangePattern);
                        }
                    }
                } else {
                    if (hasStreamInfo) {
                        // In a master playlist, the first URI after EXT-X-STREAM-INF is resolved
                        // and parsed in place of the current playlist. Only that variant's
                        // segments are returned, and later lines are never read.
                        return parseRemoteM3u8(M3u8Utils2.resolveUrl(m3u8Url, line), headers, retryCount);
                    }
                    // URI lines without a preceding non-zero EXTINF duration are skipped instead
                    // of becoming segments.
                    if (Math.abs(duration) < 0.001f) {
                        // not excepted line
                        continue;
                    }
                    VideoItem2 item = new VideoItem2();
                    String videoUrl = M3u8Utils2.resolveUrl(m3u8Url, line);
                    // index counts segments from 0 in file order, while seq continues from the
                    // media sequence, so MEDIA-SEQUENCE:10 numbers the segments 10, 11, 12 and so
                    // on.
                    item.setSource(videoUrl, duration, index++, seq++, discontinue);
                    if (hasKey) {
                        item.setThumb(method, keyUrl, iv);
                    }
                    if (hasMap) {
                        item.setRemote(uri, byteRange);
                    }
                    m3u8Info.addItem(item);

                    // reset flags
                    method = keyUrl = keyFormat = uri = iv = byteRange = null;
                    // Because the pending fields are cleared here, key, map and discontinuity tags
                    // apply only to the one segment after them; a later segment gets no key unless
                    // the key tag appears again.
                    duration = 0;
                    discontinue = hasKey = hasMap = hasStreamInfo = false;
                }
            }
            m3u8Info.setScale(targetDuration);
            m3u8Info.setPriority(version);
            // The declared media sequence is stored, so MEDIA-SEQUENCE:10 with 5 segments stores
            // 10.
            m3u8Info.setPosition(mediaSequence);
            // setSelected records whether EXT-X-ENDLIST was seen.
            m3u8Info.setSelected(ended);

            try {
                if (m3u8Info.getItems() != null && m3u8Info.getItems().size() > 0) {
                    // The group duration is HttpProbe's content length for the first segment times
                    // the segment count, so 200000 with 15 segments gives 3000000. Any exception
                    // here is printed and only skips setDuration, and the parsed group is still
                    // returned.
                    m3u8Info.setDuration(HttpProbe.INSTANCE.getContentLength(m3u8Info.getItems().get(0).getSourceUrl()) * m3u8Info.getItems().size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return m3u8Info;
        } catch (IOException e) {
            // IO failures are printed and rethrown to the caller, and the finally block closes the
            // reader in both cases.
            e.printStackTrace();
            throw e;
        } finally {
            closeQuietly(reader);
        }
    }

    /**
     * Returns group 1 of the first match anywhere in input, whatever the pattern's group count, or
     * null when there is no match or no pattern. matchSingleGroup differs only in also requiring
     * exactly one group.
     */
    public static String matchFirstGroup(String input, Pattern pattern) {
        if (pattern == null) {
            return null;
        }
        Matcher matcher = pattern.matcher(input);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Matches the single group in the input using the supplied Pattern. The value of the
     * matched group is returned, or {@code null} if nothing was matched or the pattern
     * does not have exactly one group.
     */
    public static String matchSingleGroup(String input, Pattern pattern) {
        if (pattern == null) {
            return null;
        }
        String value = null;
        Matcher m = pattern.matcher(input);
        if (m.find() && m.groupCount() == 1) {
            value = m.group(1);
        }
        return value;
    }
}
