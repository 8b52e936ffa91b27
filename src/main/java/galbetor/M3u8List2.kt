/*
 * Holds a playlist URL with its variant entries; toString labels it M3U8List.
 */
package galbetor

data class M3u8List2(
    val listUrl: String,
    val m3u8Plays: MutableList<M3U8Play>
) {
    override fun toString(): String = "M3U8List(listUrl=$listUrl, m3u8Plays=$m3u8Plays)"
}
