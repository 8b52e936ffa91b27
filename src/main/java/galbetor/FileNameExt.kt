package galbetor

/** The part of a file name after its last dot ("clip.mp4" -> "mp4"); empty when the name has no dot. */
fun String.getExtension(): String = substringAfterLast('.', "")

/** The file name without its last dot and extension ("clip.mp4" -> "clip"); unchanged when it has none. */
fun String.stripExtension(): String = substringBeforeLast('.')
