/*
 * Fetches an HLS master playlist and turns each stream-info entry into an M3U8Play that holds the
 * resolved variant address and its resolution text. parse opens the stream through HttpConnector
 * and reads it line by line. For each stream-info line it also reads the line that follows as the
 * variant location, so it moves two lines per entry. A null or empty URL, a null stream or any
 * exception yields null instead of a partial list.
 */
package galbetor

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern

class HlsPlaylistParser2 {
    /**
     * A comma must come before RESOLUTION, so a line where it is the first attribute never
     * matches. Greedy \S+ runs to the last comma, so RESOLUTION=640x360,FRAME-RATE=30,CODECS=x
     * captures 640x360,FRAME-RATE=30.
     */
    private val resolutionPattern =
        Pattern.compile("#EXT-X-STREAM-INF:\\S*,RESOLUTION=(\\S+),\\S*")

    fun parse(url: String?): M3u8List2? {
        if (url.isNullOrEmpty()) {
            return null
        }
        val variants = mutableListOf<M3U8Play>()
        try {
            (HttpConnector.openStream(url) ?: return null).use { inputStream ->
                BufferedReader(InputStreamReader(inputStream)).use { reader ->
                    var line = reader.readLine()
                    while (line != null) {
                        val content = line.trim()
                        if (content.isEmpty()) {
                            line = reader.readLine()
                            continue
                        }
                        if (content.contains("#EXT") && content.contains("#EXT-X-STREAM-INF")) {
                            // A missing or unmatched resolution becomes an empty string; the
                            // variant is still added.
                            val variantLine = UrlUtils.matchGroup(content, resolutionPattern) ?: ""
                            // The line after a stream entry holds the variant's location
                            val attr = reader.readLine()
                            // If resolveUrl returns null, the assertion throws and the catch
                            // returns null for the whole playlist.
                            val urlValue = UrlUtils.resolveUrl(url, attr)!!
                            variants.add(M3U8Play(urlValue, variantLine))
                        }
                        line = reader.readLine()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return M3u8List2(url, variants)
    }

}
