/*
 * Downloads an M3U8 master playlist from a URL and turns each variant stream entry into a play
 * item with a resolution and a resolved URL. parse opens the stream, scans the lines, and pairs
 * each #EXT-X-STREAM-INF tag with the line right after it. Any failure returns null, and a
 * playlist with no entries gives an empty list.
 */
package galbetor;

import kotlin.text.StringsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public final class M3u8Parser {
    private final Pattern resolutionPattern = Pattern.compile("#EXT-X-STREAM-INF:\\S*,RESOLUTION=(\\S+),\\S*");

    public M3u8Parser() {
    }

    public final M3u8List parse(String m3u8) {

        if (m3u8 == null || m3u8.length() == 0) {
            return null;
        }

        InputStream stream;

        try {
            stream = HttpConnector.INSTANCE.openStream(m3u8);
            if (stream == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Both the reader and the stream are closed once parsing ends
        try (InputStream input = stream;
             BufferedReader reader = new BufferedReader(new InputStreamReader(input))) {
            String line;
            List list;

            line = reader.readLine();
            list = new ArrayList();
            while (line != null) {
               String  strLine = StringsKt.trim((CharSequence) line).toString();
                 if (strLine.length() == 0) {
                     line = reader.readLine();
                 continue;
                }
                // Only lines starting with #EXT-X-STREAM-INF, matched case-sensitively, are used;
                // comments, other tags and segment URIs are skipped.
                if (!StringsKt.startsWith(strLine, "#EXT", false) || !StringsKt.startsWith(strLine, "#EXT-X-STREAM-INF", false)) {
                    line = reader.readLine();
                    continue;
                }
                // For a tag such as #EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360,NAME=low
                // the pattern's group captures 640x360. A tag with no match stores an empty
                // resolution.
                String resolution = M3u8Utils.extractGroup(strLine, resolutionPattern);
                if (resolution == null) {
                    resolution = "";
                }
                // The following line is read here as the variant URI and resolved against the
                // playlist URL.
                String url = M3u8Utils.resolveUrl(m3u8, reader.readLine());
                list.add(new M3U8Play(url, resolution));
                line = reader.readLine();
            }
            List playList = list;
            M3u8List m3u8List = new M3u8List(m3u8, playList);
            return m3u8List;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
