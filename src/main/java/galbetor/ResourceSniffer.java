/*
 * Classifies a URL as a video or audio resource and builds a ResourceEntity, or returns null. When
 * UrlUtils cannot normalize the URL, the content type is fetched from the server through
 * RemoteMediaProbe. Otherwise the extension is looked up in two fixed tables built once in the
 * static initializer.
 */
package galbetor;

import com.renrafen.velrevel.browser.data.ResourceEntity;
import com.renrafen.velrevel.browser.enumdata.ResourceEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.text.StringsKt;

public final class ResourceSniffer {
    public static final ResourceSniffer INSTANCE = new ResourceSniffer();

    private static final Map<String, String> videoMimeTypes;

    private static final Map<String, String> audioMimeTypes;

    static {
        // Keys are lowercase to match the lowercased extension used in sniff.
        String[][] videoPairs = {
                {"3g2", "video/3gpp2"},
                {"3gp", "video/3gpp"},
                {"asf", "video/x-ms-asf"},
                {"avi", "video/x-msvideo"},
                {"flv", "video/x-flv"},
                {"m4u", "video/vnd.mpegurl"},
                {"m4v", "video/x-m4v"},
                {"mov", "video/quicktime"},
                {"mp4", "video/mp4"},
                {"mpe", "video/mpeg"},
                {"mpeg", "video/mpeg"},
                {"mpg", "video/mpeg"},
                {"mpg4", "video/mp4"},
                {"ogv", "video/ogg"},
                {"rmvb", "application/vnd.rn-realmedia-vbr"},
                {"wmv", "video/x-ms-wmv"},
                {"m3u8", "video/m3u8"}
        };
        Collection videoEntries = new ArrayList<>(videoPairs.length);
        for (int i = 0; i < videoPairs.length; i++) {
            String[] pair = videoPairs[i];
            videoEntries.add(PairFactoryKt.pairOf(pair[0], pair[1]));
        }
        // No extension repeats in either table, so each pair becomes its own map entry.
        videoMimeTypes = MapsKt.toMap(videoEntries);

        String[][] audioPairs = {
                {"aac", "audio/aac"},
                {"flac", "audio/*"},
                {"m3u", "audio/x-mpegurl"},
                {"m4a", "audio/mp4a-latm"},
                {"m4b", "audio/mp4a-latm"},
                {"m4p", "audio/mp4a-latm"},
                {"mid", "audio/midi audio/x-midi"},
                {"midi", "audio/midi audio/x-midi"},
                {"mp2", "audio/x-mpeg"},
                {"mp3", "audio/x-mpeg"},
                {"mpga", "audio/mpeg"},
                {"oga", "audio/ogg"},
                {"ogg", "audio/ogg"},
                {"wav", "audio/wav"},
                {"weba", "audio/webm"},
                {"wma", "audio/x-ms-wma"}
        };
        Collection audioEntries = new ArrayList<>(audioPairs.length);
        for (int i = 0; i < audioPairs.length; i++) {
            String[] pair = audioPairs[i];
            audioEntries.add(PairFactoryKt.pairOf(pair[0], pair[1]));
        }
        audioMimeTypes = MapsKt.toMap(audioEntries);
    }

    private ResourceSniffer() {
    }

    public final ResourceEntity sniff(String url) {
        String contentType;

        String normalizedUrl = UrlUtils.companion.normalize(url);
        // Null means the normalizer found nothing usable, so the content type has to come from the
        // network instead.
        if (normalizedUrl == null) {
            try {
                ContentMeta2 contentMeta = RemoteMediaProbe.INSTANCE.fetchContentInfo(url);
                if (contentMeta != null && (contentType = contentMeta.getContentType()) != null) {
                    // Matches are exact and case-sensitive, so only these three strings are
                    // skipped; "video/mp2t", for example, falls to the default branch.
                    switch (contentType) {
                        case "video/webm":
                        case "video/MP2T":
                        case "audio/webm":
                            return null;
                        default:
                            // "video/mp4" splits into ["video", "mp4"] and gives a name such as
                            // "<current millis>.mp4"; a bare "video" or "audio" has no second
                            // piece, so get(1) throws IndexOutOfBoundsException, which the catch
                            // turns into null.
                            List<String> types = StringsKt.split(contentType, new String[]{"/"}, false, 0);
                            // Only the first part is trimmed, so " video/mp4" still counts as
                            // video while the subtype keeps any spaces.
                            String type = StringsKt.trim(types.get(0)).toString();
                            if (Intrinsics.areEqual(type, "video")) {
                                return new ResourceEntity(System.currentTimeMillis() + "." + types.get(1), ResourceEnum.Video, url, contentType);
                            }
                            if (Intrinsics.areEqual(type, "audio")) {
                                return new ResourceEntity(System.currentTimeMillis() + "." + types.get(1), ResourceEnum.Audio, url, contentType);
                            }
                            return null;
                    }
                }
            } catch (Exception e) {
                // Any failure in the probe or in parsing is logged and ends in null rather than
                // propagating.
                e.printStackTrace();
                AppLogger2.logError("SnifferUtils", "get contentType failed " + url, e);
            }
            return null;
        }

        // The extension is the piece after the last dot: "clip.mp4" and "a.b.mp4" both give "mp4".
        // A value with no dot has no extension.
        List<String> splitUrl = StringsKt.split(normalizedUrl, new String[]{"."}, false, 0);
        // Dots anywhere in the value count, so when the last segment has no dot the final piece
        // holds path text, matches neither table and yields null.
        String ext = splitUrl.size() > 1 ? splitUrl.get(splitUrl.size() - 1).toLowerCase(Locale.ROOT) : "";
        // The extension is lowercased before lookup, and the video table is tried first.
        String mime = videoMimeTypes.get(ext);
        if (mime != null) {
            // The entity gets the normalized value as its name and the original url as its source.
            return new ResourceEntity(normalizedUrl, ResourceEnum.Video, url, mime);
        }
        mime = audioMimeTypes.get(ext);
        // An extension in neither table, including "", gives null.
        return mime != null ? new ResourceEntity(normalizedUrl, ResourceEnum.Audio, url, mime) : null;
    }
}
