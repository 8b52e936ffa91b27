package galbetor

/**
 * Pairs a list URL string with a list of play entries whose element type is left open.
 */
data class M3U8List(val listUrl: String, val m3u8Plays: List<*>)
