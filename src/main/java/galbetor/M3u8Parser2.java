/*
 * Downloads an HLS master playlist and turns each variant stream entry into a resolution record.
 * parse opens the URL through UrlStreamOpener and reads it line by line. For each
 * #EXT-X-STREAM-INF tag it takes the RESOLUTION attribute with the compiled pattern and resolves
 * the following line against the playlist URL. The entries and the source URL form an M3U8List,
 * and any Exception is printed and turned into null.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

public final class M3u8Parser2 {

  private final Pattern resolutionPattern;

  public M3u8Parser2() {
    Pattern compile =
        Pattern.compile("#EXT-X-STREAM-INF:\\S*,RESOLUTION=(\\S+),\\S*");
    this.resolutionPattern = compile;
  }

  public final M3U8List parse(String url) {
    // A null or empty URL returns null before any network access.
    if (url == null || url.length() == 0) {
      return null;
    }
    InputStream inputStream = null;
    try {
      inputStream = UrlStreamOpener.openStream(url);
      // A non-HTTP connection gives no stream, so the result is null.
      if (inputStream == null) {
        return null;
      }
      M3U8List m3u8List;
      try {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
          String line = bufferedReader.readLine();
          List<M3u8Resolution> list = new ArrayList<>();
          while (line != null) {
            CharSequence trimmed = StringsKt.trim((CharSequence) line);
            String str = trimmed.toString();
            // Blank lines are skipped.
            if (str.length() == 0) {
              line = bufferedReader.readLine();
            } else {
              // Only variant tags produce entries; other tags and URI lines not preceded by one
              // are passed over.
              if (StringsKt.startsWith(str, "#EXT", false) && StringsKt.startsWith(str, "#EXT-X-STREAM-INF", false)) {
                String strMatchSingleGroup = M3u8Utils2.matchSingleGroup(str, this.resolutionPattern);
                if (strMatchSingleGroup == null) {
                  // A tag without a usable resolution is still recorded, with an empty resolution
                  // string.
                  strMatchSingleGroup = "";
                } else {
                  Intrinsics.checkNotNullExpressionValue(strMatchSingleGroup, "M3u8Utils.parseStringAtt…RESOLUTION_PATTERN) ?: \"\"");
                }
                // The stream's URI is on the line after its tag
                String strResolveUrl = M3u8Utils2.resolveUrl(url, bufferedReader.readLine());
                Intrinsics.checkNotNullExpressionValue(strResolveUrl, "url");
                list.add(new M3u8Resolution(strResolveUrl, strMatchSingleGroup));
              }
              // The URI line was already consumed above, so this reads the line after it.
              line = bufferedReader.readLine();
            }
          }
          m3u8List = new M3U8List(url, list);
        } catch (Throwable e) {
          // The pending throwable is passed to the close so a failure while closing does not hide
          // it, then it is rethrown to the outer handler.
          CloseUtils.closeQuietly(bufferedReader, e);
          throw e;
        }
        CloseUtils.closeQuietly(bufferedReader, null);
      } catch (Throwable e) {
        CloseUtils.closeQuietly(inputStream, e);
        throw e;
      }
      CloseUtils.closeQuietly(inputStream, null);
      return m3u8List;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }
}
