/*
 * Extracts playable video links, a title and a thumbnail from the HTML of a video page. parseVideo
 * finds the element with id video-player-bg and scans its script blocks for the first one that
 * mentions HTML5Player. It pulls the arguments of the player's setter calls out of that script
 * with regular expressions. An HLS URL, when present, goes to M3u8Parser, and each returned play
 * becomes an m3u8 entry; otherwise the high and low MP4 URLs are used. The result is a
 * SniffVideoEntity keyed by the page URL, or null when the HTML is empty, the player element is
 * missing, or no script qualifies.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.comparisons.ComparisonsKt;

public final class XnxxParseStrategy extends VideoParseStrategy {
    private final String TAG;
    /**
     * Each pattern captures the single-quoted argument of one html5player setter. The URL patterns
     * use \S+, so a capture cannot contain whitespace, while the title pattern uses .+ so titles
     * may contain spaces.
     */
    private final Pattern videoHLSPattern;
    private final Pattern videoHighPattern;
    private final Pattern videoLowPattern;
    private final Pattern thumbUrlPattern;
    private final Pattern videoTitlePattern;

    public XnxxParseStrategy() {
        super();
        TAG = "XnxxParseStrategy";

        videoHLSPattern = Pattern.compile(".*html5player.setVideoHLS\\('(\\S+)'\\);.*");
        videoHighPattern = Pattern.compile(".*html5player.setVideoUrlHigh\\('(\\S+)'\\);.*");
        videoLowPattern = Pattern.compile(".*html5player.setVideoUrlLow\\('(\\S+)'\\);.*");
        thumbUrlPattern = Pattern.compile(".*html5player.setThumbUrl\\('(\\S+)'\\);.*");
        videoTitlePattern = Pattern.compile(".*html5player.setVideoTitle\\('(.+)'\\);.*");
    }

    /**
     * Returns group 1 of the first match, or null when nothing matches; every pattern here has
     * exactly one group, so the count check never rejects a match.
     */
    private final String findGroup(String text, Pattern pattern) {
        Matcher matcher = pattern.matcher(text);
        String result = null;
        if (matcher.find() && matcher.groupCount() == 1) {
            result = matcher.group(1);
        }
        return result;
    }

    @Override
    public Object interceptUrl(String url, String html, Continuation<Object> completion) {
        // Delegates directly to parseVideo, so the intercept result is either a SniffVideoEntity
        // or null.
        return parseVideo(url, html, completion);
    }

    public Object parseVideo(String videoPageUrl, String htmlSource, Continuation<? super SniffVideoEntity> completion) {
        String title = "";
        AppLogger.debug(TAG, "parseVideo:" + videoPageUrl);
        String thumbnailUrl;
        // Null or empty HTML returns null at once, without parsing or an error log.
        if (htmlSource == null || htmlSource.length() == 0) {
            return null;
        } else {
            // The whole document is parsed, but only script tags inside video-player-bg are
            // searched.
            org.jsoup.nodes.Element videoPlayer = JsoupHelper.parseHtml(htmlSource).getElementById("video-player-bg");
            if (videoPlayer != null) {
                Iterator<org.jsoup.nodes.Element> it = videoPlayer.getElementsByTag("script").iterator();
                while(it.hasNext()) {
                    String data = it.next().data();
                    Intrinsics.checkNotNullExpressionValue(data, "data");
                    // Empty scripts, and scripts without the case-sensitive text HTML5Player, are
                    // skipped. The first script that does contain it decides the result, even if
                    // none of its patterns match.
                    if (data.length() == 0) continue;
                    if (!StringsKt.contains(data, "HTML5Player", false)) {
                        continue;
                    }

                    Pattern pattern = this.thumbUrlPattern;
                    boolean isBitmapThumbnail = true;
                    Intrinsics.checkNotNullExpressionValue(pattern, "thumbUrlPattern");
                    thumbnailUrl = this.findGroup(data, pattern);
                    if (thumbnailUrl == null) {
                        // A missing thumbnail becomes an empty string, so the length test further
                        // down needs no null check.
                        thumbnailUrl = "";
                    }


                    pattern = this.videoTitlePattern;
                    Intrinsics.checkNotNullExpressionValue(pattern, "videoTitlePattern");
                    String videoTitle = this.findGroup(data, pattern);
                    // The title stays an empty string when the script sets none.
                    if (videoTitle != null) title = videoTitle;
                    Pattern videoHLSPattern = this.videoHLSPattern;
                    Intrinsics.checkNotNullExpressionValue(videoHLSPattern, "videoHLSPattern");
                    String videoHLS = this.findGroup(data, videoHLSPattern);
                    List<Video> videos = new ArrayList();
                    // The HLS and MP4 branches exclude each other: once an HLS URL is found, any
                    // high or low MP4 URL in the same script is ignored.
                    if (videoHLS != null) {
                        M3u8Parser m3u8Parser = new M3u8Parser();
                        M3u8List m3u8List = m3u8Parser.parse(videoHLS);
                        if (m3u8List != null) {
                            CollectionsKt.sortedWith((Iterable) m3u8List.getM3u8Plays(), new BandwidthComparator());
                            for (M3U8Play m3U8Play : m3u8List.getM3u8Plays()) {
                                // Each play's quality label and URL become one m3u8 Video entry,
                                // in the order returned by getM3u8Plays.
                                videos.add(new Video("video/m3u8", m3U8Play.getQualityLabel(), m3U8Play.getUrl()));
                            }
                        }
                    } else {
                        Pattern videoHighPattern = this.videoHighPattern;
                        Intrinsics.checkNotNullExpressionValue(videoHighPattern, "videoHighPattern");
                        String videoUrlHigh = this.findGroup(data, videoHighPattern);
                        if (videoUrlHigh != null) {
                            videos.add(new Video("video/mp4", "High", videoUrlHigh));
                        }

                        Pattern videoLowPattern = this.videoLowPattern;
                        Intrinsics.checkNotNullExpressionValue(videoLowPattern, "videoLowPattern");
                        String videoUrlLow = this.findGroup(data, videoLowPattern);
                        if (videoUrlLow != null) {
                            videos.add(new Video("video/mp4", "Low", videoUrlLow));
                        }
                    }

                    // Sorting is skipped for zero or one entry, where the order cannot change.
                    if (videos.size() > 1) {
                        CollectionsKt.sortWith(videos, new QualityComparator());
                    }

                    // The flag starts true and becomes false only when a thumbnail URL was found,
                    // so true always goes with an empty URL.
                    if (thumbnailUrl.length() != 0) {
                        isBitmapThumbnail = false;
                    }

                    AppLogger.debug(TAG, "parseVideo success");
                    // The result map holds a single entry keyed by the page URL; it carries the
                    // title, the videos, the thumbnail flag and the thumbnail URL.
                    return new SniffVideoEntity(videoPageUrl, 1, MapsKt.mutableMapOf(new Pair<>(videoPageUrl, new VideoResources(title, videos, isBitmapThumbnail, thumbnailUrl))));
                }

                // Reached when the player element exists but none of its non-empty scripts
                // mentions HTML5Player.
                AppLogger.debug(TAG, "parseVideo error");
                return null;
            } else {
                // A missing player element also yields null, but without the error log.
                return null;
            }
        }
    }

    /**
     * Orders M3U8Play items by width, widest first, because the second argument is compared
     * against the first.
     */
    public static final class BandwidthComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(((M3U8Play) second).getWidth(), ((M3U8Play) first).getWidth());
        }
    }

    /**
     * Orders Video items by height, tallest first; for example, heights 480 and 720 sort as 720,
     * then 480.
     */
    public static final class QualityComparator<T> implements Comparator {
        @Override
        public final int compare(Object first, Object second) {
            return ComparisonsKt.compareValues(((Video) second).getHeight(), ((Video) first).getHeight());
        }
    }
}
