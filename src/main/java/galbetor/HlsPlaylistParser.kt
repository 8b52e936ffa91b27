/*
 * Reads an HLS master playlist from a URL and collects its variant streams. For each stream-info
 * tag the resolution comes from a regex, and the next line is read as the variant URI and resolved
 * against the playlist URL. A null stream or any exception gives null.
 */
package galbetor

import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern

class HlsPlaylistParser {

    /**
     * The greedy group runs to the last comma after RESOLUTION=, so "RESOLUTION=640x360,CODECS=x"
     * gives "640x360"; with no comma after the value nothing matches and the resolution is "".
     */
    private val resolutionPattern = Pattern.compile("#EXT-X-STREAM-INF:\\S*,RESOLUTION=(\\S+),\\S*")
    fun parse(url: String?): M3u8List? {
        if (url.isNullOrEmpty()) {
            return null
        }
        try {
            HttpStreams.openStream(url)?.use { stream ->
                BufferedReader(InputStreamReader(stream)).use { reader ->
                    var line = reader.readLine()
                    val m3u8Plays: MutableList<M3U8Play> = ArrayList()
                    while (line != null) {
                        line = line.trim()
                        if (line.isEmpty()) {
                            line = reader.readLine()
                            continue
                        }

                        if (line.startsWith("#EXT") && line.startsWith("#EXT-X-STREAM-INF")) {
                            val resolution: String =  UrlUtils.matchGroup(line, resolutionPattern)
                                ?: ""

                            // This consumes the URI line, so the readLine at the loop's end moves
                            // past it.
                            var hlsTypeUrl: String? = reader.readLine()
                            hlsTypeUrl = UrlUtils.resolve(url, hlsTypeUrl)

                            m3u8Plays.add(M3U8Play(hlsTypeUrl!!, resolution,))
                        }
                        line = reader.readLine()
                    }
                    return M3u8List(url, m3u8Plays)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
