/*
 * Turns a Reddit page URL and its HTML into a SniffVideoEntity. parse reads poster and src from
 * the first shreddit-player element. When parsePlayer flags src as a gif, the result is one mp4
 * entry pointing at src. Otherwise the last path segment is cut from src, the manifest at that
 * base plus /DASHPlaylist.mpd is parsed, and one entry is built for each audio or video
 * representation, sorted with ResolutionComparator. Missing input, an empty result or any
 * exception yields null.
 */
package galbetor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;

import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public final class RedditVideoParser extends BaseVideoParser {
    /**
     * Cuts the string at the slash index returned by the helper. When that call returns -1, the
     * whole string is kept.
     */
    private final String trimLastSegment(String str) {
        int lastSlash = kotlin.text.OooOOO.o000oOoO(str, "/", 0, false, 6, null);
        if (lastSlash == -1) {
            lastSlash = str.length();
        }
        String substring = str.substring(0, lastSlash);
        yl1.OooO0o0(substring, "this as java.lang.String…ing(startIndex, endIndex)");
        return substring;
    }

    /**
     * Returns the text of the first title element, or null when the page has none.
     */
    private final String getTitle(Document document) {
        Elements titles = document.o000OOo("title");
        if (titles != null) {
            if (titles.isEmpty() ? false : true) {
                return titles.get(0).o0000oOo();
            }
        }
        return null;
    }

    /**
     * Returns poster, src and a gif flag from the first shreddit-player element, or null when the
     * page has none. The flag is true only when the extension taken from src, after splitting off
     * the query, equals gif.
     */
    private final Triple<String, String, Boolean> parsePlayer(Document document) {
        Elements players = document.o000OOo("shreddit-player");
        if (players.isEmpty()) {
            return null;
        }
        String poster = players.get(0).OooO0oO("poster");
        String src = players.get(0).OooO0oO("src");
        yl1.OooO0o0(src, "videos");
        String str = (String) CollectionHelpersKt.Oooo(kotlin.text.OooOOO.o00O0O(src, new String[]{"?"}, false, 0, 6, null));
        String extension = null;
        if (str != null) {
            List parts = kotlin.text.OooOOO.o00O0O(str, new String[]{"."}, false, 0, 6, null);
            if (parts != null) {
                extension = (String) CollectionHelpersKt.OoooOo0(parts);
            }
        }
        return new Triple<>(poster, src, Boolean.valueOf(yl1.OooO00o(extension, "gif")));
    }

    @Override
    public Object parse(String str, String str2, a30<? super SniffVideoEntity> continuation) {
        Map resources;
        try {
            // The query is removed only for the homepage comparison. The full str is still the key
            // for the resources and the URL of the entity.
            int queryStart = kotlin.text.OooOOO.OoooO00(str, "?", 0, false, 6, null);
            if (queryStart == -1) {
                queryStart = str.length();
            }
            String substring = str.substring(0, queryStart);
            yl1.OooO0o0(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            if (yl1.OooO00o(substring, "https://www.reddit.com/")) {
                return null;
            }
            boolean z = true;
            // Null or empty HTML means there is nothing to parse.
            if (str2 != null && str2.length() != 0) {
                z = false;
            }
            if (z) {
                return null;
            }
            AppLogger.debugWithTrace(this, "parse reddit Video: " + str, null, 4, null);
            Document document = JsoupHelper.parse(str2);
            yl1.OooO0o0(document, "doc");
            Triple<String, String, Boolean> player = parsePlayer(document);
            // True only for a player whose src was flagged as gif, so player is non-null inside
            // this branch.
            boolean z2 = (player == null || !player.getThird().booleanValue()) ? false : true;
            String str3 = "";
            if (z2) {
                CharSequence second = player.getSecond();
                if (second == null || second.length() == 0) {
                    return null;
                }
                String title = getTitle(document);
                // Fallback titles differ by branch: RedditGIF here and DASHPlay in the manifest
                // branch.
                if (title == null) {
                    title = "RedditGIF";
                }
                String first = player.getFirst();
                if (first != null) {
                    str3 = first;
                }
                String videoUrl = player.getSecond();
                yl1.OooO0OO(videoUrl);
                // A GIF becomes a single video/mp4 entry labelled auto. The boolean argument is
                // true when no poster was found, and the poster, or an empty string, is passed
                // alongside it.
                resources = a22.OooOO0o(new Pair[]{new Pair<>(str, new VideoResources(title, CollectionHelpersKt.OooO0o0(new VideoInfo("video/mp4", "auto", videoUrl)), str3.length() == 0, str3))});
            } else if (player != null && player.getSecond() != null) {
                String first2 = player.getFirst();
                if (first2 == null) {
                    first2 = "";
                }
                // Example: a src of x/abc/DASH_720.mp4 gives base x/abc and manifest
                // x/abc/DASHPlaylist.mpd. Each entry URL below is the base, a slash, and the
                // representation's own base URL.
                String baseUrl = trimLastSegment(player.getSecond());
                String mpdUrl = baseUrl + "/DASHPlaylist.mpd";
                MpdManifestList manifest = new DashManifestParser().parseManifest(mpdUrl);
                if (manifest == null) {
                    return null;
                }
                List<VideoInfo> arrayList = new ArrayList<>();
                // Audio entries are labelled audio and video entries by height plus p, such as
                // 720p. Adaptation sets with any other content type add nothing.
                for (AdaptationSetVariant adaptationSet : manifest.getAdaptationSets()) {
                    String contentType = adaptationSet.getContentType();
                    if (yl1.OooO00o(contentType, "audio")) {
                        for (DashRepresentation representation : adaptationSet.getRepresentations()) {
                            arrayList.add(new VideoInfo(adaptationSet.getMimeType(), "audio", baseUrl + "/" + representation.getBaseUrl()));
                        }
                    } else if (yl1.OooO00o(contentType, "video")) {
                        for (DashRepresentation representation : adaptationSet.getRepresentations()) {
                            arrayList.add(new VideoInfo(adaptationSet.getMimeType(), representation.getHeight() + "p", baseUrl + "/" + representation.getBaseUrl()));
                        }
                    }
                }
                if (arrayList.isEmpty()) {
                    return null;
                }
                // Sorting is needed only with two or more entries.
                if (arrayList.size() > 1) {
                    CollectionHelpersKt.OooOo(arrayList, new ResolutionComparator<>());
                }
                String title = getTitle(document);
                if (title == null) {
                    title = "DASHPlay";
                }
                resources = a22.OooOO0o(new Pair[]{new Pair<>(str, new VideoResources(title, arrayList, first2.length() == 0, first2))});
            } else {
                return null;
            }
            return new SniffVideoEntity(str, 1, resources);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
